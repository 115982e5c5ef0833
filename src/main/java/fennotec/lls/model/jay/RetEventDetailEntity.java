/*
 * Pairs a PersonalityResult with one EventDetailEntity stored as activityInfo; both are null until
 * set.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class RetEventDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private PersonalityResult result;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public EventDetailEntity getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(EventDetailEntity activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Declared after the accessors that use it; where a field is declared in the class does not
     * affect those methods.
     */
    private EventDetailEntity activityInfo;
}
