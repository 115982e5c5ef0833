/*
 * Serializable holder of a PersonalityResult, a list of RedbagHomeEntity items, a list of
 * WindowListEntity items and four strings (newTime, user_100m, goodsId, payUrl). Each field has a
 * plain getter and setter that store and return references unchanged, with no defaults or checks.
 * toString joins all seven fields into one line.
 */
package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.bean.base.redbag.RedbagHomeEntity;

/**
 * 主界面新活动后台获取实体类
 */
public class MainMergeWindowEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private PersonalityResult result;
    /**
     * Both lists are kept by reference and may be null; a caller iterating getHomeGoldPackage or
     * getWindowList must handle null.
     */
    private ArrayList<RedbagHomeEntity> homeGoldPackage;
    private String newTime;
    private String user_100m;
    private ArrayList<WindowListEntity> windowList;
    private String goodsId;
    private String payUrl;


    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public ArrayList<RedbagHomeEntity> getHomeGoldPackage() {
        return homeGoldPackage;
    }

    public void setHomeGoldPackage(ArrayList<RedbagHomeEntity> homeGoldPackage) {
        this.homeGoldPackage = homeGoldPackage;
    }


    public String getUser_100m() {
        return user_100m;
    }

    public void setUser_100m(String user_100m) {
        this.user_100m = user_100m;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    public ArrayList<WindowListEntity> getWindowList() {
        return windowList;
    }

    public void setWindowList(ArrayList<WindowListEntity> windowList) {
        this.windowList = windowList;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the list fields rely on their elements'
        // own toString; a null field still prints, for example newTime='null' when newTime was
        // never set.
        return "MainMergeWindowEntity{" +
                "result=" + result +
                ", homeGoldPackage=" + homeGoldPackage +
                ", newTime='" + newTime + '\'' +
                ", user_100m='" + user_100m + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", payUrl='" + payUrl + '\'' +
                ", windowList=" + windowList +
                '}';
    }
}
