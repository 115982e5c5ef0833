/*
 * Serializable holder of two string fields, hw_accname and hw_accnbr, with no logic beyond one
 * getter and one setter for each; both stay null until set.
 */
package fennotec.lls.activity.tony.hw.model;

import java.io.Serializable;

public class HW_ContactsEntity implements Serializable {

    private static final long serialVersionUID = -5448125032064868200L;

    private String hw_accname;
    private String hw_accnbr;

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

}
