/*
 * Carries a single gold task's rule text, reward text, titles and identifiers through plain
 * accessors that store and return values unchanged. It is serializable and declares no
 * serialVersionUID, so its stream identity follows the class shape.
 */
package com.dalvebex.handtrafficbible.model.worldcup;

import java.io.Serializable;

/**
 * 我的金币任务规则
 */
public class GoldRules implements Serializable {
    /**id   int 是    任务id
     taskTypeId  int 是    任务类型
     shortTitle  String  是    简短标题
     taskRule    String  是    任务规则
     taskPrize   String  是    任务奖励
     title   String  是    任务标题
     createTime  String  是    创建时间
     Integer upTaskId 上级id*/
    private int id;
    /**
     * taskTypeId is a bare int, and this class gives it no meaning or range.
     */
    private int taskTypeId;
    private String shortTitle;
    /**
     * Rule and prize are free text and are returned exactly as stored.
     */
    private String taskRule;
    private String taskPrize;
    private String title;
    private String createTime;
    /**
     * Held as a primitive int, so an absent parent reads as 0 rather than null, and callers cannot
     * tell the two apart from this field.
     */
    private int upTaskId;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getTaskPrize() {
        return taskPrize;
    }

    public String getTaskRule() {
        return taskRule;
    }

    public int getTaskTypeId() {
        return taskTypeId;
    }

    public String getTitle() {
        return title;
    }

    public int getUpTaskId() {
        return upTaskId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setTaskPrize(String taskPrize) {
        this.taskPrize = taskPrize;
    }

    public void setTaskRule(String taskRule) {
        this.taskRule = taskRule;
    }

    public void setTaskTypeId(int taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpTaskId(int upTaskId) {
        this.upTaskId = upTaskId;
    }
}
