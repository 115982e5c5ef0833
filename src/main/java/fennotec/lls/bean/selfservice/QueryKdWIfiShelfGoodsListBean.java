/*
 * Describes one shelf with an id, shelfParentId, shelfName, shelfDescription, shelfImg and
 * shelfLevel, plus an ArrayList of QueryShelfAndSalesGoodsListRltGoodsDetail items. Every field is
 * set and read through plain accessors with no checks, and the list is shared by reference.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 根据货架解析对应的商品详情列表
 */
public class QueryKdWIfiShelfGoodsListBean implements Serializable {
    private static final long serialVersionUID = -890544884942184523L;
    private String id;
    /**
     * Stored as a plain String; no lookup or check against other shelves happens in this class.
     */
    private String shelfParentId;
    private String shelfName;
    private String shelfDescription;
    private String shelfImg;
    /**
     * Level is text, so ordering shelves by it needs parsing; as Strings, "10" sorts before "2".
     */
    private String shelfLevel;

    private ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> salesGoodsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShelfParentId() {
        return shelfParentId;
    }

    public void setShelfParentId(String shelfParentId) {
        this.shelfParentId = shelfParentId;
    }

    public String getShelfName() {
        return shelfName;
    }

    public void setShelfName(String shelfName) {
        this.shelfName = shelfName;
    }

    public String getShelfDescription() {
        return shelfDescription;
    }

    public void setShelfDescription(String shelfDescription) {
        this.shelfDescription = shelfDescription;
    }

    public String getShelfImg() {
        return shelfImg;
    }

    public void setShelfImg(String shelfImg) {
        this.shelfImg = shelfImg;
    }

    public String getShelfLevel() {
        return shelfLevel;
    }

    public void setShelfLevel(String shelfLevel) {
        this.shelfLevel = shelfLevel;
    }

    public ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> getSalesGoodsList() {
        return salesGoodsList;
    }

    /**
     * Requires an ArrayList because the field is declared with that concrete type; another List
     * implementation will not compile here.
     */
    public void setSalesGoodsList(ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> salesGoodsList) {
        this.salesGoodsList = salesGoodsList;
    }
}
