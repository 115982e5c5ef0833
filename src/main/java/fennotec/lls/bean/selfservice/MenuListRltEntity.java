package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

/**
 * Shares its serialVersionUID with MenuListRltBody; the two classes still serialize independently
 * because the id is scoped to each class.
 */
public class MenuListRltEntity implements Serializable {
    private static final long serialVersionUID = 3296060548505756849L;

    private BaseResultHead head;

    /**
     * Null when the response carries no body, so guard before reading menuList.
     */
    private MenuListRltBody body;

    /**
     * @return the head
     */
    public BaseResultHead getHead() {
        return head;
    }

    /**
     * @param head the head to set
     */
    public void setHead(BaseResultHead head) {
        this.head = head;
    }

    /**
     * @return the body
     */
    public MenuListRltBody getBody() {
        return body;
    }

    /**
     * @param body the body to set
     */
    public void setBody(MenuListRltBody body) {
        this.body = body;
    }

}
