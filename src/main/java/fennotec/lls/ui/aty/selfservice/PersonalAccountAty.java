package fennotec.lls.ui.aty.selfservice;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.selfservicesec.PersonageProdInfoBody;
import fennotec.lls.ui.adp.oneonefour.PersonalAccountPhoneAdp;
import fennotec.lls.ui.aty.base.BaseChildAty;

/**
 * 我的账号: the account the user page handed in under "accountBody" (queryPersonageProdInfo): the
 * user's name, login number and the phone numbers on the account.
 */
public class PersonalAccountAty extends BaseChildAty {

    private TextView tv_paccount_name;
    private TextView tv_paccount_login;
    private TextView tv_paccount_nodata;
    private ListView lv_paccount_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_personal_account);
    }

    @Override
    protected void findViewById() {
        tv_paccount_name = (TextView) findViewById(R.id.tv_paccount_name);
        tv_paccount_login = (TextView) findViewById(R.id.tv_paccount_login);
        tv_paccount_nodata = (TextView) findViewById(R.id.tv_paccount_nodata);
        lv_paccount_phone = (ListView) findViewById(R.id.lv_paccount_phone);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.personal_account_title);
        PersonageProdInfoBody body = (PersonageProdInfoBody) getIntent().getSerializableExtra("accountBody");
        ArrayList<String> phones = body == null ? null : body.getAccNbrList();
        if (body != null) {
            tv_paccount_name.setText(body.getUserName());
            tv_paccount_login.setText(body.getLoginNumberDes());
        }
        if (phones == null || phones.isEmpty()) {
            tv_paccount_nodata.setVisibility(android.view.View.VISIBLE);
            lv_paccount_phone.setVisibility(android.view.View.GONE);
        } else {
            lv_paccount_phone.setAdapter(new PersonalAccountPhoneAdp(mContext, phones));
        }
    }
}
