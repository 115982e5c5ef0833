package fennotec.lls.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fennotec.lls.activity.w.setting.user.ActEditUserHobby;
import fennotec.lls.bean.base.HobbyEntity;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The hobby grids of the hobby screen: the user's labels and those still to choose. */
@RunWith(RobolectricTestRunner.class)
public class HobbyRowsTest {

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

    private static ArrayList<HobbyEntity> hobbies(String... names) {
        ArrayList<HobbyEntity> list = new ArrayList<HobbyEntity>();
        for (String name : names) {
            HobbyEntity hobby = new HobbyEntity();
            hobby.setId("id-" + name);
            hobby.setLabelName(name);
            list.add(hobby);
        }
        return list;
    }

    private static ActEditUserHobby openHobbies(ArrayList<HobbyEntity> mine, ArrayList<HobbyEntity> all) {
        UserInfoEntity info = new UserInfoEntity();
        info.setUserHobby(mine);
        info.setHobby(all);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(info);
        return Robolectric.buildActivity(ActEditUserHobby.class).setup().get();
    }

    @Test
    public void chosenHobbiesLeaveTheChoiceGridAndATapMovesOneOver() {
        ActEditUserHobby aty = openHobbies(hobbies("跑步"), hobbies("跑步", "读书", "旅游"));
        AbsListView mine = (AbsListView) aty.findViewById(R.id.gv_user_hobby);
        AbsListView choice = (AbsListView) aty.findViewById(R.id.gv_hobby);
        assertEquals(Arrays.asList("跑步"), column(mine, R.id.tv_hobby_name));
        assertEquals(Arrays.asList("读书", "旅游"), column(choice, R.id.tv_hobby_name));

        choice.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("跑步", "旅游"), column(mine, R.id.tv_hobby_name));
        assertEquals(Arrays.asList("读书"), column(choice, R.id.tv_hobby_name));
    }

    @Test
    public void anEleventhHobbyIsRefusedAndBothGridsStay() {
        ActEditUserHobby aty = openHobbies(
                hobbies("a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8", "a9", "a10"), hobbies("b1"));
        AbsListView mine = (AbsListView) aty.findViewById(R.id.gv_user_hobby);
        AbsListView choice = (AbsListView) aty.findViewById(R.id.gv_hobby);
        choice.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(10, mine.getAdapter().getCount());
        assertEquals(Arrays.asList("b1"), column(choice, R.id.tv_hobby_name));
        assertTrue(ShadowToast.shownToastCount() > 0);
    }
}
