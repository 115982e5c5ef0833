/*
 * Collects the id of each activity and saves the list under the key "eventListID" through
 * SDKTools.putArrayList. A null or empty input list saves nothing.
 */
package fennotec.lls.presenter;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.activity.QueryActivityList;
import fennotec.lls.util.SDKTools;

public class EventListFragPstr {


    /**
     * 处理数据获取actId,并保存
     */
    public static void saveEventListActId(ArrayList<QueryActivityList> queryActivityList) {
        if (queryActivityList == null || queryActivityList.size() == 0) {
            return;
        }

        List<String> actIdList = new ArrayList<String>();
        try {
            // If reading any id throws, for example on a null element, this call stores nothing.
            for (int i = 0; i < queryActivityList.size(); i++) {
                actIdList.add(queryActivityList.get(i).getId());
            }

        } catch (Exception e) {
            actIdList = null;
            e.printStackTrace();
        }
        if (actIdList != null) {
            // The cast holds because the list was created as an ArrayList.
            SDKTools.putArrayList("eventListID", (ArrayList<String>) actIdList);
        }
    }


}
