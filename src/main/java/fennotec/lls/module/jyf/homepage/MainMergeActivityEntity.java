/*
 * Serializable holder of a PersonalityResult plus four string values: time, msgCount, receiveNum
 * and coinTotal. All are stored as given; only the coinTotal getter changes what it returns, and
 * toString lists every field on one line.
 */
package fennotec.lls.module.jyf.homepage;

import android.text.TextUtils;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * Main界面————获取所有数值实体类
 */

public class MainMergeActivityEntity implements Serializable {


    private static final long serialVersionUID = 1L;
    private PersonalityResult result;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }


    //签到
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    //信息
    private String msgCount;

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }


    //邮费抵用
    private String receiveNum;

    public String getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    //金币值
    private String coinTotal;

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so a missing total reads as "0";
     * for example, after setCoinTotal(null) this getter returns "0", while toString still prints
     * the raw null.
     */
    public String getCoinTotal() {
        return TextUtils.isEmpty(coinTotal)?"0":coinTotal;
    }

    public void setCoinTotal(String coinTotal) {
        this.coinTotal = coinTotal;
    }

	@Override
	public String toString() {
		return "MainMergeActivityEntity [result=" + result + ", time=" + time
				+ ", msgCount=" + msgCount + ", receiveNum=" + receiveNum
				+ ", coinTotal=" + coinTotal + "]";
	}

}
