/*
 * Serializable settings for a package guidance page: a config type, image URL, content text,
 * button text and a config code, all strings stored without any checks.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class PackageGuidanceModel implements Serializable {
    private static final long serialVersionUID = -2994828194744621711L;
    /**
     * Held as text, not a number: per the note, "0" selects guide page content and "1" an activity
     * list, so compare it with string equality.
     */
    private String configType; // 套餐配置类型、0:指导页内容，1:活动列表
    private String contentUrl; // 指导页图片
    private String configContent; // 指导页内容
    private String configButton; // 指导页按钮
    private String configCode; // 具体配置代码

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getConfigContent() {
        return configContent;
    }

    public void setConfigContent(String configContent) {
        this.configContent = configContent;
    }

    public String getConfigButton() {
        return configButton;
    }

    public void setConfigButton(String configButton) {
        this.configButton = configButton;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

}
