/*
 * Describes one purchasable goods item with twelve string fields, covering names, size, coin
 * amount, two prices, two icons, a combination id, a buy count and two source fields, all behind
 * unchecked getters and setters.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

/**
 * 购买流量商品列表data信息
 */
public class QueryFlowGoodsListEntity implements Serializable {

	private static final long serialVersionUID = -3952322154789422244L;
	/**
	 * The class overrides neither equals nor hashCode, so two items with the same id are still
	 * different objects in sets or map keys.
	 */
	private String id;
    private String goodsName;//流量名称
    private String flowNum;//流量大小
    private String goldNum; //金币数量
    /**
     * The original and sell prices are separate strings; nothing here compares them or guarantees
     * their order, and both need parsing before arithmetic.
     */
    private String originalPrice;
    private String sellPrice;
    /**
     * The checked and unchecked icons are independent fields, and the caller picks between them by
     * selection state.
     */
    private String goodsIconChecked;//选中时商品icon
    private String goodsIconUnchecked;//未选中时商品icon
    private String offerCombId;
    /**
     * The buy count is text as well, so it can hold any string, including an empty or non-numeric
     * value.
     */
    private String buyNum;
    /**
     * goodsNameSrc and priceSrc are separate from goodsName and the prices, and nothing here
     * derives one from the other.
     */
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

    public String getGoodsIconUnchecked() {
        return goodsIconUnchecked;
    }

    public void setGoodsIconUnchecked(String goodsIconUnchecked) {
        this.goodsIconUnchecked = goodsIconUnchecked;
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
