package fennotec.lls.ui.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.handle.ResideMenuInfo;
import fennotec.lls.ui.widget.flowbag.PayEditText;
import fennotec.lls.util.AppCache;
import fennotec.lls.ui.widget.togglebutton.ToggleButton;
import fennotec.lls.ui.widget.wheelview.OnWheelChangedListener;
import fennotec.lls.ui.widget.wheelview.WheelView;
import fennotec.lls.ui.widget.wheelview.adapter.WheelViewAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void payEditTextFinishesOnlyWhenAllDigitsAreTyped() {
        PayEditText pet = new PayEditText(activity);
        pet.initStyle(0, 6, 0.33f, 0, 0, 20);
        final List<String> finished = new ArrayList<String>();
        pet.setOnTextFinishListener(new PayEditText.OnTextFinishListener() {
            @Override
            public void onInput(String str) {
            }

            @Override
            public void onFinish(String str) {
                finished.add(str);
            }
        });
        pet.getInputView().setText("123");
        assertTrue(finished.isEmpty());
        pet.getInputView().append("4567");
        assertEquals("123456", pet.getPwdText());
        assertEquals(1, finished.size());
        assertEquals("123456", finished.get(0));
        pet.clearText();
        assertEquals("", pet.getPwdText());
    }

    @Test
    public void toggleButtonTellsTheListenerOnlyOnClicks() {
        ToggleButton tb = new ToggleButton(activity);
        final List<Boolean> states = new ArrayList<Boolean>();
        tb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(View v, boolean on) {
                states.add(on);
            }
        });
        tb.setToggleOn(false);
        assertTrue(states.isEmpty());
        tb.performClick();
        assertFalse(tb.isToggleOn());
        assertEquals(1, states.size());
        assertFalse(states.get(0));
    }

    @Test
    public void wheelViewClampsAndReportsChanges() {
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new TextAdapter(new String[]{"四川", "重庆", "云南"}));
        final int[] change = {-1, -1};
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                change[0] = oldValue;
                change[1] = newValue;
            }
        });
        wheel.setCurrentItem(9);
        assertEquals(2, wheel.getCurrentItem());
        assertEquals(0, change[0]);
        assertEquals(2, change[1]);
    }

    @Test
    public void guideNextOpensTheSecondAndSkipMarksEveryGuideSeen() {
        AppCache cache = AppCache.getInstance(activity);
        PopupGuide guide = new PopupGuide(activity, null);
        guide.showGuide1(null).findViewById(com.dalvebex.handtrafficbible.R.id.btn_mainguide_1_next).performClick();
        assertTrue(cache.getGuide1());
        assertTrue(cache.getGuide2());
        assertFalse(cache.getGuide3());

        guide.showGuide1(null).findViewById(com.dalvebex.handtrafficbible.R.id.btn_mainguide_1_close).performClick();
        assertTrue(cache.getGuide3());
        assertTrue(cache.getGuide4());
    }

    @Test
    public void sideMenuHeaderShowsTheLevel() {
        ResideMenuInfo info = new ResideMenuInfo(activity);
        info.setDengJi("V3");
        assertTrue(ScreenTests.textsOf(info).contains("V3|"));
    }

    private class TextAdapter implements WheelViewAdapter {
        private final String[] items;

        TextAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView tv = new TextView(activity);
            tv.setText(items[index]);
            return tv;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return new TextView(activity);
        }

        @Override
        public void registerDataSetObserver(android.database.DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
        }
    }
}
