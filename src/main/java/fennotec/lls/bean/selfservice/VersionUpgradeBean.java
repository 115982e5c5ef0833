/*
 * Describes an available app upgrade for a channel: outer and interior version codes, the upgrade
 * text and address, and an enforcement flag. Each accessor stores or returns its field unchanged.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 版本升级
 * @ClassName: VersionUpgradeBean 
 *
 */
public class VersionUpgradeBean implements Serializable {

    /**
     * Java serialization version id; changing it makes older serialized instances fail to load.
     */
    private static final long serialVersionUID = 2042754952088084297L;
    /**渠道号*/
    private String channelCode ;
    /**外部版本号*/
    private String versionOuterCode ;
    /**升级内容*/
    private String upgradeContent ;
    /**升级地址*/
    private String upgradeUrl ;
    /**是否强制升级*/
    private int isEnforce ;
    /**内部版本号*/
    private String versionInteriorCode ;
    
    
    /**
     * Version codes are Strings, so String.compareTo ranks "1.10" below "1.9"; comparing versions
     * numerically requires splitting and parsing.
     */
    public String getVersionInteriorCode() {
        return versionInteriorCode;
    }

    public void setVersionInteriorCode(String versionInteriorCode) {
        this.versionInteriorCode = versionInteriorCode;
    }

    public String getVersionOuterCode() {
        return versionOuterCode;
    }

    public void setVersionOuterCode(String versionOuterCode) {
        this.versionOuterCode = versionOuterCode;
    }
    
    /**
     * An int flag rather than a boolean; it is 0 until set, and nothing here limits it to
     * particular values, so callers decide how nonzero codes are read.
     */
    public int getIsEnforce() {
        return isEnforce;
    }

    public void setIsEnforce(int isEnforce) {
        this.isEnforce = isEnforce;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }

    public void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }
    
    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
    
    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }
    
    

}
