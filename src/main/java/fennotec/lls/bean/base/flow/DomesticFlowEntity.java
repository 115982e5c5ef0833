/*
 * Adds nothing to MainFlowEntity; its own type alone distinguishes domestic flow entries.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;

/**
 * 国内流量
 */
public class DomesticFlowEntity extends MainFlowEntity implements Serializable {

    private static final long serialVersionUID = 3414504394175953643L;

}
