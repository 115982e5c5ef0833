package fennotec.lls.ui.adp;

import android.content.Context;

import java.util.ArrayList;

import fennotec.lls.bean.sociality.PeopleNearbyRltList;

/**
 * People nearby, as listed on the gold park and people-nearby screens: the rows of
 * {@link UNNearByAdp}.
 */
public class PeopleNearbyAdp extends UNNearByAdp {

    public PeopleNearbyAdp(Context context, ArrayList<PeopleNearbyRltList> list) {
        super(context, list);
    }
}
