/*
 * Carries an event-list response: a PersonalityResult plus a list of EventsListSecEntity groups.
 * The setter stores the given list reference directly, so later changes a caller makes to that
 * list are seen through getList.
 */
package fennotec.lls.bean.base.events;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 获取活动的实体
 */
public class EventListEntity implements Serializable {

    private static final long serialVersionUID = -8333390802797472177L;
    private PersonalityResult result;
    private List<EventsListSecEntity> list;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public List<EventsListSecEntity> getList() {
        return list;
    }

    public void setList(List<EventsListSecEntity> list) {
        this.list = list;
    }


}
