package fennotec.lls.ui.activity.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.AppCache;

/**
 * 主页新手引导（第4步）：点击后记为已看过，并以结果码100返回主页
 */
public class LastGuideAty extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.aty_main_guide);
        ((TextView) findViewById(R.id.tv_main_guide)).setText("个人：管理资料、订单和设置");
        findViewById(R.id.ll_main_guide).setOnClickListener(this);
        findViewById(R.id.btn_main_guide).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AppCache.getInstance(this).saveGuide4(true);
        setResult(100);
        finish();
    }

    @Override
    public void onBackPressed() {
        onClick(null);
    }
}
