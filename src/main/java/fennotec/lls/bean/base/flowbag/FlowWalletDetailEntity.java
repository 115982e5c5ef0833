/*
 * Holds five strings for one bag entry, its id and four display texts, which are read and written
 * only through getters and setters.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

/**
 * 流量钱包详情-bag信息
 */
public class FlowWalletDetailEntity implements Serializable {

	private static final long serialVersionUID = -5901370953837477703L;
	private String id;//bagId
    private String nameMsg; //名称
    /**
     * The size is stored as text, not as a number, so computing with it requires parsing by the
     * caller.
     */
    private String flowNumMsg; //流量大小
    private String detailMsg;//详情文字描述
    /**
     * The type is also plain text, and no fixed set of types is defined in this class.
     */
    private String typeMsg;//类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameMsg() {
        return nameMsg;
    }

    public void setNameMsg(String nameMsg) {
        this.nameMsg = nameMsg;
    }

    public String getFlowNumMsg() {
        return flowNumMsg;
    }

    public void setFlowNumMsg(String flowNumMsg) {
        this.flowNumMsg = flowNumMsg;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    public void setDetailMsg(String detailMsg) {
        this.detailMsg = detailMsg;
    }

    public String getTypeMsg() {
        return typeMsg;
    }

    public void setTypeMsg(String typeMsg) {
        this.typeMsg = typeMsg;
    }
}
