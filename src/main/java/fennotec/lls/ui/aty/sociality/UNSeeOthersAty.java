package fennotec.lls.ui.aty.sociality;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.sociality.SocialityUserInfoRltBody;
import fennotec.lls.bean.sociality.SocialityUserInfoRltEntity;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.SDKTools;

/**
 * 看看TA: another user's page ("userId", from the friend list). Records the visit (doPlayTour) and
 * shows the user's public info (querySocialityUserInfo).
 */
public class UNSeeOthersAty extends BaseChildAty {

    private ImageView iv_seeothers_head;
    private TextView tv_seeothers_nickname;
    private TextView tv_seeothers_sign;
    private TextView tv_seeothers_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_un_see_others);
    }

    @Override
    protected void findViewById() {
        iv_seeothers_head = (ImageView) findViewById(R.id.iv_seeothers_head);
        tv_seeothers_nickname = (TextView) findViewById(R.id.tv_seeothers_nickname);
        tv_seeothers_sign = (TextView) findViewById(R.id.tv_seeothers_sign);
        tv_seeothers_address = (TextView) findViewById(R.id.tv_seeothers_address);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.un_see_others_title);
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("userId");
        String userId = id == null ? "" : String.valueOf(id);
        if (TextUtils.isEmpty(userId)) {
            toast(R.string.un_see_others_no_user);
            finish();
            return;
        }
        SocialityTasks.getInstance().doPlayTour(userId).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
            }

            @Override
            public void taskResultFail(int code, String result) {
            }
        });
        querySocialityUserInfo(userId);
    }

    private void querySocialityUserInfo(String userId) {
        showLoading();
        SocialityTasks.getInstance().querySocialityUserInfo(userId).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                SocialityUserInfoRltEntity entity = SDKTools.parseJson(result, SocialityUserInfoRltEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                    SocialityUserInfoRltBody body = entity.getBody();
                    tv_seeothers_nickname.setText(body.getNickName());
                    tv_seeothers_sign.setText(body.getPersonalSign());
                    tv_seeothers_address.setText(body.getAddressName());
                    if (!TextUtils.isEmpty(body.getHeadImgUrl())) {
                        SDKTools.showImagesToView(mContext, body.getHeadImgUrl(), iv_seeothers_head);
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
}
