/*
 * Body of a hot app query, holding the app entries as an ArrayList of QueryHotAppList that the
 * setter stores as given and that reads null until set.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryHotAppRltBody implements Serializable {

    private static final long serialVersionUID = -6490235099585275864L;
	private ArrayList<QueryHotAppList> appList;

    public ArrayList<QueryHotAppList> getAppList() {
        return appList;
    }
    public void setAppList(ArrayList<QueryHotAppList> appList) {
        this.appList = appList;
    }

}
