/*
 * Holds a gold ranking list with the user's rank, the ranking rule and a time, all as plain fields
 * behind pass-through accessors.
 */
package com.dalvebex.handtrafficbible.model.worldcup;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 金币排行数据
 */
public class W4model implements Serializable {

    /**
     * goldRanking : 金币排行列表
     * rank : 用户排名
     * taskRule : 排行规则
     * time : 时间
     */

    private String rank;
    /**
     * taskRule is plain text, and rank is also a string, so a numeric rank must be parsed by the
     * caller.
     */
    private String taskRule;
    private String time;
    private ArrayList<wQuizRankingmodel> goldRanking;

    public ArrayList<wQuizRankingmodel> getGoldRanking() {
        return goldRanking;
    }

    public String getRank() {
        return rank;
    }

    public String getTaskRule() {
        return taskRule;
    }

    public String getTime() {
        return time;
    }

    public void setGoldRanking(ArrayList<wQuizRankingmodel> goldRanking) {
        this.goldRanking = goldRanking;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTaskRule(String taskRule) {
        this.taskRule = taskRule;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
