/*
 * Wraps a result as a BaseResultHead head plus a QueryUserInfoAndFprRltBody body, each settable on
 * its own. It holds the head as a field instead of extending BaseResult.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

public class QueryUserInfoAndFprRltEntity implements Serializable {
    private static final long serialVersionUID = -2991491392249340322L;
    private BaseResultHead head;
    /**
     * Null until setBody is called.
     */
    private QueryUserInfoAndFprRltBody body;

    public BaseResultHead getHead() {
        return head;
    }

    public void setHead(BaseResultHead head) {
        this.head = head;
    }

    public QueryUserInfoAndFprRltBody getBody() {
        return body;
    }

    public void setBody(QueryUserInfoAndFprRltBody body) {
        this.body = body;
    }
}
