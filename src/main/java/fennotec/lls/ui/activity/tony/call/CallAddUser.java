package fennotec.lls.ui.activity.tony.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;

import com.dalvebex.handtrafficbible.R;

/**
 * 添加联系人：把号码存入通讯录，添加后以结果码200返回，取消时不返回结果
 */
public class CallAddUser extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_call_adduser);
        Button btn_adduser_new = (Button) findViewById(R.id.btn_adduser_new);
        Button btn_adduser_cancel = (Button) findViewById(R.id.btn_adduser_cancel);
        btn_adduser_new.setOnClickListener(this);
        btn_adduser_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_adduser_new) {
            Intent insert = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            insert.putExtra(ContactsContract.Intents.Insert.PHONE, getIntent().getStringExtra("callee_number"));
            startActivity(insert);
            setResult(200);
        }
        finish();
    }
}
