/*
 * Holds an ArrayList of QueryLableImgListBean items and a bgImg string, both null until set and
 * returned as stored.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryLableImgListBody implements Serializable {
    private static final long serialVersionUID = -5314773405963813581L;

    private ArrayList<QueryLableImgListBean> lableList;
    private String bgImg;

    public ArrayList<QueryLableImgListBean> getLableList() {
        return lableList;
    }

    /**
     * Only an ArrayList is accepted, matching the declared field type.
     */
    public void setLableList(ArrayList<QueryLableImgListBean> lableList) {
        this.lableList = lableList;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }
}
