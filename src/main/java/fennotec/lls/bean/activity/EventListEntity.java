/*
 * Holds a list of activity-type groups, each an EventsListSecEntity with its own activity list;
 * the list stays null until set.
 */
package fennotec.lls.bean.activity;

import java.io.Serializable;
import java.util.List;

public class EventListEntity implements Serializable {

    private static final long serialVersionUID = -8333390802797472177L;
    private List<EventsListSecEntity> list;

    public List<EventsListSecEntity> getList() {
        return list;
    }

    public void setList(List<EventsListSecEntity> list) {
        this.list = list;
    }
}
