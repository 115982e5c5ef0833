/*
 * Holds a home-image reply as a result object plus an ArrayList of HomeImgEntity; RetAppMarket
 * keeps one of these as its image part. The list is stored and returned by reference, not copied.
 */
package fennotec.lls.model.jay.appmarket;
import fennotec.lls.bean.base.market.HomeImgEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 获取home_img实体类
 * @category 获取home_img
 */
public class RetHomeImg implements Serializable {

	private PersonalityResult result;

	private ArrayList<HomeImgEntity> homeImg;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public ArrayList<HomeImgEntity> getHomeImg() {
		return homeImg;
	}

	public void setHomeImg(ArrayList<HomeImgEntity> homeImg) {
		this.homeImg = homeImg;
	}


}
