package fennotec.lls.bean.goldcenter;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 好友实体类
 */
public class RedbagContactsEntity extends RedbagMainListEntity implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;
    /**
     * The field name starts with an uppercase S while the accessors are getSortLetters and
     * setSortLetters, so serializers that read fields directly see the name SortLetters.
     */
    private String SortLetters; // 显示数据拼音的首字母

    public String getSortLetters() {
        return SortLetters;
    }

    public void setSortLetters(String sortLetters) {
        SortLetters = sortLetters;
    }

    /**
     * name, accNbr and headPic are inherited fields read directly from RedbagMainListEntity, so
     * they must stay visible to this subclass.
     */
    @Override
    public String toString() {
        return "RedbagContactsEntity [name=" + name + ", accNbr=" + accNbr
                + ", headPic=" + headPic + ", SortLetters=" + SortLetters + "]";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
