package fennotec.lls.ui.aty.goldcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.goldgarden.GardenRankBean;
import fennotec.lls.bean.goldgarden.GardenRankTopRltEntity;
import fennotec.lls.bean.goldgarden.GoldGardenIndexRltBody;
import fennotec.lls.bean.goldgarden.GoldGardenIndexRltEntity;
import fennotec.lls.bean.goldgarden.GoldGardenIndexRltResFruit;
import fennotec.lls.bean.goldgarden.PickFruitRltEntity;
import fennotec.lls.bean.goldgarden.VisitListRltEntity;
import fennotec.lls.bean.goldgarden.VisitListRltList;
import fennotec.lls.tasks.GoldParkTasks;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.adp.goldgarden.GPHorAdp;
import fennotec.lls.ui.adp.goldgarden.GPRankingAdp;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.util.SDKTools;

/**
 * 金币花园: one user's garden. With no "visitId" it is the user's own garden; with one it is the
 * garden of that user ("nickName", "isFriend"), whose ripe fruits can be picked. Shows the gold
 * count, the fruits, the latest visitors (GPHorAdp) and the city ranking (GPRankingAdp), where a
 * non-friend can be asked to be a friend. When a friend request was sent, the screen returns result
 * code 202 with the "rankPosition" it was given.
 */
public class GoldParkAty extends BaseChildAty {

    private TextView tv_gp_nickname;
    private TextView tv_gp_goldnum;
    private LinearLayout ll_gp_fruits;
    private RecyclerView rv_gp_visitors;
    private ListView lv_gp_ranking;

    private String visitId = "";
    private String nickName;
    private boolean isFriend;
    private ArrayList<GardenRankBean> rankList = new ArrayList<GardenRankBean>();
    private GPRankingAdp gpRankingAdp;

    /** Opens the garden of another user (the friend list and the visitor avatars go through here). */
    public static void startGoldParkAty(Context context, String visitId, String nickName, boolean isFriend) {
        Intent intent = new Intent(context, GoldParkAty.class)
                .putExtra("visitId", visitId)
                .putExtra("nickName", nickName)
                .putExtra("isFriend", isFriend);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_gold_park);
    }

    @Override
    protected void findViewById() {
        tv_gp_nickname = (TextView) findViewById(R.id.tv_gp_nickname);
        tv_gp_goldnum = (TextView) findViewById(R.id.tv_gp_goldnum);
        ll_gp_fruits = (LinearLayout) findViewById(R.id.ll_gp_fruits);
        rv_gp_visitors = (RecyclerView) findViewById(R.id.rv_gp_visitors);
        lv_gp_ranking = (ListView) findViewById(R.id.lv_gp_ranking);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.gold_park_title);
        String id = getIntent().getStringExtra("visitId");
        visitId = id == null ? "" : id;
        nickName = getIntent().getStringExtra("nickName");
        isFriend = getIntent().getBooleanExtra("isFriend", false);
        tv_gp_nickname.setText(TextUtils.isEmpty(visitId) ? getString(R.string.gold_park_mine)
                : getString(R.string.gold_park_whose, TextUtils.isEmpty(nickName) ? "" : nickName));
        rv_gp_visitors.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        gpRankingAdp = new GPRankingAdp(mContext, this, rankList);
        lv_gp_ranking.setAdapter(gpRankingAdp);
        goldGardenIndex();
        visitList();
        gardenCityRank();
    }

    private void goldGardenIndex() {
        showLoading();
        GoldParkTasks.getInstance().goldGardenIndex(visitId).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                GoldGardenIndexRltEntity entity = SDKTools.parseJson(result, GoldGardenIndexRltEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                    showGarden(entity.getBody());
                } else if (String.valueOf(entity.getHead().getRespCode()).startsWith("5")) {
                    startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra("errCode", entity.getHead().getRespCode()));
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

    private void showGarden(GoldGardenIndexRltBody body) {
        if (body.getResourceKeyUserInfo() != null) {
            tv_gp_goldnum.setText(body.getResourceKeyUserInfo().getGoldNum());
        }
        ll_gp_fruits.removeAllViews();
        ArrayList<GoldGardenIndexRltResFruit> fruits = body.getResourceFruit();
        if (fruits == null) {
            return;
        }
        for (final GoldGardenIndexRltResFruit fruit : fruits) {
            TextView tv = new TextView(mContext);
            tv.setPadding(16, 16, 16, 16);
            tv.setText(getString(R.string.gold_park_fruit, fruit.getPickTime() == null ? "" : fruit.getPickTime()));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    pickFruit(String.valueOf(fruit.getUserFruitId()));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ll_gp_fruits.addView(tv);
        }
    }

    private void pickFruit(String userFruitId) {
        showLoading();
        GoldParkTasks.getInstance().pickFruit(visitId, userFruitId).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                PickFruitRltEntity entity = SDKTools.parseJson(result, PickFruitRltEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                toast(entity.getHead().getRespMsg());
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                    String amount = entity.getBody().getGoldAmount();
                    if ("E".equals(entity.getBody().getIsCatch()) && entity.getBody().getMinusGoldAmount() != null) {
                        SDKTools.updGoldCache(-Integer.parseInt(entity.getBody().getMinusGoldAmount()));
                        SDKTools.updGoldUsed(Integer.parseInt(entity.getBody().getMinusGoldAmount()));
                    } else if (amount != null) {
                        SDKTools.updGoldCache(Integer.parseInt(amount));
                        SDKTools.updGoldReceived(Integer.parseInt(amount));
                    }
                    goldGardenIndex();
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    private void visitList() {
        GoldParkTasks.getInstance().visitList(visitId).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                VisitListRltEntity entity = SDKTools.parseJson(result, VisitListRltEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null
                        && entity.getBody().getResourceKeyVisitList() != null) {
                    ArrayList<VisitListRltList> visitors = entity.getBody().getResourceKeyVisitList();
                    rv_gp_visitors.setAdapter(new GPHorAdp(mContext, visitors));
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
            }
        });
    }

    private void gardenCityRank() {
        GoldParkTasks.getInstance().gardenCityRank(1, 20).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                GardenRankTopRltEntity entity = SDKTools.parseJson(result, GardenRankTopRltEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null && entity.getBody().getList() != null) {
                    rankList.clear();
                    rankList.addAll(entity.getBody().getList());
                    gpRankingAdp.notifyDataSetChanged();
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
            }
        });
    }

    /** The add-friend icon of a ranking row (only rows of non-friends with no request sent get it). */
    public View.OnClickListener myOnClickListener(final GardenRankBean entity, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                applyFriend(entity);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    private void applyFriend(final GardenRankBean entity) {
        showLoading();
        SocialityTasks.getInstance().doPraise(entity.getUserId()).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                BaseResult baseResult = SDKTools.parseJson(result, BaseResult.class);
                if (baseResult == null || baseResult.getHead() == null || isFinishing()) {
                    return;
                }
                if (baseResult.getHead().getRespCode() == 0) {
                    entity.setIsSendApplication("E");
                    gpRankingAdp.notifyDataSetChanged();
                    if (getIntent().hasExtra("rankPosition")) {
                        setResult(202, new Intent().putExtra("rankPosition", getIntent().getIntExtra("rankPosition", -1)));
                    }
                } else {
                    toast(baseResult.getHead().getRespMsg());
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
