package com.dalvebex.handtrafficbible.model.worldcup;

import java.io.Serializable;

/**
 * 应用入口: 名称和图标地址
 */
public class appmodel implements Serializable {
    private String appName;
    private String appIcon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
