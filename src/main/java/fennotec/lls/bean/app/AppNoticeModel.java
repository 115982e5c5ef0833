/*
 * Wraps one AppNoticeEntity under the result property as a Serializable holder; the value stays
 * null until setResult is called.
 */
package fennotec.lls.bean.app;

import java.io.Serializable;

public class AppNoticeModel implements Serializable {

    private static final long serialVersionUID = -1805859319657480249L;
    private AppNoticeEntity result;

    public AppNoticeEntity getResult() {
        return result;
    }

    public void setResult(AppNoticeEntity result) {
        this.result = result;
    }

}
