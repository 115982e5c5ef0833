/*
 * Collects a result object, the figures from QueryFlowCountEntity, a page object and the list of
 * wallet entries into one holder, with plain getters and setters and no validation.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 流量钱包列表
 */
public class QueryFlowWalletListModel implements Serializable {

	private static final long serialVersionUID = 1504562781540467576L;
	private PersonalityResult result;
    private QueryFlowCountEntity flowCount;
    /**
     * The page and the list are set independently, so nothing here keeps the list size consistent
     * with the page values.
     */
    private QueryFlowPageEntity page;
    private List<QueryFlowWalletListEntity> list;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public QueryFlowCountEntity getFlowCount() {
        return flowCount;
    }

    public void setFlowCount(QueryFlowCountEntity flowCount) {
        this.flowCount = flowCount;
    }

    public QueryFlowPageEntity getPage() {
        return page;
    }

    public void setPage(QueryFlowPageEntity page) {
        this.page = page;
    }

    public List<QueryFlowWalletListEntity> getList() {
        return list;
    }

    public void setList(List<QueryFlowWalletListEntity> list) {
        this.list = list;
    }
}
