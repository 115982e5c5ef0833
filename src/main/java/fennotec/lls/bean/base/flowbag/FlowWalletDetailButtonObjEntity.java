/*
 * Groups a popup text, a button text and a guide type into one serializable holder with plain
 * accessors and no validation.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

public class FlowWalletDetailButtonObjEntity implements Serializable {

	private static final long serialVersionUID = 8828800353081351064L;
	private String msg;//弹窗文案
    private String buttonMsg;//按钮文案
    /**
     * The guide type is a free-form String, and nothing here defines its allowed values, so
     * callers must agree on them.
     */
    private String guideType;//引导方式

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getButtonMsg() {
        return buttonMsg;
    }

    public void setButtonMsg(String buttonMsg) {
        this.buttonMsg = buttonMsg;
    }

    public String getGuideType() {
        return guideType;
    }

    public void setGuideType(String guideType) {
        this.guideType = guideType;
    }
}
