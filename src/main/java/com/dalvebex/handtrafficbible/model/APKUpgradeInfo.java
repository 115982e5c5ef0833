/*
 * Serializable holder for one package-upgrade record: channel, download address, version name and
 * number, text, an enforce flag and an upload time. Values arrive only through setters. isUpgrade
 * compares the stored versionCode with a caller's version number to decide whether this record is
 * newer.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * apk升级信息实体类
 */
public class APKUpgradeInfo implements Serializable {
    /**
     * Fixed stream identifier; changing it makes instances serialized with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7334157160198347704L;
    
    private int id;                 // ID
    private String channel;         // 渠道号
    private String channelName;     // 渠道名
    private String upgradeURL;      // 升级URL
    private String apkCode;         // 版本名称
    /**
     * Integer build number and the only field isUpgrade reads; apkCode is a separate free-form
     * string and plays no part in the comparison.
     */
    private int versionCode;        // 版本号
    private String content;         // 内容
    private String summary;         // 摘要
    private boolean enforce;        // 是否强制
    private String uploadTime;       // 上传时间
               
    public String getApkCode() {
        return apkCode;
    }
    
    public String getChannel() {
        return channel;
    }
    
    public String getChannelName() {
        return channelName;
    }
    
    public String getContent() {
        return content;
    }
    
    public int getId() {
        return id;
    }
    
    public String getSummary() {
        return summary;
    }
    
    public String getUpgradeURL() {
        return upgradeURL;
    }
    
    public String getUploadTime() {
        return uploadTime;
    }
    
    public int getVersionCode() {
        return versionCode;
    }
    
    public boolean isEnforce() {
        return enforce;
    }
    
    /**
     * Strictly greater-than check: with versionCode 12, a verCode of 11 gives true while 12 or 13
     * gives false, so an equal version never counts as an upgrade.
     */
    public boolean isUpgrade(int verCode) {
        if (this.getVersionCode() > verCode) {
            return true;
        }
        return false;
    }
    
    public void setApkCode(String apkCode) {
        this.apkCode = apkCode;
    }
    
    public void setChannel(String channel) {
        this.channel = channel;
    }
    
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setEnforce(boolean enforce) {
        this.enforce = enforce;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setSummary(String summary) {
        this.summary = summary;
    }
    
    public void setUpgradeURL(String upgradeURL) {
        this.upgradeURL = upgradeURL;
    }
    
    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
    
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
