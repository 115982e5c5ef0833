package fennotec.lls.ui.activity.tony.call;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalvebex.handtrafficbible.R;

/**
 * 拨打前的通话流量提示：领取流量以结果码500返回（订购流量），直接拨打以结果码100返回
 */
public class DHwPopWindow extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_hw_flow);
        Button btn_hwpop_get = (Button) findViewById(R.id.btn_hwpop_get);
        Button btn_hwpop_call = (Button) findViewById(R.id.btn_hwpop_call);
        btn_hwpop_get.setOnClickListener(this);
        btn_hwpop_call.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setResult(v.getId() == R.id.btn_hwpop_get ? 500 : 100);
        finish();
    }
}
