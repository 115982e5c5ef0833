/*
 * Holds one goods entry of the shelf and on-sale goods list result as plain mutable fields. Each
 * getter returns its field unchanged and each setter stores its argument with no check or
 * conversion. Every field is a String except flow, a boolean read through isFlow. So prices, point
 * amounts and descriptions are text, and any numeric use must parse them. Unset String fields read
 * as null.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 货架及在售商品列表请求返回entity类详细信息
 * 
 * @ClassName: QueryShelfAndSalesGoodsListRltGoodsDetail
 * 
 */
public class QueryShelfAndSalesGoodsListRltGoodsDetail implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * of this class fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2617347856087351789L;
	/**未知x介质商品ID*/
	private String id;
	/**未知商品ID*/
	private String goodsId;
	/**未知产品ID*/
	private String productId;
	/**未知商品名称*/
	private String goodsName;
	/**未知商品描述*/
	private String goodsDescription;
	/**未知商品图片地址*/
	private String goodsImg;
	/**未知商品背景图片地址*/
	private String backgroudImg;
	/**未知商品价格*/
	private String goodsPrice;
	/**未知单位描述*/
	private String unitDescription;
	/**未知资费类型*/
	private String priceType;
	/**未知资费描述*/
	private String tariffDescription;
	/**未知生效描述*/
	private String effectDescription;
	/**未知适用描述*/
	private String scopeDescription;
	/**未知温馨提示*/
	private String warmPrompt;
	/**未知当日赠送积分*/
	private String goldNum;
	/**未知积分说明*/
	private String goldDescription;
	/**未知积分提示*/
	private String goldGivingDescription;
	/**未知是否加入流量银行*/
	private boolean flow;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsDescription() {
		return goodsDescription;
	}
	public void setGoodsDescription(String goodsDescription) {
		this.goodsDescription = goodsDescription;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}
	/**
	 * The accessor names follow the field spelling backgroudImg exactly; renaming either one
	 * changes the JavaBeans property name derived from them.
	 */
	public String getBackgroudImg() {
		return backgroudImg;
	}
	public void setBackgroudImg(String backgroudImg) {
		this.backgroudImg = backgroudImg;
	}
	/**
	 * The price comes back as the raw String, or null if never set; a caller doing arithmetic must
	 * parse it and handle null or non-numeric text, for example an empty string.
	 */
	public String getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	public String getUnitDescription() {
		return unitDescription;
	}
	public void setUnitDescription(String unitDescription) {
		this.unitDescription = unitDescription;
	}
	/**
	 * The tariff type is free text with no fixed set of values enforced here, so callers compare
	 * its text themselves.
	 */
	public String getPriceType() {
		return priceType;
	}
	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}
	public String getTariffDescription() {
		return tariffDescription;
	}
	public void setTariffDescription(String tariffDescription) {
		this.tariffDescription = tariffDescription;
	}
	public String getEffectDescription() {
		return effectDescription;
	}
	public void setEffectDescription(String effectDescription) {
		this.effectDescription = effectDescription;
	}
	public String getScopeDescription() {
		return scopeDescription;
	}
	public void setScopeDescription(String scopeDescription) {
		this.scopeDescription = scopeDescription;
	}
	public String getWarmPrompt() {
		return warmPrompt;
	}
	public void setWarmPrompt(String warmPrompt) {
		this.warmPrompt = warmPrompt;
	}
	/**
	 * goldNum
	 *
	 * @return  the goldNum
	 */

	public String getGoldNum() {
		// The points gifted today are kept as a String like goodsPrice, so summing them across
		// entries needs parsing first.
		return goldNum;
	}
	/**
	 * @param goldNum the goldNum to set
	 */
	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}
	/**
	 * goldDescription
	 *
	 * @return  the goldDescription
	 */

	public String getGoldDescription() {
		return goldDescription;
	}
	/**
	 * @param goldDescription the goldDescription to set
	 */
	public void setGoldDescription(String goldDescription) {
		this.goldDescription = goldDescription;
	}
	/**
	 * goldGivingDescription
	 *
	 * @return  the goldGivingDescription
	 */

	public String getGoldGivingDescription() {
		return goldGivingDescription;
	}
	/**
	 * @param goldGivingDescription the goldGivingDescription to set
	 */
	public void setGoldGivingDescription(String goldGivingDescription) {
		this.goldGivingDescription = goldGivingDescription;
	}
	/**
	 * flow
	 *
	 * @return  the flow
	 */

	public boolean isFlow() {
		// A boolean field defaults to false, so an instance on which setFlow was never called
		// reports false here rather than an unknown state.
		return flow;
	}
	/**
	 * @param flow the flow to set
	 */
	public void setFlow(boolean flow) {
		this.flow = flow;
	}
	
	
}
