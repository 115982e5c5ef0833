/*
 * Describes one activity: its id, name, introduction, images, end time, state and sort key, links
 * for sharing and wap pages, and four lists of RuleList, CueList, ProductList and HuoDongTrophies
 * entries. Every accessor stores or returns its field as is, with no validation, so lists are
 * shared by reference and endTime stays an unparsed string.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动详情
 */
public class EventsDetailEntityOld implements Serializable {

	/**
	 * The UID is fixed at 1L, so Java serialization keeps accepting older streams after compatible
	 * field changes; changing this value breaks reading them.
	 */
	private static final long serialVersionUID = 1L;
	private String shareUrl;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Primitive long, so an activity never assigned an id reads 0 rather than null.
	 */
	private long id;
	private String activityName; // 活动名称
	private String activityIntroduce; // 活动介绍
	private String activityImage; // 活动封面图片
	private String endTime; // 活动截止时间
	/**
	 * A boolean read through isActivityType(), so the bean property is activityType; it defaults
	 * to false.
	 */
	private boolean activityType; // 是否领取
	private String state; // 状态
	private String stort; // 排序
	/**
	 * The four list fields are ArrayList references that stay null until set; getters return them
	 * directly, so a caller that adds items changes this object.
	 */
	private ArrayList<RuleList> ruleList; // 活动奖励
	private ArrayList<CueList> cueList; // 温馨提示
	private ArrayList<ProductList> productList; // 商品
	private ArrayList<HuoDongTrophies> huoDongTrophies; // 活动奖品
	private String activityUrl;// 活动链接
	/**
	 * showGoods is a String with no fixed set of values enforced here.
	 */
	private String showGoods;
	private String wapUrl; // url地址
	private String urlParameter; // url参数
	private String shareImg;
	private String actSource;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getActivityIntroduce() {
		return activityIntroduce;
	}

	public void setActivityIntroduce(String activityIntroduce) {
		this.activityIntroduce = activityIntroduce;
	}

	public String getActivityImage() {
		return activityImage;
	}

	public void setActivityImage(String activityImage) {
		this.activityImage = activityImage;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public boolean isActivityType() {
		return activityType;
	}

	public void setActivityType(boolean activityType) {
		this.activityType = activityType;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStort() {
		return stort;
	}

	public void setStort(String stort) {
		this.stort = stort;
	}

	public ArrayList<RuleList> getRuleList() {
		return ruleList;
	}

	public void setRuleList(ArrayList<RuleList> ruleList) {
		this.ruleList = ruleList;
	}

	public ArrayList<CueList> getCueList() {
		return cueList;
	}

	public void setCueList(ArrayList<CueList> cueList) {
		this.cueList = cueList;
	}

	public ArrayList<ProductList> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<ProductList> productList) {
		this.productList = productList;
	}

	public ArrayList<HuoDongTrophies> getHuoDongTrophies() {
		return huoDongTrophies;
	}

	public void setHuoDongTrophies(ArrayList<HuoDongTrophies> huoDongTrophies) {
		this.huoDongTrophies = huoDongTrophies;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public String getShowGoods() {
		return showGoods;
	}

	public void setShowGoods(String showGoods) {
		this.showGoods = showGoods;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	public String getUrlParameter() {
		return urlParameter;
	}

	public void setUrlParameter(String urlParameter) {
		this.urlParameter = urlParameter;
	}

	public String getShareImg() {
		return shareImg;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public String getActSource() {
		return actSource;
	}

	public void setActSource(String actSource) {
		this.actSource = actSource;
	}

}
