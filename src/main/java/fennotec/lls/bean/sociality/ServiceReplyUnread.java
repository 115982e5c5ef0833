/*
 * Result carrying the unread service-reply count: BaseResult's inherited fields plus a
 * ServiceReplyUnreadBean body.
 */
package fennotec.lls.bean.sociality;

import fennotec.lls.bean.base.BaseResult;

public class ServiceReplyUnread extends BaseResult {
    private ServiceReplyUnreadBean body;

    public ServiceReplyUnreadBean getBody() {
        return body;
    }

    public void setBody(ServiceReplyUnreadBean body) {
        this.body = body;
    }
}
