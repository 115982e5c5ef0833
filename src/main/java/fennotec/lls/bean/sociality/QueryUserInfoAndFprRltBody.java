/*
 * Holds the body of a combined user query: friend and friend-request counts, a praise count with a
 * flag, the user's sociality info, share data and a reward flag. It is a mutable bean with plain
 * getters and setters and no checks, so it is filled field by field. QueryUserInfoAndFprRltEntity
 * pairs it with a result head.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

public class QueryUserInfoAndFprRltBody implements Serializable {
    private static final long serialVersionUID = -622602165169617381L;

    /**
     * The int counts default to 0 when never set, so a missing count and a real zero look the
     * same.
     */
    private int goodFriendNum;
    private int goodFriendApplicationNum;
    private int praiseNum;
    private boolean isPraise;
    /**
     * Nested objects stay null until set, and their getters return the stored reference.
     */
    private SocialityUserInfoRltBody socialityUser;
    private SocialityUserInfoShare share;
    private boolean isReward;

    public int getGoodFriendNum() {
        return goodFriendNum;
    }

    public void setGoodFriendNum(int goodFriendNum) {
        this.goodFriendNum = goodFriendNum;
    }

    public int getGoodFriendApplicationNum() {
        return goodFriendApplicationNum;
    }

    public void setGoodFriendApplicationNum(int goodFriendApplicationNum) {
        this.goodFriendApplicationNum = goodFriendApplicationNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public SocialityUserInfoRltBody getSocialityUser() {
        return socialityUser;
    }

    public void setSocialityUser(SocialityUserInfoRltBody socialityUser) {
        this.socialityUser = socialityUser;
    }

    public SocialityUserInfoShare getShare() {
        return share;
    }

    public void setShare(SocialityUserInfoShare share) {
        this.share = share;
    }

    public boolean isReward() {
        return isReward;
    }

    public void setReward(boolean reward) {
        isReward = reward;
    }
}
