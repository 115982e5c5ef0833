/*
 * Body of a message detail response: share link data, a button image string and a list of
 * MsgDetailItem entries, where per the note beside the list each entry pairs a buninessKey such as
 * title with a buninessValue. All fields are stored and returned as given.
 */
package fennotec.lls.bean.selfservice;

import java.util.List;

public class MsgDetailEntity {
    private ShareLinksEntity shareRes;

    private String buttonImage;

    /**
     * buninessKey : title
     * buninessValue : 标题
     */

    private List<MsgDetailItem> detailContent;

    public ShareLinksEntity getShareRes() {
        return shareRes;
    }

    public void setShareRes(ShareLinksEntity shareRes) {
        this.shareRes = shareRes;
    }

    public String getButtonImage() {
        return buttonImage;
    }

    public void setButtonImage(String buttonImage) {
        this.buttonImage = buttonImage;
    }

    public List<MsgDetailItem> getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(List<MsgDetailItem> detailContent) {
        this.detailContent = detailContent;
    }
}
