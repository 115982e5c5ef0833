/*
 * Holds a result object, a send id string and a list of share entries, with setters that store the
 * given values and getters that return them unchanged.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 包含分享链接的
 */
public class SendFlowWalletModel implements Serializable {

	private static final long serialVersionUID = 6856206612547479732L;
	private PersonalityResult result;
    private String sendId; //红包唯一id
    /**
     * The list is kept by reference and may be null or empty, so check it before reading entries.
     */
    private List<SendFlowWalletEntity> shareList; //分享链接列表

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public List<SendFlowWalletEntity> getShareList() {
        return shareList;
    }

    public void setShareList(List<SendFlowWalletEntity> shareList) {
        this.shareList = shareList;
    }
}
