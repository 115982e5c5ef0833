package fennotec.lls.ui.aty.selfservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.other.PushBean;
import fennotec.lls.bean.selfservice.MsgDetail;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.adp.MsgDetailAdp;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.SDKTools;

/**
 * 消息详情: the push message handed in under "msg" (a tapped notification of jump type DETAIL).
 * Shows its text at once, counts the look (savePushCnt) and loads the message's detail items
 * (queryPushDetailInfo) into MsgDetailAdp.
 */
public class MsgDetailAty extends BaseChildAty {

    private TextView tv_msgdetail_content;
    private TextView tv_msgdetail_time;
    private ListView lv_msgdetail;
    private PushBean.ParamsBean msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_msg_detail);
    }

    @Override
    protected void findViewById() {
        tv_msgdetail_content = (TextView) findViewById(R.id.tv_msgdetail_content);
        tv_msgdetail_time = (TextView) findViewById(R.id.tv_msgdetail_time);
        lv_msgdetail = (ListView) findViewById(R.id.lv_msgdetail);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.msg_detail_title);
        msg = (PushBean.ParamsBean) getIntent().getSerializableExtra("msg");
        if (msg == null) {
            tv_msgdetail_content.setText(R.string.msg_detail_none);
            return;
        }
        tv_msgdetail_content.setText(msg.getContent());
        tv_msgdetail_time.setText(msg.getPushTime());
        if (!TextUtils.isEmpty(msg.getId())) {
            SelfServiceTasks.getInstance().saveMsgLookCount(msg.getId()).addTask(new TaskHandler() {
                @Override
                public void taskResultSuccess(int code, String result) {
                }

                @Override
                public void taskResultFail(int code, String result) {
                }
            });
            queryMsgDetail(msg.getId());
        }
    }

    private void queryMsgDetail(String id) {
        showLoading();
        SelfServiceTasks.getInstance().queryMsgDetail(id).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                MsgDetail entity = SDKTools.parseJson(result, MsgDetail.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null
                        && entity.getBody().getDetailContent() != null) {
                    lv_msgdetail.setAdapter(new MsgDetailAdp(mContext, entity.getBody().getDetailContent()));
                    lv_msgdetail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
            }
        });
    }
}
