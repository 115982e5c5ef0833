package fennotec.lls.ui.aty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.fgm.Frag_MyOrder;
import fennotec.lls.ui.fgm.GoldMainNewFragment;

/**
 * Hosts one fragment, named by the "fragment_tag" extra, under the child title bar; the intent's
 * extras are handed to the fragment as its arguments.
 */
public class FragmentContainerAty extends BaseChildAty {

    public static final String FRAGMENT_TAG = "fragment_tag";
    /** 好友圈 (金币社交中心) */
    public static final String TAG_GOLD_SOCIALITY_CENTER = "gold_sociality_center_fragment";
    /** 我的订单 */
    public static final String TAG_MY_ORDER = "my_order_fragment";

    private FrameLayout fl_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fl_container = new FrameLayout(this);
        fl_container.setId(R.id.content_frame);
        fl_container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        baseLayout.addView(fl_container);
        findViewById();
        initListener();
        initView();
        // After a restore the fragment manager has put the fragment back already.
        if (savedInstanceState == null) {
            showFragment(getIntent().getStringExtra(FRAGMENT_TAG));
        }
    }

    private void showFragment(String tag) {
        Fragment fragment = null;
        if (TAG_GOLD_SOCIALITY_CENTER.equals(tag)) {
            setActivityTitle("好友圈");
            fragment = new GoldMainNewFragment();
        } else if (TAG_MY_ORDER.equals(tag)) {
            setActivityTitle("我的订单");
            fragment = new Frag_MyOrder();
        }
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, fragment, tag)
                .commit();
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
    }
}
