/*
 * Carries five strings that describe one goods item and how it is paid for, exposed through
 * unchecked getters and setters, plus a toString that prints every field.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

public class FlowBagGoodsEntity implements Serializable {
    private static final long serialVersionUID = -3129993798047278343L;

    private String fbGoodsId;//商品ID
    private String fbGoodsName;//商品名称
    /**
     * The price is a String, so the caller must parse it before any arithmetic or comparison.
     */
    private String fbGoodsPrice;//商品价格
    private String fbPayWay;  // 支付方式
    /**
     * No default or conversion applies, so this stays null until setFbPayWarmPrompt is called.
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

    @Override
    public String toString() {
        // Lists all five fields in declaration order; a null field prints as the text null inside
        // the quotes, for example fbPayWay='null'.
        return "FlowBagGoodsEntity{" +
                "fbGoodsId='" + fbGoodsId + '\'' +
                ", fbGoodsName='" + fbGoodsName + '\'' +
                ", fbGoodsPrice='" + fbGoodsPrice + '\'' +
                ", fbPayWay='" + fbPayWay + '\'' +
                ", fbPayWarmPrompt='" + fbPayWarmPrompt + '\'' +
                '}';
    }
}
