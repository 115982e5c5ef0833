/*
 * Response whose body is a list of MsgLookCountEntity rather than a single object; the list is
 * held as given and is null until set.
 */
package fennotec.lls.bean.selfservice;

import java.util.List;

import fennotec.lls.bean.base.BaseResult;

public class MsgLookCount extends BaseResult {

    private List<MsgLookCountEntity> body;

    public List<MsgLookCountEntity> getBody() {
        return body;
    }

    public void setBody(List<MsgLookCountEntity> body) {
        this.body = body;
    }
}
