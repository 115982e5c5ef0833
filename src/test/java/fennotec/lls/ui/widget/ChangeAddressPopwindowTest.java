package fennotec.lls.ui.widget;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The user-info screen's region picker: the preset pair, a moved wheel, and an unknown name. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAddressPopwindowTest {

    @Test
    public void confirmHandsOnTheChosenProvinceAndCity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChangeAddressPopwindow pop = new ChangeAddressPopwindow(activity);
        final String[] chosen = new String[2];
        pop.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
            @Override
            public void onClick(String province, String city) {
                chosen[0] = province;
                chosen[1] = city;
            }
        });
        pop.setAddress("四川", "成都");
        pop.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        ViewGroup bar = (ViewGroup) ((ViewGroup) pop.getContentView()).getChildAt(0);
        bar.getChildAt(1).performClick();
        assertEquals("四川成都", chosen[0] + chosen[1]);
        assertFalse(pop.isShowing());

        pop.setAddress("广东", "深圳");
        pop.setAddress("火星", "x");   // not in the list: the wheels stay
        bar.getChildAt(1).performClick();
        assertEquals("广东深圳", chosen[0] + chosen[1]);
    }
}
