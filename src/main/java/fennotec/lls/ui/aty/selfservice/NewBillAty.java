package fennotec.lls.ui.aty.selfservice;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.selfservice.QueryAccountEntity;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.adp.selfservice.NewBillExpandableAdp;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.SDKTools;

/**
 * 我的账单(新版): one month's bill (queryAccount with "monthStr" yyyyMM) as charge groups with their
 * items (NewBillExpandableAdp). Opens on the current month; the arrows go back up to five months
 * and forward no further than the current month.
 */
public class NewBillAty extends BaseChildAty {

    /** How many months back the bill can be looked at. */
    static final int MAX_MONTHS_BACK = 5;

    private TextView tv_newbill_month;
    private TextView tv_newbill_prev;
    private TextView tv_newbill_next;
    private TextView tv_newbill_nodata;
    private ExpandableListView elv_newbill;

    /** 0 is the current month, 1 the one before, ... */
    private int monthsBack = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_new_bill);
    }

    @Override
    protected void findViewById() {
        tv_newbill_month = (TextView) findViewById(R.id.tv_newbill_month);
        tv_newbill_prev = (TextView) findViewById(R.id.tv_newbill_prev);
        tv_newbill_next = (TextView) findViewById(R.id.tv_newbill_next);
        tv_newbill_nodata = (TextView) findViewById(R.id.tv_newbill_nodata);
        elv_newbill = (ExpandableListView) findViewById(R.id.elv_newbill);
    }

    @Override
    protected void initListener() {
        tv_newbill_prev.setOnClickListener(this);
        tv_newbill_next.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.new_bill_title);
        showMonth();
    }

    /** The month monthsBack months before now, as yyyyMM. */
    static String monthStr(Calendar now, int monthsBack) {
        Calendar c = (Calendar) now.clone();
        c.add(Calendar.MONTH, -monthsBack);
        return new SimpleDateFormat("yyyyMM", Locale.CHINA).format(c.getTime());
    }

    private void showMonth() {
        String month = monthStr(Calendar.getInstance(), monthsBack);
        tv_newbill_month.setText(month.substring(0, 4) + "-" + month.substring(4));
        tv_newbill_prev.setEnabled(monthsBack < MAX_MONTHS_BACK);
        tv_newbill_next.setEnabled(monthsBack > 0);
        queryAccount(month);
    }

    private void queryAccount(String month) {
        showLoading();
        SelfServiceTasks.getInstance().queryAccount(month).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                QueryAccountEntity entity = SDKTools.parseJson(result, QueryAccountEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null
                        && entity.getBody().getList() != null && !entity.getBody().getList().isEmpty()) {
                    tv_newbill_nodata.setVisibility(View.GONE);
                    elv_newbill.setVisibility(View.VISIBLE);
                    elv_newbill.setAdapter(new NewBillExpandableAdp(mContext, entity.getBody().getList()));
                } else {
                    elv_newbill.setVisibility(View.GONE);
                    tv_newbill_nodata.setVisibility(View.VISIBLE);
                    tv_newbill_nodata.setText(entity.getHead().getRespCode() == 0
                            ? getString(R.string.new_bill_nodata) : entity.getHead().getRespMsg());
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_newbill_prev || id == R.id.tv_newbill_next) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (id == R.id.tv_newbill_prev && monthsBack < MAX_MONTHS_BACK) {
                monthsBack++;
                showMonth();
            } else if (id == R.id.tv_newbill_next && monthsBack > 0) {
                monthsBack--;
                showMonth();
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        super.onClick(v);
    }
}
