/*
 * Describes one exchangeable goods item in a coin-goods list: its flow amount, master and child
 * sale ids, name, price, gold cost, image and remaining count. Every value is a string with no
 * parsing or checks, and each has a plain getter and setter.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

public class GetGoldExchangeFlowList implements Serializable {

    private static final long serialVersionUID = 8507284425381981698L;
	private String  goodsFlow;           //流量内容

    private String masterSaleId;            //兑换物品Master的商品编码
    private String childSaleId;             //兑换物品SaleId

    private String goodsName;            //物品名称
    private String sellPrice;            //卖出流量价格单位：GB

    private String goldNum;              //兑换流量需要消耗的金币
    private String goodsImg;             //物品的展示图片
    /**
     * The accessors are named getmCnt and setmCnt, keeping the field's lowercase m, so a rename
     * must change the field and both accessors together to keep the names aligned.
     */
    private String mCnt;                 //剩余可兑换流量次数

    public String getMasterSaleId() {
        return masterSaleId;
    }

    public void setMasterSaleId(String masterSaleId) {
        this.masterSaleId = masterSaleId;
    }

    public String getChildSaleId() {
        return childSaleId;
    }

    public void setChildSaleId(String childSaleId) {
        this.childSaleId = childSaleId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * Returned as text, so comparing it with a balance needs parsing by the caller, and that
     * parsing fails on empty or non-numeric values.
     */
    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getmCnt() {
        return mCnt;
    }

    public void setmCnt(String mCnt) {
        this.mCnt = mCnt;
    }

    public String getGoodsFlow() {
        return goodsFlow;
    }

    public void setGoodsFlow(String goodsFlow) {
        this.goodsFlow = goodsFlow;
    }
}
