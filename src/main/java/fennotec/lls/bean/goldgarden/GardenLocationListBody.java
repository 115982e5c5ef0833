/*
 * Holds one page of nearby garden users as GardenRankBean items, together with the paging data for
 * that page.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.sociality.PageResponseEntity;

public class GardenLocationListBody implements Serializable {
    private static final long serialVersionUID = -4409783058842359691L;

    /**
     * 推荐好友列表
     */
    private List<GardenRankBean> list;

    private PageResponseEntity pageResponse;

    public List<GardenRankBean> getList() {
        return list;
    }

    public void setList(List<GardenRankBean> list) {
        this.list = list;
    }

    public PageResponseEntity getPageResponse() {
        // With no paging data set, this returns a new empty PageResponseEntity that is not stored.
        // Changes to it are lost; call setPageResponse to keep one.
        return pageResponse == null ? new PageResponseEntity() : pageResponse;
    }

    public void setPageResponse(PageResponseEntity pageResponse) {
        this.pageResponse = pageResponse;
    }
}
