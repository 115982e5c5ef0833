package fennotec.lls.stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server: one customer account as the stand-in keeps it in memory.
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
    /** The package's voice minutes and SMS, and what is used of them (MyComboAty's tabs). */
    public long voiceTotalMin, voiceUsedMin, smsTotal, smsUsed;
    /** Credit points (积分), gold coins, the flow wallet (MB) and unopened red bags. */
    public long credit;
    public long goldCoins;
    public long flowWalletMb;
    public final List<String> redBags = new ArrayList<String>();
    /** Orders (name and amount in yuan), messages (newest last) and the family members' numbers. */
    public final List<Order> orders = new ArrayList<Order>();
    public final List<String> messages = new ArrayList<String>();
    /** The messages opened (read), by the entries of messages themselves. */
    public final Set<String> readMessages = Collections.newSetFromMap(new IdentityHashMap<String, Boolean>());
    /** Each message's fixed id, in step with messages: a message added gets the next one, none is used twice. */
    private final List<Long> messageIds = new ArrayList<Long>();
    /** When each message came (yyyy-MM-dd HH:mm:ss), in step with its id: stamped as the id is given. */
    private final List<String> messageTimes = new ArrayList<String>();
    private long lastMessageId;
    public final List<String> familyMembers = new ArrayList<String>();
    /** Phone bill recharges paid (number topped up as name, amount in yuan), oldest first. */
    public final List<Order> recharges = new ArrayList<Order>();
    /** Feedback sent (意见反馈), oldest first: {contentType 建议 or 咨询, osVersion, deviceModel, content}. */
    public final List<String[]> feedback = new ArrayList<String[]>();
    /** The shares the app reported, oldest first: {shareId, shareState "1" shared or "0" not}. */
    public final List<String[]> shareLog = new ArrayList<String[]>();
    /** The home-wifi sign-ins the app logged, oldest first: {broadbandAccount, accNbr, retCode, retMessage}. */
    public final List<String[]> wifiLoginLog = new ArrayList<String[]>();
    /** The phone bill vouchers (优惠券) held: a recharge order that uses one takes it. */
    public final List<Voucher> vouchers = new ArrayList<Voucher>();
    /** The flow wallet's 6-digit pay password, null until one is set. */
    public String payPassword;
    public String name = "";
    public String cityCode = "028";
    /** The gold in each ripe fruit of the gold park, friend requests (the applicants' numbers) and friends. */
    public final List<Integer> gardenFruits = new ArrayList<Integer>();
    public final List<String> friendApplications = new ArrayList<String>();
    public final List<String> friends = new ArrayList<String>();
    /** Sex ("0" woman, "1" man, "" not given) and the last location the app reported (0, 0 until then). */
    public String sex = "";
    public double longitude, latitude;
    /** Goods ids whose order this account has confirmed with an SMS code (UtilHandlers). */
    public final List<String> verifiedOrderGoods = new ArrayList<String>();
    /** The push binding the app last sent (UtilHandlers /lls/pushUser), null until one is sent. */
    public String pushUserId;
    public String pushChannelId;
    /** The apps the phone reported as newly installed, "name version" each (/lls/addUserFlowInfo). */
    public final List<String> reportedApps = new ArrayList<String>();
    /** The market apps whose download has earned this account its gold (/lls/appGiveGold). */
    public final List<String> goldRewardedApps = new ArrayList<String>();
    /** The gold league (tribe) this account is in, or null, and the gold it gave the tribe's coffers. */
    public String tribeId;
    public long tribeDonated;
    /** The nickname this account registered in the gold league with (registerTribeUser), null until it registers. */
    public String tribeNickname;
    /** The gender it registered with there, M or G, null until then. */
    public String tribeGender;
    /** The star level (星级, 1 to 7) of the star members' club, 0 for none. */
    public int starLevel;
    /** Whether today's sign-in is done (the home page's red dot). */
    public boolean signedInToday;
    /** The code of the last captcha picture shown to this user, and the last 4-digit code newRandomCode gave. */
    public String pictureCode;
    public String randomCode;
    /** Whether offers and events are pushed to this account (LocalPushAty's message switch). */
    public boolean pushMessages = true;
    /** The people this account invited, each with the flow (MB) it earns and whether that is claimed. */
    public final List<Invite> invites = new ArrayList<Invite>();
    /** The events this account joined, by type (e.g. 进行中): their names. */
    public final Map<String, List<String>> events = new LinkedHashMap<String, List<String>>();
    /** Gold got or spent, oldest first: {actionType PLUS or MINUS, description, goldNum, createTime}. */
    public final List<String[]> goldLog = new ArrayList<String[]>();
    /** Credit exchanges (积分兑换), oldest first: {time, goods name, credit spent}. */
    public final List<String[]> creditLog = new ArrayList<String[]>();
    /** The password of this number's calling service (想家) account, null until HwHandlers opens it. */
    public String hwPassword;

    public Account(String accNbr, String password) {
        this.accNbr = accNbr;
        this.password = password;
    }

    /** The messages' ids, by position (my messages list them by it): a message added since gets its id here. */
    List<Long> messageIds() {
        while (messageIds.size() < messages.size()) {
            messageIds.add(++lastMessageId);
            messageTimes.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return messageIds;
    }

    /** When the message at a position came. */
    String messageTime(int position) {
        messageIds();
        return messageTimes.get(position);
    }

    /** A message that comes now: it takes its id and time at once. */
    void addMessage(String text) {
        messages.add(text);
        messageIds();
    }

    /** Removes a message, with its id. */
    void removeMessage(int position) {
        messageIds().remove(position);
        messageTimes.remove(position);
        messages.remove(position);
    }

    public long flowRemainMb() {
        return Math.max(0, flowTotalMb - flowUsedMb);
    }

    /** This month's use by day, in MB: flowUsedMb spread evenly over days 1..today, the odd MB on the first days. */
    public long[] flowUsedByDayMb(int today) {
        long[] days = new long[today];
        for (int i = 0; i < today; i++) {
            days[i] = flowUsedMb / today + (i < flowUsedMb % today ? 1 : 0);
        }
        return days;
    }

    /** This month's spending: the sum of the orders. */
    public BigDecimal spent() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order order : orders) {
            sum = sum.add(order.amount);
        }
        return sum;
    }

    public static class Invite {
        public final String accNbr;
        public final long flowMb;
        public boolean claimed;

        public Invite(String accNbr, long flowMb) {
            this.accNbr = accNbr;
            this.flowMb = flowMb;
        }
    }

    public static class Voucher {
        public final String id;
        public final String name;
        /** Its value in yuan, and the last day it can be used (yyyy-MM-dd). */
        public final int price;
        public final String endTime;

        public Voucher(String id, String name, int price, String endTime) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.endTime = endTime;
        }
    }

    public static class Order {
        public final String name;
        public final BigDecimal amount;
        /** When it was made. */
        public final Date time = new Date();

        public Order(String name, BigDecimal amount) {
            this.name = name;
            this.amount = amount;
        }
    }
}
