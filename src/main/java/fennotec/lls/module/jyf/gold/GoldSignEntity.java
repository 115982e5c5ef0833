/*
 * Serializable entry for a single day in a sign-in list, such as GoldSignModel's list. It holds
 * the day, gold amount, two message strings, a state and an effects state. Every field is a String
 * stored and returned unchanged, and nothing here interprets the state values.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

public class GoldSignEntity implements Serializable {
    private static final long serialVersionUID = 7088543880421224093L;
    private String day;
    private String goldNum;
    private String goldMsg;
    private String dayMsg;
    /**
     * Raw state strings; any mapping to display behaviour happens outside this class.
     */
    private String state;
    private String effectsState;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getGoldMsg() {
        return goldMsg;
    }

    public void setGoldMsg(String goldMsg) {
        this.goldMsg = goldMsg;
    }

    public String getDayMsg() {
        return dayMsg;
    }

    public void setDayMsg(String dayMsg) {
        this.dayMsg = dayMsg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEffectsState() {
        return effectsState;
    }

    public void setEffectsState(String effectsState) {
        this.effectsState = effectsState;
    }
}
