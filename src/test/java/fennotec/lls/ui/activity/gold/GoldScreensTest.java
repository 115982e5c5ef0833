package fennotec.lls.ui.activity.gold;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.base.tribe.CheckUserCreditEntity;
import fennotec.lls.bean.base.tribe.TribeWindowEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.ui.activity.gold.league.TribeWindowAty;
import fennotec.lls.util.AppCache;

/** Gold screens opened with the extras their callers put in. */
@RunWith(RobolectricTestRunner.class)
public class GoldScreensTest {

    @Before
    public void login() {
        AppCache.getInstance(RuntimeEnvironment.getApplication())
                .saveLoginUserInfo(new UserEntity("", "", "13300000001", "token", "123456", 0));
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    public static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void theSignInBoxOpensItsBestpayPage() {
        CmnWapAty aty = Robolectric.buildActivity(CmnWapAty.class,
                intent(CmnWapAty.class).putExtra("bestpayUrl", "http://pages.example/bestpay")).setup().get();
        assertEquals("http://pages.example/bestpay", shadowOf(webView(aty.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void theQuestionnairePageShowsTheAddressTheGoldPageGot() {
        newQuestionnaireAty aty = Robolectric.buildActivity(newQuestionnaireAty.class,
                intent(newQuestionnaireAty.class).putExtra("QuestionUrl", "http://pages.example/q")).setup().get();
        assertEquals("http://pages.example/q", shadowOf(webView(aty.getWindow().getDecorView())).getLastLoadedUrl());
        assertEquals("问卷调查", ((TextView) aty.findViewById(R.id.tv_titleChild)).getText().toString());
    }

    @Test
    public void dailySignInShowsItsSevenDays() {
        GoldSignNewAty aty = Robolectric.buildActivity(GoldSignNewAty.class, intent(GoldSignNewAty.class)).setup().get();
        assertEquals("每日签到", ((TextView) aty.findViewById(R.id.tv_titleChild)).getText().toString());
        assertEquals(7, ((android.view.ViewGroup) aty.findViewById(R.id.ll_goldsignnew_daysort)).getChildCount());
    }

    private static TribeWindowEntity entry(String type, String state, String goldNum, String name) {
        TribeWindowEntity e = new TribeWindowEntity();
        e.setType(type);
        e.setIsState(state);
        e.setGoldNum(goldNum);
        e.setName(name);
        e.setTypeId("s" + goldNum);
        return e;
    }

    @Test
    public void theTribeWindowListsGiftsToReturnAndThefts() {
        List<TribeWindowEntity> list = new ArrayList<TribeWindowEntity>();
        list.add(entry("1", "Y", "5", "阿明捐赠了金币"));
        list.add(entry("2", "Y", "3", "阿强抢走了金币"));
        list.add(entry("2", "N", "1", "已反抢"));
        CheckUserCreditEntity credit = new CheckUserCreditEntity();
        credit.setList(list);
        credit.setObtainGoldNum("8");
        TribeWindowAty aty = Robolectric.buildActivity(TribeWindowAty.class,
                intent(TribeWindowAty.class).putExtra("creditEntity", credit)).setup().get();
        ListView lv = (ListView) aty.findViewById(R.id.lv_tribe_window);
        assertEquals(3, lv.getAdapter().getCount());
        View gift = lv.getAdapter().getView(0, null, lv);
        assertEquals("+5", ((TextView) gift.findViewById(R.id.itv_tribe_window_num)).getText().toString());
        assertEquals("回赠", ((TextView) gift.findViewById(R.id.istv_tribe_window)).getText().toString());
        View theft = lv.getAdapter().getView(1, null, lv);
        assertEquals("反抢", ((TextView) theft.findViewById(R.id.istv_tribe_window)).getText().toString());
        View done = lv.getAdapter().getView(2, null, lv);
        assertEquals(View.INVISIBLE, done.findViewById(R.id.istv_tribe_window).getVisibility());
        aty.onClick(aty.findViewById(R.id.btn_tribe_window_close));
        assertEquals(true, aty.isFinishing());
    }
}
