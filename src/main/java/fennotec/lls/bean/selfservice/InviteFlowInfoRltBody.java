package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * Body of the invite response: remaining share chances, shareable data amount and the share link
 * content.
 */
public class InviteFlowInfoRltBody implements Serializable {
    private static final long serialVersionUID = -1219064466071765248L;

    /**
     * Kept as a String, so a count like "3" must be parsed before comparing or decrementing.
     */
    private String shareNum; // 分享机会

    private String shareFlow; // 可分享流量

    /**
     * May be null when the response carries no link, so callers should check before building a
     * share.
     */
    private ShareLinksEntity share; // 分享链接内容

    /**
     * @return the shareNum
     */
    public String getShareNum() {
        return shareNum;
    }

    /**
     * @param shareNum the shareNum to set
     */
    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    /**
     * @return the shareFlow
     */
    public String getShareFlow() {
        return shareFlow;
    }

    /**
     * @param shareFlow the shareFlow to set
     */
    public void setShareFlow(String shareFlow) {
        this.shareFlow = shareFlow;
    }

    /**
     * @return the share
     */
    public ShareLinksEntity getShare() {
        return share;
    }

    /**
     * @param share the share to set
     */
    public void setShare(ShareLinksEntity share) {
        this.share = share;
    }

}
