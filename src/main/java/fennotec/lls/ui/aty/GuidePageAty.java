package fennotec.lls.ui.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.AtyMgr;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.logic.IOnFocusListenable;
import fennotec.lls.ui.fgm.FragGuideFirst;
import fennotec.lls.ui.fgm.FragGuideFourth;
import fennotec.lls.ui.fgm.FragGuideSecond;
import fennotec.lls.ui.fgm.FragGuideThird;
import fennotec.lls.util.AccountUtil;
import fennotec.lls.util.SDKTools;

/**
 * 引导页: the four guide pages of a new version; the button on the last page records the version
 * as seen and goes on to the main page (or the login page).
 */
@NBSInstrumented
public class GuidePageAty extends AppCompatActivity implements View.OnClickListener {

    private ViewPager vp_guide;
    private Button btn_guide_enter;
    private final List<NewBaseFragment> fragments = new ArrayList<NewBaseFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_guide_page);
        AtyMgr.getAppManager().addActivity(this);
        vp_guide = V.f(this, R.id.vp_guide);
        btn_guide_enter = V.f(this, R.id.btn_guide_enter);
        btn_guide_enter.setOnClickListener(this);

        fragments.add(FragGuideFirst.getInstance());
        fragments.add(FragGuideSecond.getInstance());
        fragments.add(FragGuideThird.getInstance());
        fragments.add(FragGuideFourth.getInstance());
        vp_guide.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                btn_guide_enter.setVisibility(position == fragments.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_guide_enter) {
            new AccountUtil(this).saveVersion(SDKTools.getAPPOutSideVersion(this));
            startActivity(new Intent(this, WelcomeAty.mainOrLogin(this)));
            finish();
        }
    }

    /** The guide pages start their animations when the window gets the focus. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        NewBaseFragment current = fragments.get(vp_guide.getCurrentItem());
        if (current instanceof IOnFocusListenable) {
            ((IOnFocusListenable) current).onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onDestroy() {
        // The guide fragments are kept in statics: drop them so a later guide builds new ones.
        for (NewBaseFragment fragment : fragments) {
            fragment.resetFragment();
        }
        super.onDestroy();
    }
}
