package fennotec.lls.ui.aty.sociality;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fennotec.lls.AtyMgr;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.aty.base.BaseChildAty;

/**
 * 赞过我的人: who praised the user of "userId" (queryPraiseList), newest first as the server sends
 * them. The user page hands the id in as a String, the gold page as an int: both are read.
 */
public class UNPraisedMeAty extends BaseChildAty {

    private LinearLayout ll_praised_list;
    private TextView tv_praised_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_un_praised_me);
    }

    @Override
    protected void findViewById() {
        ll_praised_list = (LinearLayout) findViewById(R.id.ll_praised_list);
        tv_praised_nodata = (TextView) findViewById(R.id.tv_praised_nodata);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.un_praised_title);
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("userId");
        queryPraiseList(id == null ? "" : String.valueOf(id));
    }

    private void queryPraiseList(String userId) {
        showLoading();
        SocialityTasks.getInstance().queryPraiseList(userId, 1).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                if (isFinishing()) {
                    return;
                }
                JsonArray list = null;
                try {
                    JsonObject root = new JsonParser().parse(result).getAsJsonObject();
                    if (root.getAsJsonObject("head").get("respCode").getAsInt() == 0) {
                        list = root.getAsJsonObject("body").getAsJsonArray("list");
                    } else {
                        toast(root.getAsJsonObject("head").get("respMsg").getAsString());
                    }
                } catch (Exception e) {
                    list = null;
                }
                ll_praised_list.removeAllViews();
                if (list != null) {
                    for (JsonElement e : list) {
                        JsonObject item = e.getAsJsonObject();
                        TextView tv = new TextView(mContext);
                        tv.setPadding(24, 24, 24, 24);
                        tv.setText(item.has("nickName") && !item.get("nickName").isJsonNull() ? item.get("nickName").getAsString() : "");
                        ll_praised_list.addView(tv);
                    }
                }
                tv_praised_nodata.setVisibility(ll_praised_list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }
}
