/*
 * Finds a view by id in an activity or parent view and casts it, unchecked, to whatever View
 * subtype the caller expects.
 */
package fennotec.lls.base;

import android.app.Activity;
import android.view.View;

public class V {

    public static <T extends View> T f(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static <T extends View> T f(View parentView, int id) {
        return (T) parentView.findViewById(id);
    }

}
