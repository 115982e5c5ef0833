package fennotec.lls.ui.aty.selfservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import com.dalvebex.handtrafficbible.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.selfservice.WindowListEntity;
import fennotec.lls.ui.fgm.FragMainPopupCommon;
import fennotec.lls.ui.fgm.FragMainPopupNotice;

/**
 * 首页弹窗(新): one page per window of "windowListEntities"; a window with a code to go to is shown
 * by FragMainPopupCommon (its button routes through HomeDialogPstr), one without by
 * FragMainPopupNotice. The close icon logs the close and finishes (CloseClickListener).
 */
public class MainPopupNewAty extends FragmentActivity {

    /** The result code that asks the page behind to show one of its tabs ("fragmentIndex"). */
    public static final int RESULT_SWITCH_FRAGMENT = 301;

    private final List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_main_popup_new);
        Serializable windows = getIntent().getSerializableExtra("windowListEntities");
        if (windows instanceof List) {
            for (Object o : (List<?>) windows) {
                WindowListEntity window = (WindowListEntity) o;
                Bundle args = new Bundle();
                args.putSerializable("windowListItem", window);
                Fragment fragment = TextUtils.isEmpty(window.getWindowCode())
                        ? new FragMainPopupNotice() : new FragMainPopupCommon();
                fragment.setArguments(args);
                fragments.add(fragment);
            }
        }
        if (fragments.isEmpty()) {
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_main_popup_close)).setOnClickListener(new CloseClickListener(this));
        ViewPager pager = (ViewPager) findViewById(R.id.vp_main_popup_new);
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

    /** Asks the page that opened the popup to show its tab number index, and closes the popup. */
    public void solveFragmentLogic(int index) {
        setResult(RESULT_SWITCH_FRAGMENT, new Intent().putExtra("fragmentIndex", index));
        finish();
    }
}
