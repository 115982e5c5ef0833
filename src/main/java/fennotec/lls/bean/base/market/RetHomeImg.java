/*
 * Serializable reply pairing a PersonalityResult outcome with an ArrayList of HomeImgEntity. Both
 * fields stay null until set, and getHomeImg returns the stored list itself. No serialVersionUID
 * is declared, so the computed id follows the class shape.
 */
package fennotec.lls.bean.base.market;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 *   应用商城  广告图返回
 */
public class RetHomeImg  implements Serializable {
	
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
