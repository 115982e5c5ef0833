/*
 * Shows the user's plan list. On initView it shows a loading indicator, requests the plan info,
 * and either fills the list with a MyComboAdp or hides the list and shows a no-data message.
 * findViewById must run before initView, since both outcomes write into the views it caches.
 */
package fennotec.lls.ui.fgm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.MyComboInfo;
import fennotec.lls.bean.selfservice.MyComboItem;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.adp.selfservice.MyComboAdp;
import fennotec.lls.util.SDKTools;

/**
 * 我的套餐
 *
 */
public class FragMyCombo extends NewBaseFragment {

    private ListView lv_mycombo;
    private LinearLayout ll_mycombo_nodata;
    private TextView tv_mycombo_nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mContext is set here because queryMyComboInfo uses it for the loading indicator and the
        // adapter.
        mContext = getActivity();
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        mView = inflater.inflate(R.layout.fragment_mycombo, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void findViewById() {
        lv_mycombo = (ListView) V.f(mView, R.id.lv_mycombo);
        ll_mycombo_nodata = (LinearLayout) V.f(mView, R.id.ll_mycombo_nodata);
        tv_mycombo_nodata = (TextView) V.f(mView, R.id.tv_mycombo_nodata);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        queryMyComboInfo();

    }

    private void queryMyComboInfo() {
        // Loading starts before the request, and each handler path closes it.
        showLoading(mContext);
        SelfServiceTasks.getInstance().queryMyComboInfo().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                // Dismissed first, so the indicator closes whether or not the reply can be used.
                dismissLoading();
                MyComboInfo entity = null;
                // Any parse exception leaves entity null, which the check below treats like no
                // reply.
                try {
                    entity = SDKTools.parseJson(result, MyComboInfo.class);
                } catch (Exception e) {

                }
                // Nothing changes if the base class reports it cannot handle async results.
                if (entity != null && entity.getHead() != null && !canNotHandleAsync()) {
                    if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                        List<MyComboItem> mainOfferList = entity.getBody().getMainOfferList();
                        // A non-empty list gets a fresh adapter; a null or empty one shows a fixed
                        // no-data message.
                        if (mainOfferList != null && mainOfferList.size() > 0) {
                            MyComboAdp adapter = new MyComboAdp(mContext, mainOfferList);
                            lv_mycombo.setAdapter(adapter);
                        } else {
                            showNoMsg("暂无套餐数据");
                        }
                    } else {
                        // A nonzero code or missing body shows the server's respMsg in the no-data
                        // area.
                        showNoMsg(entity.getHead().getRespMsg());
                    }
                }
            }

            /**
             * 显示无消息内容
             */
            private void showNoMsg(String msg) {
                // Hides the list and shows the placeholder; nothing here reverses this.
                lv_mycombo.setVisibility(View.GONE);
                ll_mycombo_nodata.setVisibility(View.VISIBLE);
                tv_mycombo_nodata.setText(msg);
            }

            // A failure only closes the indicator, leaving the list and placeholder as they were.
            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
            }
        });
    }

    @Override
    public void resetFragment() {

    }
}
