package fennotec.lls.ui.wgt;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.util.dialog.SexDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetDialogsTest {
    private Activity activity;
    private final List<Integer> clicks = new ArrayList<Integer>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DialogInterface.OnClickListener record() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
                dialog.dismiss();
            }
        };
    }

    @Test
    public void baseDialogNewConfirmAndCancelReachTheirListeners() {
        BaseDialogNew dialog = BaseDialogNew.getDialog(activity, "温馨提示", "确认退出?", "取消", record(), "确定", record());
        dialog.show();
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        BaseDialogNew.getDialog(activity, null, "msg", "取消", record(), "确定", record())
                .findViewById(R.id.btn_cancel).performClick();
        assertEquals(2, clicks.size());
        assertEquals(1, (int) clicks.get(0));
        assertEquals(0, (int) clicks.get(1));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void dialogWithoutButtonsHidesItsBottomBar() {
        BaseDialogNew dialog = BaseDialogNew.getDialog(activity, "t", "m", "确定", null);
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_layout_bottom).getVisibility());
    }

    @Test
    public void sexDialogReportsTheCodeOfTheChosenRow() {
        SexDialog dialog = new SexDialog(activity);
        final int[] chosen = {-1};
        dialog.setOnChooseListener(new SexDialog.OnChooseListener() {
            @Override
            public void onChoose(View v, int sex) {
                chosen[0] = sex;
            }
        });
        dialog.findViewById(R.id.btn_male).performClick();
        assertEquals(1, chosen[0]);
        dialog.findViewById(R.id.btn_woman).performClick();
        assertEquals(0, chosen[0]);
    }
}
