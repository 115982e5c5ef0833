/*
 * Carries two separate lists: VisitListRltList entries in resourceKeyVisitList and
 * ResourceKeyVisitDetailList entries in resourceKeyVisitDetailList. Nothing here links one list to
 * the other, and both stay null until set.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;
import java.util.ArrayList;

public class  VisitListRltBody implements Serializable {

    /**
     * Serialization compares this number only against streams of this same class, so sharing the
     * value with VisitListRltEntity and VisitListRltList causes no clash.
     */
    private static final long serialVersionUID = 3446031678469097815L;

    private ArrayList<VisitListRltList> resourceKeyVisitList;

    private ArrayList <ResourceKeyVisitDetailList> resourceKeyVisitDetailList;

    public ArrayList<VisitListRltList> getResourceKeyVisitList() {
        return resourceKeyVisitList;
    }

    public void setResourceKeyVisitList(ArrayList<VisitListRltList> resourceKeyVisitList) {
        this.resourceKeyVisitList = resourceKeyVisitList;
    }

    public ArrayList <ResourceKeyVisitDetailList> getResourceKeyVisitDetailList() {
        return resourceKeyVisitDetailList;
    }

    public void setResourceKeyVisitDetailList(ArrayList <ResourceKeyVisitDetailList> resourceKeyVisitDetailList) {
        this.resourceKeyVisitDetailList = resourceKeyVisitDetailList;
    }

}
