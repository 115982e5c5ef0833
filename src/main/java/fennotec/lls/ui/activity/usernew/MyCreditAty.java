package fennotec.lls.ui.activity.usernew;

import android.os.Bundle;
import android.widget.TextView;

import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;
import com.google.gson.Gson;

import fennotec.lls.UrlConfig;
import fennotec.lls.base.V;
import fennotec.lls.bean.base.flow.MaincreditEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;

/**
 * 我的信用：展示信用额度及可用额度
 */
public class MyCreditAty extends BaseChildAty {

    private TextView tv_mycredit_credit, tv_mycredit_void;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.aty_mycredit);
        setActivityTitle("我的信用");
    }

    @Override
    protected void findViewById() {
        tv_mycredit_credit = (TextView) V.f(this, R.id.tv_mycredit_credit);
        tv_mycredit_void = (TextView) V.f(this, R.id.tv_mycredit_void);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        String url = UrlConfig.Maincredit.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        showLoading();
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                MaincreditEntity entity = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    entity = gson.fromJson(result, MaincreditEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (entity != null && entity.getResult().getCode() == 1) {
                    tv_mycredit_credit.setText(entity.getCredit());
                    tv_mycredit_void.setText(entity.getVoidCredit());
                } else if (entity != null) {
                    toast(entity.getResult().getMessage());
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }
}
