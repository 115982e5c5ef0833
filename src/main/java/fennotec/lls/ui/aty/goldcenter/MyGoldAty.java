package fennotec.lls.ui.aty.goldcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.goldcenter.QueryGoldAccountRltEntity;
import fennotec.lls.bean.selfservice.QueryFlowGoodsListEntity;
import fennotec.lls.bean.selfservice.QueryGoodsListRltEntity;
import fennotec.lls.tasks.GoldCenterTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.SDKTools;

/**
 * 我的金币 / 流量兑换: the user's gold ("goldTotal" from the caller, then the account's) and the flow
 * packs that gold buys (queryGoodsList). A pack whose gold price is above the user's gold is refused
 * here; an exchange that goes through returns result code 200, which makes the gold page query the
 * account again.
 */
public class MyGoldAty extends BaseChildAty {

    /** orderType of a pack that is used at once (FBMainAty: "2" use now, "1" into the wallet). */
    private static final String ORDER_TYPE_USE_NOW = "2";

    private TextView tv_mygold_total;
    private TextView tv_mygold_prompt;
    private LinearLayout ll_mygold_goods;

    private long goldTotal = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_my_gold);
    }

    @Override
    protected void findViewById() {
        tv_mygold_total = (TextView) findViewById(R.id.tv_mygold_total);
        tv_mygold_prompt = (TextView) findViewById(R.id.tv_mygold_prompt);
        ll_mygold_goods = (LinearLayout) findViewById(R.id.ll_mygold_goods);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.my_gold_title);
        showGoldTotal(getIntent().getStringExtra("goldTotal"));
        queryGoldAccount();
        queryGoodsList();
    }

    private void showGoldTotal(String total) {
        if (TextUtils.isEmpty(total)) {
            return;
        }
        tv_mygold_total.setText(total);
        try {
            goldTotal = Long.parseLong(total.trim());
        } catch (NumberFormatException e) {
            goldTotal = -1;
        }
    }

    private void queryGoldAccount() {
        GoldCenterTasks.getInstance().queryGoldAccount().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                QueryGoldAccountRltEntity entity = SDKTools.parseJson(result, QueryGoldAccountRltEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                    showGoldTotal(entity.getBody().getGoldTotal());
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
            }
        });
    }

    private void queryGoodsList() {
        showLoading();
        SelfServiceTasks.getInstance().queryGoodsList().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                QueryGoodsListRltEntity entity = SDKTools.parseJson(result, QueryGoodsListRltEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                    tv_mygold_prompt.setText(entity.getBody().getWarmPrompt());
                    showGoods(entity.getBody().getFlowWalletGoodsList());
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

    private void showGoods(List<QueryFlowGoodsListEntity> goods) {
        ll_mygold_goods.removeAllViews();
        if (goods == null) {
            return;
        }
        for (final QueryFlowGoodsListEntity item : goods) {
            TextView tv = new TextView(mContext);
            tv.setPadding(24, 24, 24, 24);
            tv.setText(getString(R.string.my_gold_goods, item.getGoodsName(), item.getGoldNum()));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    exchange(item);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ll_mygold_goods.addView(tv);
        }
    }

    /** Refuses a pack dearer than the gold the user has; else buys it for use at once. */
    void exchange(QueryFlowGoodsListEntity item) {
        long price;
        try {
            price = Long.parseLong(item.getGoldNum().trim());
        } catch (Exception e) {
            price = 0;
        }
        if (goldTotal >= 0 && price > goldTotal) {
            toast(R.string.my_gold_not_enough);
            return;
        }
        showLoading();
        SelfServiceTasks.getInstance().buyVirtualGoods(item.getId(), ORDER_TYPE_USE_NOW).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                BaseResult entity = SDKTools.parseJson(result, BaseResult.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                toast(entity.getHead().getRespMsg());
                if (entity.getHead().getRespCode() == 0) {
                    setResult(200);
                    queryGoldAccount();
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
