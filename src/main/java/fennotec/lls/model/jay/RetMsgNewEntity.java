/*
 * Pairs a PersonalityResult with one MessageModel named messageInfo. The setter stores the same
 * object, so later changes to that MessageModel are seen here.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class RetMsgNewEntity implements Serializable {
    private PersonalityResult result;
    private MessageModel messageInfo;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public MessageModel getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(MessageModel messageInfo) {
        this.messageInfo = messageInfo;
    }

}
