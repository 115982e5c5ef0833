/*
 * Account query response: BaseResult made Serializable and extended with one QueryAccountBody body
 * holding the month titles, discounts and chart items.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryAccountEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = -2582608326866876161L;

    private QueryAccountBody body;

    public QueryAccountBody getBody() {
        return body;
    }

    public void setBody(QueryAccountBody body) {
        this.body = body;
    }

}
