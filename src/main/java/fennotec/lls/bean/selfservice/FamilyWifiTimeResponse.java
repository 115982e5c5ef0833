/*
 * Holds eight text values for a family WiFi time reading: remaining, overflow, newOverFlow and
 * total time values, minute versions of remaining and total, a state and a remaining-time message.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class FamilyWifiTimeResponse implements Serializable{

    /**
     * Fixed UID; every field is a String, so the whole object serializes without depending on
     * other classes.
     */
    private static final long serialVersionUID = 2329696535118100599L;

    private String remainTimeLong;
    private String state;
    private String overFlowTimeLong;
    private String newOverFlowTimeLong;
    /**
     * The minute fields are stored apart from remainTimeLong and totalTimeLong; setting one never
     * recomputes the other, so a caller must set both to keep them in step.
     */
    private String remainMinutesTimeLong;
    private String totalTimeLong;
    private String totalMinutesTimeLong;
    private String remainTimeLongMessage;

    /**
     * Accessors appear in a different order from the fields; this changes nothing, since each
     * getter and setter touches only its own field.
     */
    public String getTotalTimeLong() {
        return totalTimeLong;
    }

    public void setTotalTimeLong(String totalTimeLong) {
        this.totalTimeLong = totalTimeLong;
    }

    public String getTotalMinutesTimeLong() {
        return totalMinutesTimeLong;
    }

    public void setTotalMinutesTimeLong(String totalMinutesTimeLong) {
        this.totalMinutesTimeLong = totalMinutesTimeLong;
    }

    public String getRemainTimeLongMessage() {
        return remainTimeLongMessage;
    }

    public void setRemainTimeLongMessage(String remainTimeLongMessage) {
        this.remainTimeLongMessage = remainTimeLongMessage;
    }

    public String getRemainTimeLong() {
        return remainTimeLong;
    }

    public void setRemainTimeLong(String remainTimeLong) {
        this.remainTimeLong = remainTimeLong;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOverFlowTimeLong() {
        return overFlowTimeLong;
    }

    public void setOverFlowTimeLong(String overFlowTimeLong) {
        this.overFlowTimeLong = overFlowTimeLong;
    }

    public String getNewOverFlowTimeLong() {
        return newOverFlowTimeLong;
    }

    public void setNewOverFlowTimeLong(String newOverFlowTimeLong) {
        this.newOverFlowTimeLong = newOverFlowTimeLong;
    }

    public String getRemainMinutesTimeLong() {
        return remainMinutesTimeLong;
    }

    public void setRemainMinutesTimeLong(String remainMinutesTimeLong) {
        this.remainMinutesTimeLong = remainMinutesTimeLong;
    }
}
