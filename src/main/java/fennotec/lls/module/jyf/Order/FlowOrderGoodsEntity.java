/*
 * Serializable record of one goods item: numeric id, name, icon, price fields, product code, gold
 * count and summary. The getters and setters store and return values unchanged. Apart from id,
 * every field is a String, so prices and gold amounts are not parsed or checked here.
 */
package fennotec.lls.module.jyf.Order;

import java.io.Serializable;

public class FlowOrderGoodsEntity implements Serializable {
    private static final long serialVersionUID = -603043007656721404L;
    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long id;
    private String name;
    private String icon;
    /**
     * Kept as the raw string received. Callers must parse it themselves, and it may be null.
     */
    private String originalPrirce;
    private String sellPriceType;
    private String productCode;
    private String goldNum;
    private String summary;


    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOriginalPrirce() {
        return originalPrirce;
    }

    public void setOriginalPrirce(String originalPrirce) {
        this.originalPrirce = originalPrirce;
    }

    public String getSellPriceType() {
        return sellPriceType;
    }

    public void setSellPriceType(String sellPriceType) {
        this.sellPriceType = sellPriceType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    @Override
    public String toString() {
        return "FlowOrderGoodsEntity [id=" + id + ", name=" + name + ", icon="
                + icon + ", originalPrirce=" + originalPrirce
                + ", sellPriceType=" + sellPriceType + ", productCode="
                + productCode + ", goldNum=" + goldNum + "]";
    }

}
