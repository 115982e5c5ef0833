/*
 * Wraps a QueryHomeDialogBody beside the BaseResult fields; receiveInfo and windowList are read
 * through getBody(), which is null until setBody runs.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryHomeDialogEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = 8856015690869840187L;

    private QueryHomeDialogBody body;

    public QueryHomeDialogBody getBody() {
        return body;
    }

    public void setBody(QueryHomeDialogBody body) {
        this.body = body;
    }
}
