/*
 * Shows the signed-in user's family member accounts and lets the user add, delete, recharge or
 * open the wallet for them. initView builds the re-login handler first and then queries the list.
 * A successful query fills the shared accountEntities list and the adapter. An empty list or an
 * unexpected code opens AddFamilyAty for a result instead. Code 90000 starts a re-login, and
 * tokenFlag records which request the handler must replay afterwards. Deletion removes the row
 * from the same list and re-enables the add button.
 */
package fennotec.lls.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.bean.selfservice.QueryMemberAccountEntity;
import fennotec.lls.bean.base.family.QueryMemberAccountModel;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeWebViewAty;
import fennotec.lls.ui.adapter.MyFamilyAdp;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;
import fennotec.lls.ui.wgt.dialog.BaseFourDialog;

/**
 * 我的家人
 */
@NBSInstrumented
public class MyFamilyAty extends BaseChildAty {
    private ListView lv_myfamily;
    private TextView tv_myfamily_nomsg;
    private Button btn_myfamily_add;

    /**
     * Server list of members; the same instance is handed to MyFamilyAdp and later shrunk in place
     * by updateMember.
     */
    private List<QueryMemberAccountEntity> accountEntities = null;
    private MyFamilyAdp familyadp = null;

    /**
     * Last parsed query response; its total is the member limit compared against the list size.
     */
    private QueryMemberAccountModel memberAccountmodel = null;

    /**
     * memberId and position keep the arguments of the last delete so it can be retried after
     * re-login.
     */
    private String memberId = "";
    private int position = -1;
    private Handler mTokenHandler;
    /**
     * Set just before calling LoginOutTimeUtil so the handler knows which request to repeat; 0
     * repeats nothing.
     */
    private int tokenFlag = 0;//1:queryMemberAccount,2:updateMember

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.mContext = this;
        AtyMgr.getAppManager().addActivity(this);

        setContentLayout(R.layout.aty_myfamily);
    }

    @Override
    protected void findViewById() {
        lv_myfamily = (ListView) V.f(this, R.id.lv_myfamily);
        tv_myfamily_nomsg = (TextView) V.f(this, R.id.tv_myfamily_nomsg);
        btn_myfamily_add = (Button) V.f(this, R.id.btn_myfamily_add);
    }

    @Override
    protected void initListener() {
        btn_myfamily_add.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle("我的家人");
        // The handler must exist before queryMemberAccount runs, because a 90000 reply passes
        // mTokenHandler to the re-login call.
        initTokenHandler();
        queryMemberAccount();
    }

    private void initTokenHandler(){
        mTokenHandler = new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // Only message 10001 triggers a replay, and the request replayed depends on
                // tokenFlag.
                if(msg.what == 10001){
                    if(tokenFlag == 1){
                        queryMemberAccount();
                    }else if (tokenFlag == 2){
                        // Reuses the stored delete arguments, which updateMember saved before
                        // sending its request.
                        updateMember(memberId,position);
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_myfamily_add:
                try {
                    // Blocks adding once the list has reached the server total, e.g. total "5"
                    // with 5 entries returns without opening the add screen.
                    if(memberAccountmodel != null && accountEntities != null
                            && Integer.parseInt(memberAccountmodel.getTotal()) <= accountEntities.size()){
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

                // Request code 100; onActivityResult reacts only to the result code, not to this
                // request code.
                startActivityForResult(new Intent(mContext, AddFamilyAty.class),100);
                break;

            default:
                break;
        }
    }

    /**
     * 我的家人
     */
    private void queryMemberAccount() {
        String url = "/lls/queryMemberAccount";
        Map<String, String> map = new HashMap<String, String>();
        // getLoginInfo() is dereferenced directly, so a logged-in state is assumed here.
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());

        // The loading indicator is dismissed in both the success and the failure callbacks.
        showLoading();
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();

                try {//json解析异常
                    Gson gson = GsonUtil.getInstance().buildGson();
                    // If parsing throws, memberAccountmodel keeps whatever value it held before
                    // this call.
                    memberAccountmodel = gson.fromJson(result, QueryMemberAccountModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (memberAccountmodel != null) {
                    if (memberAccountmodel.getResult().getCode() == 1) {//返回成功码
                        accountEntities = memberAccountmodel.getList();
                        if (accountEntities != null && accountEntities.size() > 0) {

                            try {
                                // Only entered when the count has reached the total, so each
                                // ternary below picks its first branch: grey background, no click
                                // listener and the limit text.
                                if (accountEntities.size() >= Integer.parseInt(memberAccountmodel.getTotal())) {
                                    btn_myfamily_add.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                                            accountEntities.size() >= Integer.parseInt(memberAccountmodel.getTotal()) ? R.color.base_gray : R.color.base_blue));
                                    btn_myfamily_add.setOnClickListener(accountEntities.size() >= Integer.parseInt(memberAccountmodel.getTotal()) ? null : MyFamilyAty.this);
                                    btn_myfamily_add.setText(accountEntities.size() >= Integer.parseInt(memberAccountmodel.getTotal()) ? "成员已达上限" : "添加家人账户");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A new adapter is built on each successful query, wrapping the
                            // freshly parsed list.
                            familyadp = new MyFamilyAdp(mContext, MyFamilyAty.this, accountEntities);
                            lv_myfamily.setAdapter(familyadp);

                            // INVISIBLE keeps the empty-state view's layout space while hiding it
                            // behind the list.
                            tv_myfamily_nomsg.setVisibility(View.INVISIBLE);
                            lv_myfamily.setVisibility(View.VISIBLE);
                        } else {//未查询到数据
                            // With no members, the user is sent straight to the add screen, and
                            // the isFromPackage flag from this screen's intent is passed on.
                            Intent mIntent = new Intent(mContext, AddFamilyAty.class);
                            mIntent.putExtra("isFromPackage",getIntent().getBooleanExtra("isFromPackage",false));
                            startActivityForResult(mIntent,100);
                        }
                    } else if (memberAccountmodel.getResult().getCode() == 90000) {

                        // Marks the query as the request to replay once re-login posts 10001.
                        tokenFlag = 1;
                        //重新登录
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);

                    }else{//未查询到数据
                        // Any other code is treated like an empty result and also opens the add
                        // screen.
                        Intent mIntent = new Intent(mContext, AddFamilyAty.class);
                        mIntent.putExtra("isFromPackage",getIntent().getBooleanExtra("isFromPackage",false));
                        startActivityForResult(mIntent,100);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    /**
     * Builds the click listener for one adapter row, capturing that row's entity and index for
     * delete, recharge and wallet actions.
     */
    public View.OnClickListener myOnClickListener(final QueryMemberAccountEntity entity, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.ibtn_myfamily_close://删除家人账户

                        // The delete needs a confirmation first; the entity id and row index
                        // travel through the dialog into updateMember.
                        showDelDialog(entity.getId(), position);
                        break;
                    case R.id.itv_myfamily_left:
                        Intent intent = new Intent(mContext, RechargeWebViewAty.class);
                        // The recharge page receives the entity's pay URL under the key hfczUrl.
                        intent.putExtra("hfczUrl", entity.getPayUrl());
                        startActivity(intent);
                        break;

                    case R.id.itv_myfamily_right:
                        startActivity(new Intent(mContext, FBWalletAty.class));
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * 删除提示框
     */
    private void showDelDialog(final String memberId, final int position) {
        final BaseFourDialog dialog = DialogUtils.getInstance().showFourDialog(MyFamilyAty.this, "", getString(R.string.str_prompt_10));
        dialog.setButton1("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setButton2("确认删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is closed before the request is sent; the request itself shows no
                // loading indicator.
                updateMember(memberId, position);
            }
        });
        dialog.show();
    }

    /**
     * 删除家人账户
     */
    private void updateMember(final String memberId, final int position) {
        // The default position of -1 and an empty id both mean there is nothing to delete, so no
        // request is made.
        if (TextUtils.isEmpty(memberId) || position == -1) {
            return;
        }
        // Saved first so a 90000 reply can replay this exact delete through the handler.
        this.memberId = memberId;
        this.position = position;
        String url = "/lls/updateMember";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("memberId", memberId);

        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                PersonaRegisterResult result1 = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    result1 = gson.fromJson(result, PersonaRegisterResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result1 != null) {
                    if (result1.getResult().getCode() == 1) {//返回成功码
                        // position indexes the list as it stood when the row was clicked, and the
                        // adapter shares this list.
                        accountEntities.remove(position);
                        if (accountEntities.size() == 0) {
                            familyadp.notifyDataSetChanged();

                            // After the last member is removed, a fresh query comes back empty and
                            // opens the add screen.
                            queryMemberAccount();
                        } else {

                            // The re-enable check uses a fixed 5, not the server total; for
                            // example, 5 members minus one leaves 4, which turns the button blue
                            // and clickable again.
                            if (accountEntities.size() < 5) {
                                btn_myfamily_add.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.base_blue));
                                btn_myfamily_add.setOnClickListener(MyFamilyAty.this);
                                btn_myfamily_add.setText("添加家人账户");
                            }

                            lv_myfamily.setVisibility(View.VISIBLE);
                            tv_myfamily_nomsg.setVisibility(View.INVISIBLE);
                            familyadp.notifyDataSetChanged();

                        }
                    } else if (result1.getResult().getCode() == 90000) {

                        // Marks the delete as the request to replay after re-login.
                        tokenFlag = 2;
                        //重新登录
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);

                    } else {
                        // For other failure codes, the server's message is shown as a toast.
                        toast(result1.getResult().getMessage());
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 100 from the add screen reloads the list, and result 200 closes this screen too;
        // other results change nothing.
        if(resultCode == 100){
            queryMemberAccount();
        }else if(resultCode == 200){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
