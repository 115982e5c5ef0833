/*
 * Wraps one AccountBalanceEntity as the body of a BaseResult; body stays null until setBody is
 * called.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

public class AccountBalance extends BaseResult {

    private AccountBalanceEntity body;

    public AccountBalanceEntity getBody() {
        return body;
    }

    public void setBody(AccountBalanceEntity body) {
        this.body = body;
    }
}
