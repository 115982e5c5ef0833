package fennotec.lls.ui.aty;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvebex.handtrafficbible.R;

/**
 * 版本更新检查提示: tells the user the installed version is the newest; a tap anywhere closes it.
 */
public class AppIsNewAty extends Activity {
    ImageView imageView;
    LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题

        setContentView(R.layout.act_setting_isnew);
        imageView = (ImageView) findViewById(R.id.imageView1);
        imageView.setVisibility(View.VISIBLE);
        rootLayout = (LinearLayout) findViewById(R.id.ll_setting_isnew);
        rootLayout.setOnClickListener(new FinishClickListener(this));
    }
}
