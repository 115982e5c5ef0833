/*
 * Serializable body wrapping one ArrayList of QueryAccountXfqsBean entries; the list is stored by
 * reference, so edits made through the getter reach this object.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryAccountXfqsBody implements Serializable {

    private static final long serialVersionUID = -6377396526196028482L;

    private ArrayList<QueryAccountXfqsBean> list;

    public ArrayList<QueryAccountXfqsBean> getList() {
        return list;
    }

    public void setList(ArrayList<QueryAccountXfqsBean> list) {
        this.list = list;
    }

}
