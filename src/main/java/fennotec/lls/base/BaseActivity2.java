package fennotec.lls.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.NDOToast;

/**
 * Base of the older setting, bill and gold screens: each sets its own layout (with the top bar
 * views tv_top_left, tv_top_center and tv_top_right) and then calls initTitleViews() or
 * initContentView() to look the bar up.
 */
public class BaseActivity2 extends FragmentActivity implements View.OnClickListener {

    protected Context appContext;

    /* centre title (R.id.tv_top_center) */
    protected TextView titleText;
    protected TextView titleView;
    protected TextView tvTitle;

    /* left back text (R.id.tv_top_left) */
    protected TextView leftButton;
    protected TextView backButton;
    protected TextView backView;
    protected TextView backTextButton;
    protected TextView tvBack;

    /* right action text (R.id.tv_top_right) */
    protected TextView submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
    }

    /**
     * Looks up the top bar of the layout set by setContentView.
     */
    protected void initTitleViews() {
        titleText = (TextView) findViewById(R.id.tv_top_center);
        leftButton = (TextView) findViewById(R.id.tv_top_left);
        submitButton = (TextView) findViewById(R.id.tv_top_right);
        titleView = tvTitle = titleText;
        backButton = backView = backTextButton = tvBack = leftButton;
    }

    protected void initContentView() {
        initTitleViews();
    }

    public void showToast(String msg) {
        NDOToast.showToast(msg);
    }

    @Override
    public void onClick(View v) {
    }
}
