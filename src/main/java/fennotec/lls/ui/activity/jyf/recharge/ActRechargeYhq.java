package fennotec.lls.ui.activity.jyf.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.module.jyf.recharge.YhqDetailListEntity;
import fennotec.lls.ui.adapter.jyf.recharge.RechargeYhqAdp;
import fennotec.lls.ui.aty.base.BaseChildAty;

/**
 * 功能：充值优惠券列表，选中的优惠券位置以结果码300返回
 */
public class ActRechargeYhq extends BaseChildAty {

    private ListView lv_yhq;
    private ArrayList<YhqDetailListEntity> yhqList;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        yhqList = (ArrayList<YhqDetailListEntity>) getIntent().getSerializableExtra("yhq");
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_recharge_yhq);
    }

    @Override
    protected void findViewById() {
        lv_yhq = (ListView) findViewById(R.id.lv_yhq);
    }

    @Override
    protected void initListener() {
        lv_yhq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("position", position);
                setResult(300, data);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        setActivityTitle("优惠券");
        lv_yhq.setAdapter(new RechargeYhqAdp(mContext, yhqList));
    }
}
