package fennotec.lls.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Window;

import com.dalvebex.handtrafficbible.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fennotec.lls.module.jyf.homepage.WindowListEntity;
import fennotec.lls.ui.activity.tony.fragment.FragMainPopup100M;
import fennotec.lls.ui.activity.tony.fragment.FragMainPopupOthers;
import fennotec.lls.ui.activity.tony.fragment.FragMainPopupRecharge;
import fennotec.lls.ui.activity.tony.fragment.FragMainPopupRedbag;
import fennotec.lls.util.AppCache;

/**
 * 首页弹窗：依次展示欠费充值、100M、红包和运营弹窗（标志为false的才展示），展示后记下已展示
 */
public class MainPopupAty extends FragmentActivity {

    private final List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_main_popup);
        AppCache cache = AppCache.getInstance(this);
        long now = System.currentTimeMillis();

        if (!getIntent().getBooleanExtra("isShowRecharge", true)) {
            Bundle args = new Bundle();
            args.putString("balance", getIntent().getStringExtra("balance"));
            args.putString("payUrl", getIntent().getStringExtra("payUrl"));
            add(new FragMainPopupRecharge(), args);
            cache.saveRechargeShows(now);
        }
        if (!getIntent().getBooleanExtra("isShow100M", true)) {
            Bundle args = new Bundle();
            args.putString("goodsId", getIntent().getStringExtra("goodsId"));
            add(new FragMainPopup100M(), args);
            cache.save100MShows(now);
        }
        if (!getIntent().getBooleanExtra("isShowRedbag", true)) {
            Bundle args = new Bundle();
            args.putInt("homeGoldSize", getIntent().getIntExtra("homeGoldSize", 0));
            args.putSerializable("homeGoldPackage", getIntent().getSerializableExtra("homeGoldPackage"));
            add(new FragMainPopupRedbag(), args);
            String newTime = getIntent().getStringExtra("newTime");
            cache.saveRedbagShows(TextUtils.isEmpty(newTime) ? now : Long.parseLong(newTime));
        }
        Serializable windows = getIntent().getSerializableExtra("windowListEntities");
        if (!getIntent().getBooleanExtra("isShowWindowList", true) && windows instanceof List) {
            for (Object o : (List<?>) windows) {
                WindowListEntity window = (WindowListEntity) o;
                Bundle args = new Bundle();
                args.putString("windowDesc", window.getWindowDesc());
                args.putString("windowIcon", window.getWindowIcon());
                args.putString("windowCode", window.getWindowCode());
                add(new FragMainPopupOthers(), args);
            }
            if (!((List<?>) windows).isEmpty()) {
                cache.saveWindowShowsNew(((WindowListEntity) ((List<?>) windows).get(0)).getWindowSort());
            }
        }
        if (fragments.isEmpty()) {
            finish();
            return;
        }
        ViewPager pager = (ViewPager) findViewById(R.id.vp_main_popup);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    private void add(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        fragments.add(fragment);
    }
}
