/*
 * Groups activities under one activity-type name and can be passed either through Java
 * serialization or as an Android Parcel. Its parcel form is the name followed by the nested list,
 * and each element is written by EventsDetailEntity's own writeToParcel. A change to that class's
 * field order therefore changes this format too.
 */
package fennotec.lls.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class EventsListSecEntity implements Serializable, Parcelable {

    private static final long serialVersionUID = 6165415215078621847L;
    private String actTypeName;//活动类型名称
    private List<EventsDetailEntity> list;

    public String getActTypeName() {
        return actTypeName;
    }

    public void setActTypeName(String actTypeName) {
        this.actTypeName = actTypeName;
    }

    public List<EventsDetailEntity> getList() {
        return list;
    }

    public void setList(List<EventsDetailEntity> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the name, then the typed list; a null list is recorded as null by writeTypedList. The
     * CREATOR below reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actTypeName);
        dest.writeTypedList(list);
    }

    public static final Parcelable.Creator<EventsListSecEntity> CREATOR = new Parcelable.Creator<EventsListSecEntity>() {
        @Override
        public EventsListSecEntity createFromParcel(Parcel in) {
            EventsListSecEntity entity = new EventsListSecEntity();
            entity.actTypeName = in.readString();
            // createTypedArrayList reads the count written by writeTypedList and builds each
            // element with EventsDetailEntity.CREATOR; a list written as null comes back as null,
            // and an empty list comes back as an empty ArrayList.
            entity.list = in.createTypedArrayList(EventsDetailEntity.CREATOR);
            return entity;
        }

        @Override
        public EventsListSecEntity[] newArray(int size) {
            return new EventsListSecEntity[size];
        }
    };
}
