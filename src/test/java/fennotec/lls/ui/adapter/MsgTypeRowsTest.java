package fennotec.lls.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fennotec.lls.activity.jay.msg.ActMessageTypeList;
import fennotec.lls.model.jay.MessageModel;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The message types list: one row a type, under its name, with its count and unread mark. */
@RunWith(RobolectricTestRunner.class)
public class MsgTypeRowsTest {

    /** The text of view id in each row the list's adapter makes. */
    private static List<String> column(AbsListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static MessageModel message(int id, int type, String name, String state) {
        MessageModel m = new MessageModel();
        m.setId(id);
        m.setActionType(type);
        m.setMsgName(name);
        m.setSendState(state);
        m.setContentText("内容" + id);
        m.setSendTime("2016-05-0" + id);
        return m;
    }

    @Test
    public void messagesAreGroupedByTypeUnderTheirNameWithCountAndUnreadMark() {
        UserManager users = UserManager.getInstance(RuntimeEnvironment.getApplication());
        UserEntity user = new UserEntity();
        user.setToken("t0");
        users.setCurrentUser(user);
        users.saveMessages(new ArrayList<MessageModel>(Arrays.asList(
                message(1, 10001, "活动消息", "R"),
                message(2, 10002, "订购提醒", "R"),
                message(3, 10001, "活动消息", "S"),
                message(4, 10007, "", "R"))));
        // The list is built from the stored messages when the screen comes back to the front.
        ActivityController<ActMessageTypeList> controller =
                Robolectric.buildActivity(ActMessageTypeList.class).setup();
        controller.pause().resume();
        ActMessageTypeList aty = controller.get();
        AbsListView list = (AbsListView) aty.findViewById(R.id.lv_msg_type);

        assertEquals(Arrays.asList("活动消息", "订购提醒", "系统消息"), column(list, R.id.tv_msg_type));
        assertEquals(Arrays.asList("2", "1", "1"), column(list, R.id.tv_msg_type_count));
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_msg_type_new).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_msg_type_new).getVisibility());
    }
}
