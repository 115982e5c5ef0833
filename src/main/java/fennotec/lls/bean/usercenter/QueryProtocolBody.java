/*
 * Holds the two string values of a protocol query response body, the dialog content and a dialog
 * flag, through plain getters and setters.
 */
package fennotec.lls.bean.usercenter;

import java.io.Serializable;

/**
 * 协议响应body
 */
public class QueryProtocolBody implements Serializable {
    private String dialogContent;
    private String dialogFlag;

    public String getDialogContent() {
        return dialogContent;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public String getDialogFlag() {
        return dialogFlag;
    }

    public void setDialogFlag(String dialogFlag) {
        this.dialogFlag = dialogFlag;
    }
}
