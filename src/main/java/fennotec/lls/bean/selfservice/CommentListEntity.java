/*
 * Groups a like URL, a list of CommentListInfo items and a PageBean giving the total size for
 * paging; the list is stored and returned as the same reference, never copied.
 */
package fennotec.lls.bean.selfservice;

import java.util.List;

public class CommentListEntity {
    private String commentLikeUrl;
    private List<CommentListInfo> commentInfoList;
    private PageBean pageEvt;

    public String getCommentLikeUrl() {
        return commentLikeUrl;
    }

    public void setCommentLikeUrl(String commentLikeUrl) {
        this.commentLikeUrl = commentLikeUrl;
    }

    public List<CommentListInfo> getCommentInfoList() {
        return commentInfoList;
    }

    public void setCommentInfoList(List<CommentListInfo> commentInfoList) {
        this.commentInfoList = commentInfoList;
    }

    public PageBean getPageEvt() {
        return pageEvt;
    }

    public void setPageEvt(PageBean pageEvt) {
        this.pageEvt = pageEvt;
    }

    /**
     * Static nested, so it can be created without an outer instance; totalSize is a primitive int
     * and reads 0 when never set, not null.
     */
    public static class PageBean {

        private int totalSize;

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }
    }


}
