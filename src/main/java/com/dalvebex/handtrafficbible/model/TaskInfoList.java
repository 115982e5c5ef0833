/*
 * Holds a single task entry, not a collection, as eighteen mutable fields with paired getters and
 * setters and no logic beyond storing and returning values. Unset numbers read as 0 and unset
 * strings as null, which is what callers see when a source omits a field. Each setter overwrites
 * its field outright, so the last call wins.
 */
package com.dalvebex.handtrafficbible.model;

/**
 * 任务信息
 */
public class TaskInfoList {
    /**
     * 接受数量
     */
    private int accpetNum;

    /**
     * 任务创建时间
     */
    private String createTime;

    /**
     * 当前数量
     */
    private int currentNum;

    /**
     * 客户编号
     */
    private int custId;

    /**
     * icon地址
     */
    private String iconSrc;

    /**
     * 任务编号
     */
    private int id;

    /**
     * 任务数量
     */
    private int needNum;

    /**
     * 任务简短标题
     */
    private String shortTitle;

    /**
     * 任务状态
     */
    private String state;

    /**
     * 任务描述
     */
    private String taskDesc;

    /**
     * 任务等级
     */
    private String taskGrade;

    /**
     * 任务编号
     */
    private int taskId;

    /**
     * 任务奖品
     */
    private String taskPrize;

    /**
     * 任务规则
     */
    private String taskRule;

    /**
     * 任务类型
     */
    private int taskTypeId;

    /**
     * 任务标题
     */
    private String title;

    /**
     * 用户创建时间
     */
    private String userCreateTime;

    /**
     * 用户状态
     */
    private int userState;

    /**
     * The property name comes from this accessor and is spelled accpetNum, so a bean-style mapper
     * fills it only from a key with that same spelling.
     */
    public int getAccpetNum() {
        return accpetNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * No link between currentNum and needNum is enforced: any int, including a negative one or one
     * above needNum, is stored as given.
     */
    public int getCurrentNum() {
        return currentNum;
    }

    public int getCustId() {
        return custId;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    /**
     * id and taskId are kept apart and returned unchanged, so which one identifies the task
     * depends on what the code building the object sets.
     */
    public int getId() {
        return id;
    }

    public int getNeedNum() {
        return needNum;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    /**
     * state is text and userState is numeric, so comparing them needs the caller's own mapping.
     */
    public String getState() {
        return state;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskGrade() {
        return taskGrade;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskPrize() {
        return taskPrize;
    }

    public String getTaskRule() {
        return taskRule;
    }

    /**
     * taskTypeId is a bare int with no enumeration here, so 0 is both the default and a value that
     * could be stored.
     */
    public int getTaskTypeId() {
        return taskTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserCreateTime() {
        return userCreateTime;
    }

    public int getUserState() {
        return userState;
    }

    public void setAccpetNum(int accpetNum) {
        this.accpetNum = accpetNum;
    }

    /**
     * Time strings are stored as given, and this class never parses or compares them.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskGrade(String taskGrade) {
        this.taskGrade = taskGrade;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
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

    public void setUserCreateTime(String userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }
}
