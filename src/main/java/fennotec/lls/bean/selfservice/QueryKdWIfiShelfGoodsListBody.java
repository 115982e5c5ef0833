/*
 * Holds an ArrayList of QueryKdWIfiShelfGoodsListBean shelves, each carrying its own goods list;
 * the accessors store and return the same list reference.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 查询货架商品信息包体
 */
public class QueryKdWIfiShelfGoodsListBody implements Serializable {
    private static final long serialVersionUID = -5996091797185087518L;
    private ArrayList<QueryKdWIfiShelfGoodsListBean> list;

    public ArrayList<QueryKdWIfiShelfGoodsListBean> getList() {
        return list;
    }

    public void setList(ArrayList<QueryKdWIfiShelfGoodsListBean> list) {
        this.list = list;
    }
}
