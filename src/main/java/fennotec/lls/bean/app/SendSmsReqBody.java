/*
 * Carries two strings, an account number and an SMS type, as one Serializable object; neither is
 * validated or defaulted here, so both stay null until set.
 */
package fennotec.lls.bean.app;

import java.io.Serializable;

public class SendSmsReqBody implements Serializable {

    private static final long serialVersionUID = 4880189455026140359L;
    private String accNbr;
    private String sendType;//短信类型

    public String getAccNbr() {
        return accNbr;
    }

    public void setAccNbr(String accNbr) {
        this.accNbr = accNbr;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
