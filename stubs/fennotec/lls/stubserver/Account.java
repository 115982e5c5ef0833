package fennotec.lls.stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's server (issue 3): one customer account as the stand-in keeps it in memory.
 * The caller seeds it (StubServer.addAccount, then the public fields); the handlers read and change it.
 */
public class Account {
    public final String accNbr;
    public String password;
    /** Balance in yuan. */
    public BigDecimal balance = BigDecimal.ZERO;
    /** The month's data allowance and what is used of it, in MB. */
    public long flowTotalMb;
    public long flowUsedMb;
    /** Credit points (积分), gold coins, the flow wallet (MB) and unopened red bags. */
    public long credit;
    public long goldCoins;
    public long flowWalletMb;
    public final List<String> redBags = new ArrayList<String>();
    /** Orders (name and amount in yuan), messages (newest last) and the family members' numbers. */
    public final List<Order> orders = new ArrayList<Order>();
    public final List<String> messages = new ArrayList<String>();
    public final List<String> familyMembers = new ArrayList<String>();
    /** The flow wallet's 6-digit pay password, null until one is set. */
    public String payPassword;
    public String name = "";
    public String cityCode = "028";
    /** The gold in each ripe fruit of the gold park, friend requests (the applicants' numbers) and friends. */
    public final List<Integer> gardenFruits = new ArrayList<Integer>();
    public final List<String> friendApplications = new ArrayList<String>();
    public final List<String> friends = new ArrayList<String>();
    /** Goods ids whose order this account has confirmed with an SMS code (UtilHandlers). */
    public final List<String> verifiedOrderGoods = new ArrayList<String>();
    /** Whether today's sign-in is done (the home page's red dot). */
    public boolean signedInToday;

    public Account(String accNbr, String password) {
        this.accNbr = accNbr;
        this.password = password;
    }

    public long flowRemainMb() {
        return Math.max(0, flowTotalMb - flowUsedMb);
    }

    /** This month's spending: the sum of the orders. */
    public BigDecimal spent() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order order : orders) {
            sum = sum.add(order.amount);
        }
        return sum;
    }

    public static class Order {
        public final String name;
        public final BigDecimal amount;

        public Order(String name, BigDecimal amount) {
            this.name = name;
            this.amount = amount;
        }
    }
}
