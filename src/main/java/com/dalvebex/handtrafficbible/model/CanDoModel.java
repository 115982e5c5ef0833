package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 剩余流量能做的一件事: 图标, 名称和约数
 */
public class CanDoModel implements Serializable {
    private int resId;
    private String title;
    private String use;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }
}
