/*
 * Holds the activity entries as a concrete ArrayList of QueryActivityList; the getter returns the
 * stored list itself, so changes a caller makes show up here too.
 */
package fennotec.lls.bean.activity;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryActivityListRltBody implements Serializable {
    private static final long serialVersionUID = 4797142662791560654L;
    private ArrayList<QueryActivityList> actList;

    public ArrayList<QueryActivityList> getActList() {
        return actList;
    }

    public void setActList(ArrayList<QueryActivityList> actList) {
        this.actList = actList;
    }
}
