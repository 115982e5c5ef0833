/*
 * Adds nothing to MainFlowEntity; its own type alone marks province flow entries.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;

/**
 * 省内流量
 */
public class ProvinceFlowEntity extends MainFlowEntity implements Serializable {

    private static final long serialVersionUID = -1888347663233914842L;

}
