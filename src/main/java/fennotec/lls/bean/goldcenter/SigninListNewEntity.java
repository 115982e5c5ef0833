/*
 * One day in the sign-in list, holding day, gold, message and state as strings. getGoldNum, getDay
 * and getState return "0" for null or empty values, while getMessage returns the raw value.
 */
package fennotec.lls.bean.goldcenter;

import android.text.TextUtils;

import java.io.Serializable;

public class SigninListNewEntity implements Serializable {
    private static final long serialVersionUID = -2098549288096967886L;
    private String day;
    private String goldNum;//金币
    private String message;//底层提示信息
    private String state;//0：未签到

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGoldNum() {
        // TextUtils.isEmpty treats null and "" alike, so a missing gold value reads as "0":
        // goldNum "" returns "0", and "5" returns "5".
        return TextUtils.isEmpty(goldNum)? "0" : goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getDay() {
        return TextUtils.isEmpty(day)? "0" : day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getState() {
        return TextUtils.isEmpty(state)? "0" : state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
