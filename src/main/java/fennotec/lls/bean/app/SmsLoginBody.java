/*
 * Gathers the values a login submission carries, all as plain strings: the account and how it is
 * identified, a password field and an SMS ticket field, and details of the device, network, client
 * build and platform. The class only stores values and does no validation, encoding or defaulting,
 * so any field the caller does not set stays null. None of the eighteen fields is transient, so
 * every one of them, the password and client secret included, goes into any Java serialization of
 * the object.
 */
package fennotec.lls.bean.app;

import java.io.Serializable;

public class SmsLoginBody implements Serializable {

    /**
     * Pinned so that serialized copies stay readable across builds; if a field is added while this
     * value stays the same, older streams still load, and the new field is left null.
     */
    private static final long serialVersionUID = 5174020396796834146L;
    /**
     * A free-form string; the class keeps no list of allowed values, so the caller must supply
     * whatever the receiving side expects.
     */
    private String loginType;
    /**
     * Paired with accNbrType, which states how this number is to be read; the two are set
     * independently, and nothing here keeps them consistent.
     */
    private String accNbr;
    private String passWd;
    private String accNbrType;//帐号类型
    private String loginClient;//登录客户端
    private String smsTicket;//短信票据
    private String os;//操作系统
    private String clientInfo;//客户端信息
    private String deviceCode;//deviceID
    private String channelCode;
    private String signature;
    private String networkType;//网络类型
    private String deviceName;//设备名称
    private String deviceVersion;//设备版本
    private String clientVersion;//用户客户端版本
    private String clientSecret;//数据接口加密密钥
    /**
     * Exposed through getUserFlatform and setUserFlatform, so bean-style mapping sees the property
     * under this exact spelling, userFlatform.
     */
    private String userFlatform;//用户所在平台
    private String innerVersion;//用户客户端内部版本

    public String getInnerVersion() {
        return innerVersion;
    }

    public void setInnerVersion(String innerVersion) {
        this.innerVersion = innerVersion;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getAccNbr() {
        return accNbr;
    }

    public void setAccNbr(String accNbr) {
        this.accNbr = accNbr;
    }

    public String getPassWd() {
        return passWd;
    }

    public void setPassWd(String passWd) {
        this.passWd = passWd;
    }

    public String getAccNbrType() {
        return accNbrType;
    }

    public void setAccNbrType(String accNbrType) {
        this.accNbrType = accNbrType;
    }

    public String getLoginClient() {
        return loginClient;
    }

    public void setLoginClient(String loginClient) {
        this.loginClient = loginClient;
    }

    public String getSmsTicket() {
        return smsTicket;
    }

    public void setSmsTicket(String smsTicket) {
        this.smsTicket = smsTicket;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getUserFlatform() {
        return userFlatform;
    }

    public void setUserFlatform(String userFlatform) {
        this.userFlatform = userFlatform;
    }

}
