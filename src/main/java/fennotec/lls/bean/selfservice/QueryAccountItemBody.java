/*
 * Serializable body for the account item query, wrapping a single ArrayList of
 * QueryAccountItemBean entries, held by reference and null until set.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryAccountItemBody implements Serializable {

    private static final long serialVersionUID = -8649108841057585218L;

    private ArrayList<QueryAccountItemBean> list;

    public ArrayList<QueryAccountItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<QueryAccountItemBean> list) {
        this.list = list;
    }

}
