/*
 * Holds one shop entry as plain mutable properties, plus a nested PetsPriceBean type for each
 * price option kept in goodsPrices. PetsFromShopRltBody collects these entries in its gardenShops
 * list, and this class is Serializable so entries can pass through Java serialization. Every
 * getter returns the stored value as is, and every setter stores its argument without checks, so
 * nulls and any numbers pass straight through.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;
import java.util.List;

public class PetsFromShopList implements Serializable{

    /**
     * Java serialization compares this number with the one recorded in the stream, so changing it
     * makes instances serialized under the old value fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1094100032877254811L;

    private int id;
    private int resId;
    /**
     * This is an int, while each PetsPriceBean holds its price as a String, so code that compares
     * the two has to convert one of them.
     */
    private int price;
    private String imgUrl;
    private String description;
    private String defendNum;
    /**
     * These primitive doubles, like the int fields, read as 0 when never set, so a missing value
     * looks the same as a real zero.
     */
    private double defendPer;
    private double replevyPer;
    private int constTime;
    private String resName;
    private String backGroundImgUrl;
    private String isHavingImgUrl;
    private String status;
    private String isIntoGarden;
    private String userPetId;
    private String showImgUrl;
    private String priceDescription;
    private String effectiveTimes;
    private String remainingTime;
    private String isHaving;
    private String isHavingBackGroundImgUrl;
    /**
     * Stays null until setGoodsPrices runs. The setter keeps the caller's list reference rather
     * than a copy, so later edits to that list show through getGoodsPrices.
     */
    private List<PetsPriceBean> goodsPrices;

    /**
     * This is a boxed Long, and recaptureGold below is a boxed Integer, so unlike the primitive
     * fields both stay null when unset. Unboxing a null into a long or int throws
     * NullPointerException.
     */
    private Long recaptureGoldAmount;

    private Integer recaptureGold;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Returns the stored list itself, so callers that add or remove elements change this entry's
     * price options.
     */
    public List <PetsPriceBean> getGoodsPrices() {
        return goodsPrices;
    }

    public void setGoodsPrices(List <PetsPriceBean> goodsPrices) {
        this.goodsPrices = goodsPrices;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsHaving() {
        return isHaving;
    }

    public void setIsHaving(String isHaving) {
        this.isHaving = isHaving;
    }

    public String getDefendNum() {
        return defendNum;
    }

    public void setDefendNum(String defendNum) {
        this.defendNum = defendNum;
    }

    public double getDefendPer() {
        return defendPer;
    }

    public void setDefendPer(double defendPer) {
        this.defendPer = defendPer;
    }

    public double getReplevyPer() {
        return replevyPer;
    }

    public void setReplevyPer(double replevyPer) {
        this.replevyPer = replevyPer;
    }

    public int getConstTime() {
        return constTime;
    }

    public void setConstTime(int constTime) {
        this.constTime = constTime;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getBackGroundImgUrl() {
        return backGroundImgUrl;
    }

    public void setBackGroundImgUrl(String backGroundImgUrl) {
        this.backGroundImgUrl = backGroundImgUrl;
    }

    public String getIsHavingImgUrl() {
        return isHavingImgUrl;
    }

    public void setIsHavingImgUrl(String isHavingImgUrl) {
        this.isHavingImgUrl = isHavingImgUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsIntoGarden() {
        return isIntoGarden;
    }

    public void setIsIntoGarden(String isIntoGarden) {
        this.isIntoGarden = isIntoGarden;
    }

    public String getUserPetId() {
        return userPetId;
    }

    public void setUserPetId(String userPetId) {
        this.userPetId = userPetId;
    }

    public String getShowImgUrl() {
        return showImgUrl;
    }

    public void setShowImgUrl(String showImgUrl) {
        this.showImgUrl = showImgUrl;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public String getEffectiveTimes() {
        return effectiveTimes;
    }

    public void setEffectiveTimes(String effectiveTimes) {
        this.effectiveTimes = effectiveTimes;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getIsHavingBackGroundImgUrl() {
        return isHavingBackGroundImgUrl;
    }

    public void setIsHavingBackGroundImgUrl(String isHavingBackGroundImgUrl) {
        this.isHavingBackGroundImgUrl = isHavingBackGroundImgUrl;
    }

    public Long getRecaptureGoldAmount() {
        return recaptureGoldAmount;
    }

    public void setRecaptureGoldAmount(Long recaptureGoldAmount) {
        this.recaptureGoldAmount = recaptureGoldAmount;
    }

    public Integer getRecaptureGold() {
        return recaptureGold;
    }

    public void setRecaptureGold(Integer recaptureGold) {
        this.recaptureGold = recaptureGold;
    }

    /**
     * Prints only id, isHaving and isIntoGarden, so log lines cannot tell apart entries that
     * differ in other fields. For example, id 3, isHaving "1" and an unset isIntoGarden give
     * PetsFromShopList{id=3, isHaving='1', isIntoGarden='null'}.
     */
    @Override
    public String toString() {
        return "PetsFromShopList{" +
                "id=" + id +
                ", isHaving='" + isHaving + '\'' +
                ", isIntoGarden='" + isIntoGarden + '\'' +
                '}';
    }

    /**
     * One price option. It implements Serializable, so a PetsFromShopList with a non-empty
     * goodsPrices list can be serialized.
     */
    public static class PetsPriceBean implements Serializable {
        /**
         * These String fields have no access modifier, so other classes in this package can also
         * read and write them directly, bypassing the accessors.
         */
        String goodsId;
        String price;
        String priceDescription;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceDescription() {
            return priceDescription;
        }

        public void setPriceDescription(String priceDescription) {
            this.priceDescription = priceDescription;
        }
    }

}
