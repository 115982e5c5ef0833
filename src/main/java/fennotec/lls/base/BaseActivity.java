package fennotec.lls.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.NDOToast;

/**
 * Base of the older screens (fennotec.lls.activity): a FragmentActivity whose layouts carry a top
 * bar with a left (back) text, a centre title and a right action text. Subclasses call
 * initTopBar() (or one of its other names) after setContentView, then fill the bar in.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The current screen; subclasses also read it through their class name (ActXxx.context).
     */
    protected static Context context;
    protected Context ctx;
    protected Context appContext;

    /* centre title (R.id.tv_top_center) under its several names */
    protected TextView titleText;
    protected TextView titleView;
    protected TextView titleTextView;
    protected TextView tvTopTitle;

    /* left back text (R.id.tv_top_left) */
    protected TextView backButton;
    protected TextView backView;
    protected TextView titleLeft;
    protected TextView topBack;

    /* right action text (R.id.tv_top_right) */
    protected TextView rightButton;
    protected TextView rightActionView;
    protected TextView titleRight;
    protected TextView tvTopRight;
    protected TextView vTopRight;
    protected TextView moreButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ctx = this;
        appContext = getApplicationContext();
    }

    /**
     * Looks up the top bar of the layout set by setContentView; the views stay null when the
     * layout has no top bar.
     */
    protected void initTopBar() {
        titleText = (TextView) findViewById(R.id.tv_top_center);
        backButton = (TextView) findViewById(R.id.tv_top_left);
        rightButton = (TextView) findViewById(R.id.tv_top_right);
        titleView = titleTextView = tvTopTitle = titleText;
        backView = titleLeft = topBack = backButton;
        rightActionView = titleRight = tvTopRight = vTopRight = moreButton = rightButton;
    }

    protected void initBaseViews() {
        initTopBar();
    }

    protected void initTitleViews() {
        initTopBar();
    }

    protected void findTitleViews() {
        initTopBar();
    }

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    protected void initListeners() {
    }

    /**
     * Starts cls with the given extras; finish true also closes this screen.
     */
    protected void openActivity(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    /**
     * Closes this screen when finish is true; false does nothing.
     */
    protected void finishPage(boolean finish) {
        if (finish) {
            finish();
        }
    }

    protected void closePage(boolean finish) {
        finishPage(finish);
    }

    public void showToast(String msg) {
        NDOToast.showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showTip(String msg) {
        showToast(msg);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
    }
}
