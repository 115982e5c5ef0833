/*
 * Serializable description of one app entry: id, name, banner image, description, storage path,
 * scan target address, star level and size. Every field is a String stored and returned unchanged
 * by its getter and setter, with no parsing or validation.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

public class GetAppHotListEntity implements Serializable {
    private static final long serialVersionUID = 4095439480384683307L;
    private String id;// app应用标识
    private String appName;// 应用名称
    private String appBanner;// app应用的图标
    private String appDesc;// 应用简介
    private String urlPath;// 应用存放路径
    private String visitCode;// 扫描跳转的网址
    /**
     * Held as raw text and not converted to a number here. Callers that compare or sort by it must
     * parse it themselves.
     */
    private String starLevel;
    /**
     * Raw text as received. No unit is attached or assumed by this class.
     */
    private String appSize;

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public void setVisitCode(String visitCode) {
        this.visitCode = visitCode;
    }
}
