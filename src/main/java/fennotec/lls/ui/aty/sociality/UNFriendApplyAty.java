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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.SDKTools;

/**
 * 好友申请: the friend requests sent to the user (goodFriendApplicationList); each can be accepted
 * ("E") or refused ("D") (addGoodFriendFeedback), after which it leaves the list.
 */
public class UNFriendApplyAty extends BaseChildAty {

    private LinearLayout ll_friendapply_list;
    private TextView tv_friendapply_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_un_friend_apply);
    }

    @Override
    protected void findViewById() {
        ll_friendapply_list = (LinearLayout) findViewById(R.id.ll_friendapply_list);
        tv_friendapply_nodata = (TextView) findViewById(R.id.tv_friendapply_nodata);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.un_friend_apply_title);
        queryApplications();
    }

    private void queryApplications() {
        showLoading();
        SocialityTasks.getInstance().goodFriendApplicationList("1", "50").addTask(new TaskHandler() {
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
                showApplications(list);
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    private void showApplications(JsonArray list) {
        ll_friendapply_list.removeAllViews();
        if (list != null) {
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("id")) {
                    ll_friendapply_list.addView(row(item.get("id").getAsLong(),
                            item.has("nickName") && !item.get("nickName").isJsonNull() ? item.get("nickName").getAsString() : ""));
                }
            }
        }
        tv_friendapply_nodata.setVisibility(ll_friendapply_list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private View row(final long id, String nickName) {
        final View row = getLayoutInflater().inflate(R.layout.item_un_friend_apply, ll_friendapply_list, false);
        ((TextView) row.findViewById(R.id.tv_friendapply_name)).setText(nickName);
        row.findViewById(R.id.tv_friendapply_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                feedback(id, "E", row);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        row.findViewById(R.id.tv_friendapply_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                feedback(id, "D", row);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return row;
    }

    private void feedback(long id, String feedBackResult, final View row) {
        showLoading();
        SocialityTasks.getInstance().addGoodFriendFeedback(id, feedBackResult).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                BaseResult entity = SDKTools.parseJson(result, BaseResult.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0) {
                    ll_friendapply_list.removeView(row);
                    tv_friendapply_nodata.setVisibility(ll_friendapply_list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    toast(entity.getHead().getRespMsg());
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }
}
