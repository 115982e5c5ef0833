/*
 * Models the body of a card item as a name, a code and a nested action object. The static nested
 * class carries the card URL, the operation type, title and code, and a visit card code. Both
 * classes implement Serializable, so an item and its action can be serialized together.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

//更多卡片item中的body
public class HomeCardItemBody implements Serializable{
    private String cardName;
    private String cardCode;
    /**
     * The action is a separate object and may be null, so callers check getAction() before reading
     * the URL or operation fields through it.
     */
    private HomeCardItemBodyAction action;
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
    public HomeCardItemBodyAction getAction() {
        return action;
    }
    public void setAction(HomeCardItemBodyAction action) {
        this.action = action;
    }
    /**
     * A static nested class, so it can be built and filled on its own without an enclosing
     * HomeCardItemBody; its fields match HomeCardItemBottomAction, but it is a distinct type and
     * the two cannot be assigned to each other.
     */
    public static class HomeCardItemBodyAction implements Serializable {
        private String cardUrl;
        private String operationType;
        private String opTitle;
        private String opCode;
        /**
         * visitCardCode is held by the action separately from the outer cardCode, so the two codes
         * can differ.
         */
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
