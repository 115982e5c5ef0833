/*
 * Result object that does not extend BaseResult; instead it keeps its own BaseResultHead head
 * field next to a QueryLableImgListBody body, each with a plain getter and setter.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

public class QueryLableImgListEntity implements Serializable {
    private static final long serialVersionUID = -9161378039935033715L;
    private BaseResultHead head;
    private QueryLableImgListBody body;

    public BaseResultHead getHead() {
        return head;
    }

    public void setHead(BaseResultHead head) {
        this.head = head;
    }

    public QueryLableImgListBody getBody() {
        return body;
    }

    public void setBody(QueryLableImgListBody body) {
        this.body = body;
    }
}
