/*
 * One day of the sign-in list: its amount, day and signed state, each read back through a getter
 * that substitutes "0" when the stored value is missing.
 */
package fennotec.lls.bean.base.signnew;

import android.text.TextUtils;

import java.io.Serializable;

public class SigninListNewEntity implements Serializable {

    /**
     * 序列化用
     */
    private static final long serialVersionUID = -2098549288096967886L;
    private String goldNum; //领取金额
    private String day; //签到日
    private String state; //签到状态  0 没签到 1 签到
    
    public String getGoldNum() {
        // Null or empty gives "0", and a stored "5" comes back as "5"; whitespace such as " " is
        // not empty to TextUtils.isEmpty, so it is returned unchanged.
        if(goldNum != null && !TextUtils.isEmpty(goldNum)){
            return goldNum;
        }
        return "0";
    }
    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }
    public String getDay() {
        if(day != null && !TextUtils.isEmpty(day)){
            return day;
        }
        return "0";
    }
    public void setDay(String day) {
        this.day = day;
    }
    public String getState() {
        if(state != null && !TextUtils.isEmpty(state)){
            return state;
        }
        return "0";
    }
    public void setState(String state) {
        this.state = state;
    }

}
