/*
 * Describes one item that can be exchanged for points, carrying its identifiers, name, pricing
 * text, descriptions, image references and a flow flag. Every field except the flag is a String
 * stored as-is, with no parsing or validation, so prices and type codes stay textual until a
 * caller converts them. The class only has accessors; it derives nothing and holds no state beyond
 * its fields.
 */
package fennotec.lls.bean.base.exchangenew;

import java.io.Serializable;

public class IntegralListEntity implements Serializable {

    /**
     * An explicit version id for Java serialization; keeping it unchanged lets previously
     * serialized instances be read after compatible field changes.
     */
    private static final long serialVersionUID = 68752626934287392L;

    //id
    private String id;
    //type_id
    private String typeId;
    //name
    private String name;
    //原始价格
    private String originalPrirce;
    private String sellPriceType;
    private String productType;
    private String unitDescribe;
    private String priceDescribe;
    private String warmPrompt;
    private String effectDesc;
    private String goodsImg;
    private String spbgImg;
    private String tariffDesc;
    private String applyDesc;

    /**
     * A Boolean wrapper rather than a boolean, so it stays null when never set; unboxing the
     * result of getFlow() into a boolean in that case throws NullPointerException.
     */
    private Boolean isFlow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the original price exactly as stored; because it is a String, any numeric comparison
     * needs parsing by the caller, and null stays null.
     */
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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getUnitDescribe() {
        return unitDescribe;
    }

    public void setUnitDescribe(String unitDescribe) {
        this.unitDescribe = unitDescribe;
    }

    public String getPriceDescribe() {
        return priceDescribe;
    }

    public void setPriceDescribe(String priceDescribe) {
        this.priceDescribe = priceDescribe;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public void setWarmPrompt(String warmPrompt) {
        this.warmPrompt = warmPrompt;
    }

    public String getEffectDesc() {
        return effectDesc;
    }

    public void setEffectDesc(String effectDesc) {
        this.effectDesc = effectDesc;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getSpbgImg() {
        return spbgImg;
    }

    public void setSpbgImg(String spbgImg) {
        this.spbgImg = spbgImg;
    }

    public String getTariffDesc() {
        return tariffDesc;
    }

    public void setTariffDesc(String tariffDesc) {
        this.tariffDesc = tariffDesc;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    /**
     * Named getFlow rather than getIsFlow, so JavaBeans-style introspection sees a property called
     * flow, while Java serialization still uses the field name isFlow.
     */
    public Boolean getFlow() {
        return isFlow;
    }

    public void setFlow(Boolean flow) {
        isFlow = flow;
    }
}
