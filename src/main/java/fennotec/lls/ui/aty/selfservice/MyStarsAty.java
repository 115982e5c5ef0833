package fennotec.lls.ui.aty.selfservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.sociality.StarVip;
import fennotec.lls.bean.sociality.StarVipEntity;
import fennotec.lls.bean.sociality.UserStarLevel;
import fennotec.lls.bean.sociality.UserStarLevelEntity;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.adp.StarVipMenuAdp;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.SDKTools;

/**
 * 我的星级: the user's star level (queryUserStarlvlInfo) under the "nickName" and "headImgUrl" the
 * user page hands in, and for a star member (level above 0) the level's privileges (queryStarVip).
 */
public class MyStarsAty extends BaseChildAty {

    private ImageView iv_mystars_head;
    private TextView tv_mystars_nickname;
    private TextView tv_mystars_level;
    private TextView tv_mystars_privilege;
    private GridView gv_mystars_func;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_my_stars);
    }

    @Override
    protected void findViewById() {
        iv_mystars_head = (ImageView) findViewById(R.id.iv_mystars_head);
        tv_mystars_nickname = (TextView) findViewById(R.id.tv_mystars_nickname);
        tv_mystars_level = (TextView) findViewById(R.id.tv_mystars_level);
        tv_mystars_privilege = (TextView) findViewById(R.id.tv_mystars_privilege);
        gv_mystars_func = (GridView) findViewById(R.id.gv_mystars_func);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.my_stars_title);
        String nickName = getIntent().getStringExtra("nickName");
        tv_mystars_nickname.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        String headImgUrl = getIntent().getStringExtra("headImgUrl");
        if (!TextUtils.isEmpty(headImgUrl)) {
            SDKTools.showImagesToView(mContext, headImgUrl, iv_mystars_head);
        }
        queryUserStarlvlInfo();
    }

    private void queryUserStarlvlInfo() {
        showLoading();
        SocialityTasks.getInstance().queryUserStarlvlInfo().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                UserStarLevel entity = SDKTools.parseJson(result, UserStarLevel.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                    UserStarLevelEntity body = entity.getBody();
                    tv_mystars_level.setText(body.getStarLevelDesc());
                    if (body.getStarLevel() == 0) {
                        tv_mystars_privilege.setText(R.string.my_stars_none);
                        gv_mystars_func.setVisibility(View.GONE);
                    } else {
                        queryStarVip(body.getStarLevel());
                    }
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

    private void queryStarVip(int starLevel) {
        SocialityTasks.getInstance().queryStarVip(starLevel).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                StarVip entity = SDKTools.parseJson(result, StarVip.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                    StarVipEntity body = entity.getBody();
                    tv_mystars_privilege.setText(body.getUserStarLevel());
                    if (body.getMenuList() != null) {
                        gv_mystars_func.setAdapter(new StarVipMenuAdp(mContext, body.getMenuList()));
                    }
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
            }
        });
    }
}
