/*
 * One goods entry holding an id, goodsName, flowNum, goldNum, originalPrice, sellPrice, a checked
 * and an unchecked icon string, offerCombId, buyNum, goodsNameSrc and priceSrc. Every value is a
 * String stored and returned unchanged, so units and number formats are left to whoever fills and
 * reads the object.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * @description 查询流量钱包商品列表单个
 */
public class QueryFlowGoodsListEntity implements Serializable {
    private static final long serialVersionUID = -3952322154789422244L;
    private String id;
    private String goodsName;
    /**
     * 流量包大小 M为单位
     */
    private String flowNum;
    private String goldNum;
    private String originalPrice;
    /**
     * Both prices are text, so comparing originalPrice with sellPrice needs parsing first; String
     * comparison is lexicographic, so "9" sorts after "10".
     */
    private String sellPrice;
    private String goodsIconChecked;
    private String goodsIconUnChecked;
    /**
     * offerCombId : 资费值
     */
    private String offerCombId;
    /**
     * 今日售卖数量
     */
    private String buyNum;
    private String goodsNameSrc;
    private String priceSrc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getFlowNum() {
        return flowNum;
    }

    /**
     * Takes the size as given; nothing here checks that it is numeric or matches the unit noted on
     * the field.
     */
    public void setFlowNum(String flowNum) {
        this.flowNum = flowNum;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getGoodsIconChecked() {
        return goodsIconChecked;
    }

    public void setGoodsIconChecked(String goodsIconChecked) {
        this.goodsIconChecked = goodsIconChecked;
    }

    public String getGoodsIconUnChecked() {
        return goodsIconUnChecked;
    }

    public void setGoodsIconUnChecked(String goodsIconUnChecked) {
        this.goodsIconUnChecked = goodsIconUnChecked;
    }

    public String getOfferCombId() {
        return offerCombId;
    }

    public void setOfferCombId(String offerCombId) {
        this.offerCombId = offerCombId;
    }

    public String getBuyNum() {
        return buyNum;
    }

    /**
     * The count is a String, so a reader must parse it, and Integer.parseInt throws on a null or
     * non-numeric value.
     */
    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getGoodsNameSrc() {
        return goodsNameSrc;
    }

    public void setGoodsNameSrc(String goodsNameSrc) {
        this.goodsNameSrc = goodsNameSrc;
    }

    public String getPriceSrc() {
        return priceSrc;
    }

    public void setPriceSrc(String priceSrc) {
        this.priceSrc = priceSrc;
    }
}
