/*
 * Holds a contact's hw_accname and hw_accnbr strings behind plain getters and setters. It is
 * Serializable with a fixed serialVersionUID, so serialized instances stay compatible while the
 * fields stay unchanged.
 */
package fennotec.lls.ui.activity.tony.call.model;

import java.io.Serializable;

public class HW_ContactsEntity implements Serializable {

    private static final long serialVersionUID = -5448125032064868200L;
    private String hw_accname;

    public String getHw_accname() {
        return hw_accname;
    }

    public void setHw_accname(String hw_accname) {
        this.hw_accname = hw_accname;
    }

    public String getHw_accnbr() {
        return hw_accnbr;
    }

    public void setHw_accnbr(String hw_accnbr) {
        this.hw_accnbr = hw_accnbr;
    }

    private String hw_accnbr;
}
