package fennotec.lls.ui.aty.goldcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.goldgarden.GardenRankBean;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.aty.base.BaseViewPagerAty;
import fennotec.lls.ui.fgm.goldgarden.FragGoldRankLeft;
import fennotec.lls.ui.fgm.goldgarden.FragGoldRankRight;
import fennotec.lls.util.SDKTools;

/**
 * 金币花园排行: the whole city ranking (FragGoldRankRight) and the friends' ranking
 * (FragGoldRankLeft) as two pages, opened on the page of "rankSwitchIndex" (0 city, 1 friends).
 * Rows whose friend request is sent from here are handed back under "changedList" with result
 * code 200.
 */
public class GoldMainNewRankAty extends BaseViewPagerAty {

    private final ArrayList<GardenRankBean> changedList = new ArrayList<GardenRankBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setActivityTitle(R.string.gold_rank_title);
    }

    @Override
    protected void initListener() {
        super.initListener();
        fragments.add(new FragGoldRankRight());
        fragments.add(new FragGoldRankLeft());
        tv_vpager_left.setText(R.string.gold_rank_city);
        tv_vpager_right.setText(R.string.gold_rank_friends);
    }

    @Override
    protected void initView() {
        super.initView();
        int index = getIntent().getIntExtra("rankSwitchIndex", 0);
        mPager.setCurrentItem(index == 1 ? 1 : 0);
    }

    /** The add-friend icon of a ranking row. */
    public View.OnClickListener myOnClickListener(final GardenRankBean gardenRankBean, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                applyFriend(gardenRankBean);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    private void applyFriend(final GardenRankBean bean) {
        showLoading();
        SocialityTasks.getInstance().doPraise(bean.getUserId()).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                BaseResult baseResult = SDKTools.parseJson(result, BaseResult.class);
                if (baseResult == null || baseResult.getHead() == null || isFinishing()) {
                    return;
                }
                if (baseResult.getHead().getRespCode() == 0) {
                    bean.setIsSendApplication("E");
                    changedList.add(bean);
                    setResult(200, new Intent().putParcelableArrayListExtra("changedList", changedList));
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
