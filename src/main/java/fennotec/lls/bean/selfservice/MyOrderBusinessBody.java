/*
 * Body of the order business response: the orderBusinessEvtList of MyOrderBusinessBean entries,
 * stored by reference and null until set.
 */
package fennotec.lls.bean.selfservice;

import java.util.List;

public class MyOrderBusinessBody {
    private List<MyOrderBusinessBean> orderBusinessEvtList;

    public List<MyOrderBusinessBean> getOrderBusinessEvtList() {
        return orderBusinessEvtList;
    }

    public void setOrderBusinessEvtList(List<MyOrderBusinessBean> orderBusinessEvtList) {
        this.orderBusinessEvtList = orderBusinessEvtList;
    }
}
