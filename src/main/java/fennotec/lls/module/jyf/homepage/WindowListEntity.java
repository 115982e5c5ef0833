/*
 * Serializable holder of seven strings describing one window entry: sort, title, description,
 * code, icon, URL and a user token. Each is set and returned as given, with no parsing or checks.
 */
package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;

/**
 * 窗口实体类
 */

public class WindowListEntity implements Serializable {

    private static final long serialVersionUID = 7694112289367864545L;

    /**
     * windowSort is text, so comparing entries by it as strings puts "10" before "9"; a caller
     * wanting numeric order must parse it first.
     */
    private String windowSort;
    private String windowTitle;
    private String windowDesc;
    private String windowCode;
    private String windowIcon;
    private String windowUrl;
    private String userToken;

    public String getWindowSort() {
        return windowSort;
    }

    public void setWindowSort(String windowSort) {
        this.windowSort = windowSort;
    }

    public String getWindowTitle() {
        return windowTitle;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    public String getWindowDesc() {
        return windowDesc;
    }

    public void setWindowDesc(String windowDesc) {
        this.windowDesc = windowDesc;
    }

    public String getWindowCode() {
        return windowCode;
    }

    public void setWindowCode(String windowCode) {
        this.windowCode = windowCode;
    }

    public String getWindowIcon() {
        return windowIcon;
    }

    public void setWindowIcon(String windowIcon) {
        this.windowIcon = windowIcon;
    }

    public String getWindowUrl() {
        return windowUrl;
    }

    public void setWindowUrl(String windowUrl) {
        this.windowUrl = windowUrl;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
