package fennotec.lls.ui.activity.tony.call;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * 通话流量订购结果：显示服务端消息，确定后以结果码300返回去拨打电话
 */
public class Dialog_HWFlow extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hw_flow);
        TextView tv_hwflow_msg = (TextView) findViewById(R.id.tv_hwflow_msg);
        Button btn_hwflow_ok = (Button) findViewById(R.id.btn_hwflow_ok);
        tv_hwflow_msg.setText(getIntent().getStringExtra("msg"));
        btn_hwflow_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(300);
                finish();
            }
        });
    }
}
