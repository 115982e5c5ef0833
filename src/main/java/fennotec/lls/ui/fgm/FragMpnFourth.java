/*
 * Builds a home-screen broadband card with a bottom row of buttons, a left and a right panel, and
 * an engineer panel holding a photo, rating stars and a call button. newInstance stores the button
 * and panel entries in the fragment arguments, and initView reads them back. Unless the default
 * flag is set, initView binds labels and click actions, then starts two asynchronous requests. The
 * card reply fills the left panel's name and balance, and the engineer reply fills the name,
 * decrypted job number, stars, photo and dial action. Each configured click logs a visit code
 * through CommonTasks and passes the entry's operation to JumpUtils.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.bean.selfservice.BroadbandCard;
import fennotec.lls.bean.selfservice.BroadbandCardInfo;
import fennotec.lls.bean.selfservice.BroadbandEngineer;
import fennotec.lls.bean.selfservice.BroadbandEngineerInfo;
import fennotec.lls.bean.selfservice.HomeCardItemBody;
import fennotec.lls.bean.selfservice.HomeCardItemBottom;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.ui.wgt.MpnItemGridView;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.module.utils.ImageUtil;
import fennotec.lls.util.JumpUtils;
import fennotec.lls.util.SDKTools;
import fennotec.lls.util.ThreeDESUtil;

/**
 * <p/>
 * 首页卡片 Fragment
 */

@NBSInstrumented
public class FragMpnFourth extends NewBaseFragment {

    /**
     * Bottom-button entries read from the arguments; the index of an entry is also its position in
     * the grid, which the item click listener relies on.
     */
    private ArrayList<HomeCardItemBottom> bottomData;
    /**
     * Panel entries keyed by card code; only the codes KD_LEFT and KD_RIGHT get a listener.
     */
    private ArrayList<HomeCardItemBody> bodyAction;

    private MpnItemGridView      gv_mpn_fourth_bottom; //底部按钮
    private LinearLayout         ll_engineer_star_level;
    private LinearLayout         ll_left_brand_container;
    private TextView             tv_left_brand_name;
    private TextView             tv_left_brand_value;
    private CircleImageView1     iv_broadband_engineer_profile;
    private TextView             tv_broadband_engineer_name;
    private TextView             tv_broadband_engineer_number;
    private TextView             tv_broadband_query_failed;
    private LinearLayout         ll_broadband_btn_container;
    private LinearLayout         ll_call_engineer;
    private RelativeLayout       rl_right_brand_container;

    /**
     * Packs all three values into the argument Bundle so initView can read them back after the
     * fragment is created; the lists go in as Serializable under the keys "bottomData" and
     * "bodyActions".
     */
    public static FragMpnFourth newInstance(ArrayList<HomeCardItemBottom> bottomData,
                                            ArrayList<HomeCardItemBody> inItemActions, boolean isDefault) {
        FragMpnFourth fragment = new FragMpnFourth();
        Bundle bundle = new Bundle();

        bundle.putBoolean("isDefault", isDefault);
        bundle.putSerializable("bottomData", bottomData);
        bundle.putSerializable("bodyActions", inItemActions);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViewById() {
        gv_mpn_fourth_bottom = (MpnItemGridView) mView.findViewById(R.id.gv_mpn_fourth_bottom);
        ll_engineer_star_level = (LinearLayout) mView.findViewById(R.id.ll_engineer_star_level);
        ll_left_brand_container = (LinearLayout) mView.findViewById(R.id.ll_left_brand_container);
        tv_left_brand_name = (TextView) mView.findViewById(R.id.tv_left_brand_name);
        tv_left_brand_value = (TextView) mView.findViewById(R.id.tv_left_brand_value);
        iv_broadband_engineer_profile = (CircleImageView1) mView.findViewById(R.id.iv_broadband_engineer_profile);
        tv_broadband_engineer_name = (TextView) mView.findViewById(R.id.tv_broadband_engineer_name);
        tv_broadband_engineer_number = (TextView) mView.findViewById(R.id.tv_broadband_engineer_number);
        tv_broadband_query_failed = (TextView) mView.findViewById(R.id.tv_broadband_query_failed);
        ll_broadband_btn_container = (LinearLayout) mView.findViewById(R.id.ll_broadband_btn_container);
        ll_call_engineer = (LinearLayout) mView.findViewById(R.id.ll_call_engineer);
        rl_right_brand_container = (RelativeLayout) mView.findViewById(R.id.rl_right_brand_container);
    }

    @Override
    public void initListener() {
    }

    /**
     * Relies on the view fields bound in findViewById, and on mView inflated in onCreateView.
     */
    @Override
    public void initView() {
        Bundle bundle = getArguments();
        boolean isDefault = bundle.getBoolean("isDefault");
        // When isDefault is true, nothing is bound and neither request is sent, so the card keeps
        // whatever the layout shows.
        if (!isDefault){
            //不是默认按钮，初始化赋值
            try {
                // The casts are unchecked generic casts; if one throws, the field it targets stays
                // null.
                bottomData = (ArrayList<HomeCardItemBottom>) bundle.getSerializable("bottomData");
                bodyAction = (ArrayList<HomeCardItemBody>) bundle.getSerializable("bodyActions");
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

            // Button text must be set before the item listener matters, since both use the same
            // bottomData order.
            setUpBottomButtonText();

            setUpBottomButtonAction();

            setUpBodyAction();

            //请求查询宽带卡片信息
            queryBroadbandCardInfo();

            //请求查询宽带工程师信息
            queryBroadbandEngineerInfo();

        }
    }

    /**
     * 为宽带板块上的按钮设置action
     */
    private void setUpBodyAction() {
        // Each matching entry replaces the panel's listener, so with duplicate codes the last
        // entry in the list wins.
        for (final HomeCardItemBody body : bodyAction) {
            if ("KD_LEFT".equals(body.getCardCode())) {
                //左边板块
                ll_left_brand_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The action is read at click time, and a null action makes the tap do
                        // nothing beyond the instrumentation calls.
                        HomeCardItemBody.HomeCardItemBodyAction action = body.getAction();

                        if (action != null) {
                            // Logs the action's visit card code with flag "1" before jumping, so
                            // the log goes out even if the jump opens another screen.
                            CommonTasks.getInstance().uploadUserDataLog(action.getVisitCardCode(), "1");
                            JumpUtils.getInstance().commonJump(getActivity(), action.getOperationType(),
                                    action.getCardUrl(), action.getOpCode(), action.getOpTitle());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else if ("KD_RIGHT".equals(body.getCardCode())) {
                // Same handling as the left panel, bound to the right-hand container.
                rl_right_brand_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        HomeCardItemBody.HomeCardItemBodyAction action = body.getAction();

                        if (action != null) {
                            CommonTasks.getInstance().uploadUserDataLog(action.getVisitCardCode(), "1");
                            JumpUtils.getInstance().commonJump(getActivity(), action.getOperationType(),
                                    action.getCardUrl(), action.getOpCode(), action.getOpTitle());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    @Override
    public void resetFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        mView = inflater.inflate(R.layout.f_mpn_fourth, container, false);

        return mView;
    }

    @Override
    public void onClick(View v) {
        // Wraps the base click handling in the instrumentation enter and exit calls, as every
        // click handler in this class does.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 为底部按钮设置内容
     */
    private void setUpBottomButtonText() {
        if (bottomData != null){
            // Names are added in bottomData order, so grid position i shows the name of bottomData
            // entry i.
            List<String> buttonText = new ArrayList<>();
            for (HomeCardItemBottom bottom : bottomData) {
                buttonText.add(bottom.getCardName());
            }

            gv_mpn_fourth_bottom.setMpnItemData(buttonText);
        }
    }

    /**
     * 为底部按钮设置action
     */
    private void setUpBottomButtonAction() {
        gv_mpn_fourth_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Looks up the tapped entry by grid position, which matches the list index because
                // of the order used in setUpBottomButtonText.
                final HomeCardItemBottom.HomeCardItemBottomAction action = bottomData.get(position).getAction();
                if (action != null) {
                    CommonTasks.getInstance().uploadUserDataLog(action.getVisitCardCode(), "1");
                    JumpUtils.getInstance().commonJump(getActivity(), action.getOperationType(),
                            action.getCardUrl(), action.getOpCode(), action.getOpTitle());
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }


    /**
     * 查询宽带卡片信息
     */
    private void queryBroadbandCardInfo(){
        SelfServiceTasks.getInstance().queryBroadbandCardInfo().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                // Result is parsed into BroadbandCard; an unparseable result or a missing head is
                // ignored without changing the views.
                BroadbandCard entity = SDKTools.parseJson(result, BroadbandCard.class);
                // canNotHandleAsync is checked before any view is touched, so a reply the base
                // class says can't be handled is dropped.
                if (entity != null && entity.getHead() != null && !canNotHandleAsync()){
                    // Only a response code of 0 with a body counts as success: the failure text is
                    // hidden and the button container shown.
                    if (entity.getHead().getRespCode() == 0 && entity.getBody() != null){
                        tv_broadband_query_failed.setVisibility(View.GONE);
                        ll_broadband_btn_container.setVisibility(View.VISIBLE);
                        BroadbandCardInfo info = entity.getBody();
                        tv_left_brand_name.setText(info.getBroadbandName());
                        setUpLeftValue(info.getBroadbandBalance());
                    } else {
                        // On a non-zero code the server message goes into the failure text, whose
                        // visibility is left as the layout set it.
                        tv_broadband_query_failed.setText(entity.getHead().getRespMsg());
                    }
                }
            }

            private void setUpLeftValue(String broadbandBalance) {
                // An empty or null balance leaves the value text and its size untouched.
                if (TextUtils.isEmpty(broadbandBalance)){
                    return;
                }
                //根据长度动态设置字体大小
                int numberCount = broadbandBalance.length() -1;
                // Longer strings get smaller text: lengths 1 to 5 use 40, length 6 uses 32,
                // lengths 7 and 8 use 25, and anything longer uses 18.
                switch (numberCount){
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // sp2px gives its argument back unchanged, so the single-argument
                        // setTextSize takes these sizes as sp.
                        tv_left_brand_value.setTextSize(DisplayUtils.sp2px(getActivity(), 40));
                        break;
                    case 5:
                        tv_left_brand_value.setTextSize(DisplayUtils.sp2px(getActivity(), 32));
                        break;
                    case 6:
                    case 7:
                        tv_left_brand_value.setTextSize(DisplayUtils.sp2px(getActivity(), 25));
                        break;
                    default:
                        tv_left_brand_value.setTextSize(DisplayUtils.sp2px(getActivity(), 18));
                        break;
                }
                tv_left_brand_value.setText(broadbandBalance);
            }

            // A failed request sets nothing, so the panel keeps the layout's initial text and
            // visibility.
            @Override
            public void taskResultFail(int status, String result) {

            }
        });
    }

    /**
     * 查询宽带工程师信息
     */
    private void queryBroadbandEngineerInfo(){
        SelfServiceTasks.getInstance().queryBroadbandEngineerInfo().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                // Declared final because the click listener below captures values from this reply.
                final BroadbandEngineer entity = SDKTools.parseJson(result, BroadbandEngineer.class);
                // Same guard as the card request; if it fails, no call listener is bound at all
                // and the call button does nothing when tapped.
                if (entity != null && entity.getHead() != null && !canNotHandleAsync()){
                    if (entity.getHead().getRespCode() == 0 && entity.getBody() != null){
                        final BroadbandEngineerInfo info = entity.getBody();
                        setupEngineerName(info.getName());
                        // The job number arrives encrypted and is decrypted with ThreeDESUtil
                        // before being shown after the "工号：" prefix.
                        tv_broadband_engineer_number.setText("工号：" + ThreeDESUtil.decryptAndroidRequest(info.getJobNumber()));
                        // Stays 0.0 when the star level can't be parsed as a number, which
                        // initStar draws with no iv_astar stars.
                        double startLevel = 0.0;
                        try {
                            startLevel = Double.parseDouble(info.getStarLevel());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        initStar(startLevel);
                        // The picture field is a string that ImageUtil turns into a Bitmap for the
                        // round profile view.
                        Bitmap bitmap = ImageUtil.stringToBitmap(info.getPicture());
                        iv_broadband_engineer_profile.setImageBitmap(bitmap);

                        ll_call_engineer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                CommonTasks.getInstance().uploadUserDataLog("VISIT_XBSY_KD_LXW", "1");
                                // The phone number is decrypted only when the button is tapped,
                                // not when the reply arrives.
                                String telPhone = ThreeDESUtil.decryptAndroidRequest(info.getTelphone());
                                callEngineer(telPhone);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    } else {
                        // When the reply carries a non-zero code or no body, the call button dials
                        // 10000 instead.
                        ll_call_engineer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                callEngineer("10000");
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                }
            }

            // Empty names are skipped, leaving the layout's text in place.
            private void setupEngineerName(String engineerName) {
                if (TextUtils.isEmpty(engineerName)){
                    return;
                }
                int numberCount = engineerName.length();
                // Any name longer than eight characters gets text size 14; names of eight or fewer
                // keep the layout's size.
                if (numberCount >= 10){
                    tv_broadband_engineer_name.setTextSize(DisplayUtils.sp2px(getActivity(), 14));
                } else if (numberCount > 8){
                    tv_broadband_engineer_name.setTextSize(DisplayUtils.sp2px(getActivity(), 14));
                }

                tv_broadband_engineer_name.setText(engineerName);
            }

            private void callEngineer(String telPhone) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent dialIntent =   new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + telPhone));
                getContext().startActivity(dialIntent);
            }

            // A failed request binds no call listener, so tapping the call button has no effect.
            @Override
            public void taskResultFail(int status, String result) {

            }
        });
    }

    /**
     * 根据工程师评价等级为其设置星星
     * 固定长度的星星
     */
    private void initStar(double starLevel) {

        // Clearing first keeps repeated calls from stacking more than five stars.
        ll_engineer_star_level.removeAllViews();

        // Clamps the rating to 0 through 5 so the five-star row can always show it.
        if (starLevel < 0)
            starLevel = 0;
        if (starLevel > 5)
            starLevel = 5;

        // Counts whole half-steps: 3.5 gives 7, 3.0 gives 6, 3.7 gives 7 and 3.2 gives 6, so only
        // the parity of this count picks the branch.
        int multiple = (int) (starLevel / 0.5);

        // Even branch: star i gets iv_astar when i is below the rating, otherwise iv_half_star;
        // 3.0 gives stars 0 to 2 iv_astar and 3 and 4 iv_half_star, while 3.2 also marks star 3,
        // giving four iv_astar.
        if (multiple % 2 == 0) {
            //偶数
            for (int i = 0; i < 5; i++) {
                final ImageView star = new ImageView(getActivity());
                // Each star is a 12 dp square, and every star after the first gets a 4 dp left
                // gap.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DisplayUtils.dip2px(getActivity(), 12), DisplayUtils.dip2px(getActivity(), 12));
                if (i != 0)
                    params.leftMargin = DisplayUtils.dip2px(getActivity(), 4);
                if (i < starLevel) {
                    star.setImageDrawable(LLS.getContext().getResources().getDrawable(R.mipmap.iv_astar));
                } else {
                    star.setImageDrawable(LLS.getContext().getResources().getDrawable(R.mipmap.iv_half_star));
                }
                // Layout params are applied in a posted runnable, so the star is first added with
                // default params and resized when the message queue runs it.
                star.post(new Runnable() {
                    @Override
                    public void run() {
                        star.setLayoutParams(params);
                    }
                });
                ll_engineer_star_level.addView(star);
            }
        } else {
            //奇数
            for (int i = 0; i < 5; i++) {
                final ImageView star = new ImageView(getActivity());
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(getActivity(), 12)
                        , DisplayUtils.dip2px(getActivity(), 12));
                if (i != 0)
                    params.leftMargin = DisplayUtils.dip2px(getActivity(), 4);
                // Odd branch: the star whose i + 0.5 equals the rating gets iv_star, lower ones
                // get iv_astar and higher ones iv_half_star; 3.5 gives three iv_astar, one iv_star
                // and one iv_half_star, while 3.7 matches no star and shows four iv_astar and one
                // iv_half_star.
                if (i+0.5 == starLevel) {
                    star.setImageDrawable(LLS.getContext().getResources().getDrawable(R.mipmap.iv_star));
                } else if (i+0.5 < starLevel) {
                    star.setImageDrawable(LLS.getContext().getResources().getDrawable(R.mipmap.iv_astar));
                } else {
                    star.setImageDrawable(LLS.getContext().getResources().getDrawable(R.mipmap.iv_half_star));
                }
                // Posted for the same reason as in the even branch, so the size and margin take
                // effect after the view is added.
                star.post(new Runnable() {
                    @Override
                    public void run() {
                        star.setLayoutParams(params);
                    }
                });
                ll_engineer_star_level.addView(star);
            }
        }
    }

}
