package fennotec.lls.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * Base of the help screens: a screen whose layout holds the top bar (tv_top_left back text,
 * tv_top_center title, tv_top_right action text), looked up by initTopBar().
 */
public class TitleActivity extends FragmentActivity implements View.OnClickListener {

    protected TextView titleText;
    protected TextView backButton;
    protected TextView rightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initTopBar() {
        titleText = (TextView) findViewById(R.id.tv_top_center);
        backButton = (TextView) findViewById(R.id.tv_top_left);
        rightButton = (TextView) findViewById(R.id.tv_top_right);
    }

    @Override
    public void onClick(View v) {
    }
}
