package fennotec.lls.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.NDOToast;

/**
 * Base of the older version's page fragments (fennotec.lls.activity): subclasses inflate their
 * layout into rootView in onCreateView, call initTopBar() and the init hooks, and return
 * super.onCreateView(), which hands rootView back. The top bar is a centre title
 * (R.id.tv_top_center), a back icon (R.id.im_top_left), a left text (R.id.tv_top_left), a right
 * block (R.id.rl_top_right) with a message icon (R.id.im_top_right), its unread count
 * (R.id.tv_point_right) and a menu point (R.id.iv_top_menu_point).
 */
public class BaseFragment extends fennotec.lls.ui.fgm.BaseFragment {

    protected View rootView;
    protected Context hostContext;
    protected Context context;

    protected TextView titleView;
    protected TextView titleText;
    protected ImageView backButton;
    protected ImageView titleBackIcon;
    protected View titleLeftLayout;
    protected View titleRightLayout;
    protected ImageView titleMsgIcon;
    protected View titleMenuIcon;
    protected TextView msgBadgeText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * Looks up the top bar in rootView; views the layout lacks stay null.
     */
    protected void initTopBar() {
        titleView = titleText = (TextView) findView(R.id.tv_top_center);
        backButton = titleBackIcon = (ImageView) findView(R.id.im_top_left);
        titleLeftLayout = findView(R.id.tv_top_left);
        titleRightLayout = findView(R.id.rl_top_right);
        titleMsgIcon = (ImageView) findView(R.id.im_top_right);
        titleMenuIcon = findView(R.id.iv_top_menu_point);
        msgBadgeText = (TextView) findView(R.id.tv_point_right);
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void openActivity(Class<?> cls) {
        openActivityWithBundle(cls, null, false);
    }

    /**
     * Starts cls with the given extras; finish true also closes the host activity.
     */
    protected void openActivityWithBundle(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish) {
            getActivity().finish();
        }
    }

    protected void launchActivity(Class<?> cls, Bundle bundle, boolean finish) {
        openActivityWithBundle(cls, bundle, finish);
    }

    public void showToast(String msg) {
        NDOToast.showToast(msg);
    }

    public void showError(String msg) {
        showToast(msg);
    }
}
