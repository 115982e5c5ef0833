/*
 * Wraps the ArrayList of GUFListBean entries. getList returns the stored list itself, or null if
 * never set, so edits made through it change this body.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 施肥浇水摘果列表 响应类
 */
public class GUFListRltBody implements Serializable {
    private static final long serialVersionUID = -4933865675803713191L;

    private ArrayList<GUFListBean> list;

    public ArrayList<GUFListBean> getList() {
        return list;
    }

    public void setList(ArrayList<GUFListBean> list) {
        this.list = list;
    }
}
