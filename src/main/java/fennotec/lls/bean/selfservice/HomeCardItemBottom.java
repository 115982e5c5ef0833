/*
 * Models one bottom card as a name, a code and a nested action object, and mirrors
 * HomeCardItemBody field for field. The static nested action class holds the URL, the operation
 * type, title and code, and a visit card code. Both classes implement Serializable, so a card and
 * its action are serialized together.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

//每个底部卡片的bean
public class HomeCardItemBottom implements Serializable {
    private String cardName;
    private String cardCode;
    /**
     * Null until setAction is called, so code that opens a card checks getAction() before reading
     * its URL or operation type.
     */
    private HomeCardItemBottomAction action;
    public String getCardName() {
        return cardName;
    }
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
    public String getCardCode() {
        return cardCode;
    }
    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }
    public HomeCardItemBottomAction getAction() {
        return action;
    }
    public void setAction(HomeCardItemBottomAction action) {
        this.action = action;
    }
    
    /**
     * A static nested class that can be built without an outer instance; it has the same fields as
     * HomeCardItemBodyAction, but Java treats the two as unrelated types, so converting between
     * them means copying each field.
     */
    public static class HomeCardItemBottomAction implements Serializable {
        private String cardUrl;
        private String operationType;
        private String opTitle;
        private String opCode;
        private String visitCardCode;
        public String getVisitCardCode() {
            return visitCardCode;
        }
        public void setVisitCardCode(String visitCardCode) {
            this.visitCardCode = visitCardCode;
        }
        public String getOpCode() {
            return opCode;
        }
        public void setOpCode(String opCode) {
            this.opCode = opCode;
        }
        public String getOpTitle() {
            return opTitle;
        }
        public void setOpTitle(String opTitle) {
            this.opTitle = opTitle;
        }
        public String getOperationType() {
            return operationType;
        }
        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }
        public String getCardUrl() {
            return cardUrl;
        }
        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }
    }
}
