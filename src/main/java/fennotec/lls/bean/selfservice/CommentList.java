/*
 * BaseResult holding a CommentListEntity body that is null until setBody is called.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

public class CommentList extends BaseResult {

    private CommentListEntity body;

    public CommentListEntity getBody() {
        return body;
    }

    public void setBody(CommentListEntity body) {
        this.body = body;
    }
}
