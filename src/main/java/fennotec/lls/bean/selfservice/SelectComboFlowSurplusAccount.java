/*
 * Groups one account's in-plan remaining-allowance result: a sale name plus four ComboCmnModel
 * references for data, voice, SMS and tele. Getters hand back the stored references themselves, so
 * changing a returned model changes this account too.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 
 *  Description: 查询套内流量剩余情况account类基本信息
 */
public class SelectComboFlowSurplusAccount implements Serializable {

    /**
     * Serialization version id; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 1911284438560064820L;
    
    /**商品销售名称*/
    private String saleName;
    /**流量数据*/
    private ComboCmnModel flow;
    /**流量语音*/
    private ComboCmnModel voice;
    /**流量短信*/
    private ComboCmnModel sms;
    /**流量体彩*/
    private ComboCmnModel tele;
    
    public String getSaleName() {
        return saleName;
    }
    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }
    /**
     * Each of the four models is null until its setter runs, so check before dereferencing.
     */
    public ComboCmnModel getFlow() {
        return flow;
    }
    public void setFlow(ComboCmnModel flow) {
        this.flow = flow;
    }
    public ComboCmnModel getVoice() {
        return voice;
    }
    public void setVoice(ComboCmnModel voice) {
        this.voice = voice;
    }
    public ComboCmnModel getSms() {
        return sms;
    }
    public void setSms(ComboCmnModel sms) {
        this.sms = sms;
    }
    public ComboCmnModel getTele() {
        return tele;
    }
    public void setTele(ComboCmnModel tele) {
        this.tele = tele;
    }
    
}
