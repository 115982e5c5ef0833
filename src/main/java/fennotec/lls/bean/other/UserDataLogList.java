/*
 * Wraps a list of UserDataLog records in a single body field, which is read and replaced through
 * its getter and setter.
 */
package fennotec.lls.bean.other;

import java.util.List;

/**
 * * @描    述：埋点需要的结构数据
 */
public class UserDataLogList {
    private List<UserDataLog> body;

    public List<UserDataLog> getBody() {
        return body;
    }

    public void setBody(List<UserDataLog> body) {
        this.body = body;
    }
}
