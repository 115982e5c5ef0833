/*
 * Serializable description of one flow bag goods item: id, name, price, pay way and pay prompt,
 * all stored as strings, plus a toString that prints every field.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class FlowBagGoodsEntity implements Serializable {

    private static final long serialVersionUID = -3129993798047278343L;

    /**
     * 流量包ID
     */
    private String fbGoodsId;


    /**
     * 流量包名称
     */
    private String fbGoodsName;


    /**
     * 流量包价格
     */
    private String fbGoodsPrice;

    /**
     * 可支付方式
     */
    private String fbPayWay;

    /**
     * 兑换流量包支付提示信息
     */
    private String fbPayWarmPrompt;

    public String getFbGoodsId() {
        return fbGoodsId;
    }

    public void setFbGoodsId(String fbGoodsId) {
        this.fbGoodsId = fbGoodsId;
    }

    public String getFbGoodsName() {
        return fbGoodsName;
    }

    public void setFbGoodsName(String fbGoodsName) {
        this.fbGoodsName = fbGoodsName;
    }

    /**
     * The price is text, so it is never rounded or validated here; a value of 9.90 comes back
     * exactly as 9.90.
     */
    public String getFbGoodsPrice() {
        return fbGoodsPrice;
    }

    public void setFbGoodsPrice(String fbGoodsPrice) {
        this.fbGoodsPrice = fbGoodsPrice;
    }

    public String getFbPayWarmPrompt() {
        return fbPayWarmPrompt;
    }

    public void setFbPayWarmPrompt(String fbPayWarmPrompt) {
        this.fbPayWarmPrompt = fbPayWarmPrompt;
    }

    public String getFbPayWay() {
        return fbPayWay;
    }

    public void setFbPayWay(String fbPayWay) {
        this.fbPayWay = fbPayWay;
    }

    /**
     * Lists the five fields in declaration order, each wrapped in single quotes, so a null shows
     * as 'null'; an item with id 101 and nothing else set prints
     * FlowBagGoodsEntity{fbGoodsId='101', fbGoodsName='null', fbGoodsPrice='null',
     * fbPayWay='null', fbPayWarmPrompt='null'}.
     */
    @Override
    public String toString() {
        return "FlowBagGoodsEntity{" +
                "fbGoodsId='" + fbGoodsId + '\'' +
                ", fbGoodsName='" + fbGoodsName + '\'' +
                ", fbGoodsPrice='" + fbGoodsPrice + '\'' +
                ", fbPayWay='" + fbPayWay + '\'' +
                ", fbPayWarmPrompt='" + fbPayWarmPrompt + '\'' +
                '}';
    }
}
