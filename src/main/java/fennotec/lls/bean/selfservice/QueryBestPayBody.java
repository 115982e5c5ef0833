/*
 * Serializable body whose single field bestPayInfo holds one QueryBestPayBean; reading it before
 * setBestPayInfo runs gives null.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class QueryBestPayBody implements Serializable {

    private static final long serialVersionUID = -1180149624299756834L;

    private QueryBestPayBean bestPayInfo;

    public QueryBestPayBean getBestPayInfo() {
        return bestPayInfo;
    }

    public void setBestPayInfo(QueryBestPayBean bestPayInfo) {
        this.bestPayInfo = bestPayInfo;
    }

}
