/*
 * Holds quiz entries, the user's gold, a state and a time string, and a rule object kept as raw
 * fastjson JSON, and its accessors pass every value through untouched.
 */
package com.dalvebex.handtrafficbible.model.worldcup;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 世界杯竞猜数据
 */
public class W2model implements Serializable {

    /**
     WorldCupQuiz worldCupQuiz	世界杯竞猜数据
     userGold	String	用户可用金币
     state	String	状态
     time	String	时间
     taskRule	taskRule	规则
     */
    private String state;
    private String time;
     private ArrayList<worldCupQuizmodel> worldCupQuiz;
    /**
     * Kept as a fastjson JSONObject rather than a typed model, so callers read its keys themselves
     * and a missing key shows up only when they look it up.
     */
    private JSONObject taskRule;
    /**
     * Held as text, so it must be parsed before any arithmetic.
     */
    private String userGold;

    public String getState() {
        return state;
    }

    public JSONObject getTaskRule() {
        return taskRule;
    }

    public String getTime() {
        return time;
    }

    public String getUserGold() {
        return userGold;
    }

    public ArrayList<worldCupQuizmodel> getWorldCupQuiz() {
        return worldCupQuiz;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTaskRule(JSONObject taskRule) {
        this.taskRule = taskRule;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserGold(String userGold) {
        this.userGold = userGold;
    }

    public void setWorldCupQuiz(ArrayList<worldCupQuizmodel> worldCupQuiz) {
        this.worldCupQuiz = worldCupQuiz;
    }
}
