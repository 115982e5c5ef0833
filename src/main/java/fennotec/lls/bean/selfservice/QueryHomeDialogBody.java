/*
 * Holds one QueryFlowPresentInfoBean as receiveInfo and a list of WindowListEntity items, the same
 * field pair as QueryFlowPresentInfoRltBody but in a separate type.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.List;

public class QueryHomeDialogBody implements Serializable {
    private static final long serialVersionUID = 6715658924028664378L;

    private QueryFlowPresentInfoBean receiveInfo;

    private List<WindowListEntity> windowList;

    public QueryFlowPresentInfoBean getReceiveInfo() {
        return receiveInfo;
    }

    public void setReceiveInfo(QueryFlowPresentInfoBean receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    /**
     * Returns the stored reference, so changes made to the list through it affect this body.
     */
    public List<WindowListEntity> getWindowList() {
        return windowList;
    }

    public void setWindowList(List<WindowListEntity> windowList) {
        this.windowList = windowList;
    }
}
