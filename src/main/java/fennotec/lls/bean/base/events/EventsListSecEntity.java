/*
 * Groups event details under one type name and can travel either by Java serialization or as an
 * Android Parcel. writeToParcel and the Parcel constructor form a pair: the name string is written
 * and read first, then the typed list, and the two orders must match or the fields are read back
 * misaligned.
 */
package fennotec.lls.bean.base.events;
import fennotec.lls.bean.activity.EventsDetailEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class EventsListSecEntity implements Serializable,Parcelable {
    private static final long serialVersionUID = 6165415215078621847L;
    private String actTypeName;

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

    private List<EventsDetailEntity> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must mirror the reads in the Parcel constructor: the name first,
        // then the list.
        dest.writeString(actTypeName);
        dest.writeTypedList(list);
    }

    public EventsListSecEntity() {
    }

    protected EventsListSecEntity(Parcel in) {
        actTypeName = in.readString();
        // Rebuilds each element with EventsDetailEntity.CREATOR; a list written as null comes back
        // as null rather than empty.
        list = in.createTypedArrayList(EventsDetailEntity.CREATOR);
    }

    /**
     * Android recreates instances from a Parcel through this field, which is why it must be
     * public, static and named CREATOR.
     */
    public static final Creator<EventsListSecEntity> CREATOR = new Creator<EventsListSecEntity>() {
        @Override
        public EventsListSecEntity createFromParcel(Parcel in) {
            return new EventsListSecEntity(in);
        }

        @Override
        public EventsListSecEntity[] newArray(int size) {
            return new EventsListSecEntity[size];
        }
    };
}
