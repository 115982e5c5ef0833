/*
 * Holds one activity's display data: text fields, a boolean flag and four lists of cues, rules,
 * products and trophies, all set and read through plain accessors. Getters return the stored list
 * objects themselves, so a caller's edits to a returned list show up in this model. No
 * serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing members changes it. Non-null lists are serialized together with their elements.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动实体类
 */
public class WonderfulModel implements Serializable {
    private String activityImage;  //活动图片

    private String activityIntroduce; //活动简介

    private String activityName; //活动名字

    /**
     * Because it is a boolean, the getter is named isActivityType, and bean tooling reports the
     * property as activityType.
     */
    private boolean activityType; //活动类型

    private String endDate; //截止时间

    /**
     * cueList and RuleModelList both hold RuleModel items but are separate lists, and nothing here
     * merges them.
     */
    private ArrayList<RuleModel> cueList;  // 小提示

    private int id;  //活动id

    private String peopleNum; //参与人数

    private ArrayList<ActivityProduct> productList; //活动产品

    private ArrayList<HuoDongTrophies> trophiesList; //活动奖杯

    /**
     * This field's name starts with a capital letter, so its setter assigns it without this. The
     * bean property that follows from the accessors is ruleModelList.
     */
    private ArrayList<RuleModel> RuleModelList; //活动规则
    public String getActivityImage() {
        return activityImage;
    }

    public String getActivityIntroduce() {
        return activityIntroduce;
    }

    public String getActivityName() {
        return activityName;
    }

    public ArrayList<RuleModel> getCueList() {
        return cueList;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public ArrayList<ActivityProduct> getProductList() {
        return productList;
    }

    public ArrayList<RuleModel> getRuleModelList() {
        return RuleModelList;
    }

    public ArrayList<HuoDongTrophies> getTrophiesList() {
        return trophiesList;
    }

    public boolean isActivityType() {
        return activityType;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public void setActivityIntroduce(String activityIntroduce) {
        this.activityIntroduce = activityIntroduce;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(boolean activityType) {
        this.activityType = activityType;
    }

    public void setCueList(ArrayList<RuleModel> cueList) {
        this.cueList = cueList;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setProductList(ArrayList<ActivityProduct> productList) {
        this.productList = productList;
    }

    public void setRuleModelList(ArrayList<RuleModel> ruleModelList) {
        RuleModelList = ruleModelList;
    }

    public void setTrophiesList(ArrayList<HuoDongTrophies> trophiesList) {
        this.trophiesList = trophiesList;
    }
}
