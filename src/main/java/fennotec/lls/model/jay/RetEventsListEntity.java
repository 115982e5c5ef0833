/*
 * Pairs a PersonalityResult with an ArrayList of EventListEntity named activityList, each returned
 * by reference.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class RetEventsListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private PersonalityResult result;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public ArrayList<EventListEntity> getActivityList() {
        return activityList;
    }

    public void setActivityList(ArrayList<EventListEntity> activityList) {
        this.activityList = activityList;
    }

    /**
     * getActivityList returns this same list, so changes made through it show up here; it is null
     * until set.
     */
    private ArrayList<EventListEntity> activityList;

}
