/*
 * Body holding a single QueryBroadBandBean; the field stays null until setBroadBand is called, and
 * the getter returns that same reference.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class QueryBroadBandInfoBody implements Serializable {
    private static final long serialVersionUID = 4576595758259346706L;
    private QueryBroadBandBean broadBand;

    public QueryBroadBandBean getBroadBand() {
        return broadBand;
    }

    public void setBroadBand(QueryBroadBandBean broadBand) {
        this.broadBand = broadBand;
    }
}
