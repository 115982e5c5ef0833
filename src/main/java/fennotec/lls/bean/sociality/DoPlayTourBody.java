/*
 * Carries one int, goldNum, as the body of DoPlayTourEntity; it reads as 0 when never set.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

/**
 * 玩游戏赚金币
 * @ClassName: DoPlayTourBody 
 * @Description: 玩游戏赚金币
 */
public class DoPlayTourBody implements Serializable {
	private static final long serialVersionUID = 8384569451363100364L;
	
	private int goldNum;

	public int getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(int goldNum) {
		this.goldNum = goldNum;
	}
}
