package fennotec.lls.ui.activity.jyf.exchange;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * 兑换结果提示：显示服务端返回的消息，点击确定关闭
 */
public class ShowMessage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_message);
        TextView tv_show_message = (TextView) findViewById(R.id.tv_show_message);
        Button btn_show_message = (Button) findViewById(R.id.btn_show_message);
        tv_show_message.setText(getIntent().getStringExtra("message"));
        btn_show_message.setOnClickListener(new ShowMessageClickListener(this));
    }
}
