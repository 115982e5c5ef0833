/*
 * Serializable pair of strings, bestPayAccount and balance, stored without checks; the balance
 * must be parsed by callers before any arithmetic.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class QueryBestPayBean implements Serializable {

    private static final long serialVersionUID = 2448416933408477119L;

    private String bestPayAccount;

    private String balance;

    public String getBestPayAccount() {
        return bestPayAccount;
    }

    public void setBestPayAccount(String bestPayAccount) {
        this.bestPayAccount = bestPayAccount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

}
