/*
 * Holds one QueryFlowPresentInfoBean and a list of WindowListEntity items, with accessors that
 * store and return the references as given.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.List;

public class QueryFlowPresentInfoRltBody implements Serializable {
    private static final long serialVersionUID = -114468549810151480L;

    private QueryFlowPresentInfoBean receiveInfo;

    /**
     * Same field pair as QueryHomeDialogBody, but the two classes are unrelated types, so an
     * instance of one cannot be assigned to the other.
     */
    private List<WindowListEntity> windowList;

    public QueryFlowPresentInfoBean getReceiveInfo() {
        return receiveInfo;
    }

    public void setReceiveInfo(QueryFlowPresentInfoBean receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public List<WindowListEntity> getWindowList() {
        return windowList;
    }

    public void setWindowList(List<WindowListEntity> windowList) {
        this.windowList = windowList;
    }
}
