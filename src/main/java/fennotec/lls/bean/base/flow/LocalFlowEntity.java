/*
 * Adds nothing to MainFlowEntity; its own type alone marks local flow entries.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;

/**
 * 本地流量
 */
public class LocalFlowEntity extends MainFlowEntity implements Serializable {

    private static final long serialVersionUID = 2319181583488211923L;

}
