package fennotec.lls.bean.sociality;

public class ServiceReplyUnreadBean{

    /**
     * The count is held as a String and is null until set, so numeric use needs parsing first.
     */
    private String unreadCnt;   //未读回复数

    public String getUnreadCnt() {
        return unreadCnt;
    }

    public void setUnreadCnt(String unreadCnt) {
        this.unreadCnt = unreadCnt;
    }
}
