/*
 * Holds the response for an event opened from the message list: a PersonalityResult paired with
 * one EventsDetailEntityOld record, both stored and returned through plain accessors with no
 * checks. For Java serialization to succeed, any non-null value in either field must itself be
 * serializable.
 */
package fennotec.lls.bean.base.events;
import fennotec.lls.bean.selfservice.EventsDetailEntityOld;
import fennotec.lls.bean.activity.EventsDetailEntity;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 从消息列表进入，接受请求返回的对象
 */
public class EventDetailFromMsgList implements Serializable {
    private static final long serialVersionUID = 88302872596254375L;
    private PersonalityResult result;
    private EventsDetailEntityOld activityInfo;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public EventsDetailEntityOld getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(EventsDetailEntityOld activityInfo) {
        this.activityInfo = activityInfo;
    }
}
