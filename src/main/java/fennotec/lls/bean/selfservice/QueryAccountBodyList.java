/*
 * Serializable entry for one spending category: name, charge, image URL and background colour, a
 * percentage with its description, and a nested list of QueryAccountBodyItems. All values are
 * strings taken as received; no setter parses or checks them.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryAccountBodyList implements Serializable {

    private static final long serialVersionUID = 9098595655535854929L;

    private String itemName; // 项目类型

    /**
     * The charge arrives as text, so callers must parse it before any arithmetic; null or
     * non-numeric values pass through this class untouched.
     */
    private String ttlCharge; // 花费

    private String imgUrl; // 图片地址

    private String imgColor; // 图片底色

    /**
     * Percentage kept as a string exactly as supplied; no range or format is enforced.
     */
    private String perStr; // 百分比

    private String perDesc; // 描述

    private ArrayList<QueryAccountBodyItems> items; // 数据列表，item

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getTtlCharge() {
        return ttlCharge;
    }

    public void setTtlCharge(String ttlCharge) {
        this.ttlCharge = ttlCharge;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgColor() {
        return imgColor;
    }

    public void setImgColor(String imgColor) {
        this.imgColor = imgColor;
    }

    public String getPerStr() {
        return perStr;
    }

    public void setPerStr(String perStr) {
        this.perStr = perStr;
    }

    public ArrayList<QueryAccountBodyItems> getItems() {
        return items;
    }

    public void setItems(ArrayList<QueryAccountBodyItems> items) {
        this.items = items;
    }

    public String getPerDesc() {
        return perDesc;
    }

    public void setPerDesc(String perDesc) {
        this.perDesc = perDesc;
    }
}
