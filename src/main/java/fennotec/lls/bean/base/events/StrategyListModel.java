/*
 * Wraps a strategy-list response: a PersonalityResult and a flat list of EventsDetailEntity
 * records, unlike EventListEntity, which groups its details under type names. Both fields are
 * plain storage with no defaults, so either may be null.
 */
package fennotec.lls.bean.base.events;
import fennotec.lls.bean.activity.EventsDetailEntity;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class StrategyListModel implements Serializable {

    private static final long serialVersionUID = 5849929686471376898L;
    private PersonalityResult result;

    public List<EventsDetailEntity> getList() {
        return list;
    }

    public void setList(List<EventsDetailEntity> list) {
        this.list = list;
    }

    private List<EventsDetailEntity> list;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }
}
