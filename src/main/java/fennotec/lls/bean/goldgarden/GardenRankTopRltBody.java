/*
 * Holds a ranking response page: the main ranking list, the friends ranking list and paging data.
 * Each is a separate field, set independently of the others.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.sociality.PageResponseEntity;

public class GardenRankTopRltBody implements Serializable {
    private static final long serialVersionUID = 8444163383884098006L;

    /**
     * 金花排名
     */
    private ArrayList<GardenRankBean> list;
    /**
     * 好友排名
     */
    private ArrayList<GardenRankBean> gardenUserFriends;
    /**
     * 分页信息
     */
    private PageResponseEntity pageResponse;

    public PageResponseEntity getPageResponse() {
        // Falls back to a new, unstored empty PageResponseEntity when none was set. Reading never
        // yields null, but edits to the fallback are discarded.
        return pageResponse == null ? new PageResponseEntity() : pageResponse;
    }

    public void setPageResponse(PageResponseEntity pageResponse) {
        this.pageResponse = pageResponse;
    }

    /**
     * Unlike getPageResponse, both list getters return null when unset and hand back the stored
     * list itself.
     */
    public ArrayList<GardenRankBean> getList() {
        return list;
    }

    public void setList(ArrayList<GardenRankBean> list) {
        this.list = list;
    }

    public ArrayList<GardenRankBean> getGardenUserFriends() {
        return gardenUserFriends;
    }

    public void setGardenUserFriends(ArrayList<GardenRankBean> gardenUserFriends) {
        this.gardenUserFriends = gardenUserFriends;
    }
}
