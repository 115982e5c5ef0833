/*
 * Fills a data-usage card. It reads button and click-area definitions from its arguments, binds
 * them to a bottom grid and two tappable containers, then asks the self-service task layer for the
 * card's figures and writes them into the text views when the reply arrives. newInstance packs
 * three arguments, and initView unpacks them only when isDefault is false, so a default card keeps
 * whatever the layout shows and makes no request. findViewById must run before initView, since
 * every setup step writes into the views it caches. A tap on the grid or on either container logs
 * the action's visit code, then passes the action's fields to JumpUtils.commonJump.
 */
package fennotec.lls.ui.fgm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.bean.selfservice.FlowCard;
import fennotec.lls.bean.selfservice.FlowCardInfo;
import fennotec.lls.bean.selfservice.HomeCardItemBody;
import fennotec.lls.bean.selfservice.HomeCardItemBottom;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.wgt.MpnItemGridView;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.JumpUtils;
import fennotec.lls.util.SDKTools;

/**
 * 流量卡片
 *
 */
@NBSInstrumented
public class FragMpnSecond extends NewBaseFragment {

    /**
     * Item positions in this grid line up one-to-one with bottomData, because its labels are built
     * from that list in the same order.
     */
    private MpnItemGridView gv_mpn_second_bottom;//流量信息底部按钮
    private TextView tv_left_flow_name, tv_left_flow_value, tv_left_flow_percent;//流量信息，上部，流量值，流量百分比
    private TextView tv_right_flow_name, tv_right_flow_value;//流量信息，上部右侧
    private LinearLayout ll_flow_speed_limit_notice;//限速提醒布局
    private LinearLayout ll_left_flow_container, ll_right_flow_container;//左侧流量信息，右侧流量信息布局
    private View view_left_flow_divider;//左侧流量信息分隔线

    /**
     * Stays null until initView reads it from the arguments, and stays null for a default card.
     */
    private ArrayList<HomeCardItemBottom> bottomData;//底部按钮数据,包含了跳转数据
    /**
     * Each entry's card code picks the container it binds to; codes other than LL_LEFT and
     * LL_RIGHT are ignored.
     */
    private ArrayList<HomeCardItemBody> bodyAction;//卡片内容点击事件

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads from mView, so onCreateView must have inflated the layout first.
     */
    @Override
    public void findViewById() {
        gv_mpn_second_bottom = (MpnItemGridView) mView.findViewById(R.id.gv_mpn_second_bottom);

        tv_left_flow_name = (TextView) mView.findViewById(R.id.tv_left_flow_name);
        tv_left_flow_value = (TextView) mView.findViewById(R.id.tv_left_flow_value);
        tv_left_flow_percent = (TextView) mView.findViewById(R.id.tv_left_flow_percent);
        view_left_flow_divider = mView.findViewById(R.id.view_left_flow_divider);

        tv_right_flow_name = (TextView) mView.findViewById(R.id.tv_right_flow_name);
        tv_right_flow_value = (TextView) mView.findViewById(R.id.tv_right_flow_value);
        ll_flow_speed_limit_notice = (LinearLayout) mView.findViewById(R.id.ll_flow_speed_limit_notice);

        ll_left_flow_container = (LinearLayout) mView.findViewById(R.id.ll_left_flow_container);
        ll_right_flow_container = (LinearLayout) mView.findViewById(R.id.ll_right_flow_container);


    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // getBoolean returns false for a missing key, so an instance built without the flag still
        // loads data.
        if (!bundle.getBoolean("isDefault")) {
            // The ArrayList casts are unchecked on their element type, so only a value that is not
            // an ArrayList throws here; the exception is printed and the field that failed stays
            // null.
            try {
                bottomData = (ArrayList<HomeCardItemBottom>) bundle.getSerializable("bottomData");
                bodyAction = (ArrayList<HomeCardItemBody>) bundle.getSerializable("bodyActions");
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            // Labels are set before the listener, and both rely on bottomData keeping the same
            // order.
            setUpBottomButtonText();
            setUpBottomButtonAction();

            setUpBodyAction();

            // The request runs after the click bindings, so taps work before a reply arrives and
            // also when none comes.
            queryFlowCardInfo();
        }
    }

    /**
     * 设置底部按钮显示内容
     */
    private void setUpBottomButtonText() {
        // With no bottom data, the grid gets no labels.
        if (bottomData != null) {
            List<String> buttonText = new ArrayList<>();
            for (HomeCardItemBottom bottom : bottomData) {
                buttonText.add(bottom.getCardName());
            }
            // Labels are card names in list order, so index i here matches bottomData.get(i) in
            // the click handler.
            gv_mpn_second_bottom.setMpnItemData(buttonText);
        }
    }

    /**
     * 设置底部按钮动作
     */
    private void setUpBottomButtonAction() {
        gv_mpn_second_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // position comes from the grid and indexes bottomData directly; an item with no
                // action does nothing except the instrumentation calls.
                HomeCardItemBottom.HomeCardItemBottomAction action = bottomData.get(position).getAction();
                if (action != null) {
                    // Usage is logged with the visit code and the fixed flag "1" before
                    // navigating, the same pair the body containers send.
                    CommonTasks.getInstance().uploadUserDataLog(action.getVisitCardCode(), "1");
                    JumpUtils.getInstance().commonJump(getActivity(), action.getOperationType(), action.getCardUrl(), action.getOpCode(), action.getOpTitle());
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * 主部分点击区域设置跳转
     */
    private void setUpBodyAction() {
        // Each matching entry binds its container again, so if two entries share a code the later
        // one's listener replaces the earlier one.
        for (final HomeCardItemBody body : bodyAction) {
            // Calling equals on the constant keeps a null card code from throwing, and such an
            // entry binds nothing.
            if ("LL_LEFT".equals(body.getCardCode())) {
                ll_left_flow_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        HomeCardItemBody.HomeCardItemBodyAction action = body.getAction();
                        if (action != null) {
                            CommonTasks.getInstance().uploadUserDataLog(action.getVisitCardCode(), "1");
                            JumpUtils.getInstance().commonJump(getActivity(), action.getOperationType(), action.getCardUrl(), action.getOpCode(), action.getOpTitle());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else if ("LL_RIGHT".equals(body.getCardCode())) {
                // Works like the left container; body is final so the anonymous listener can read
                // it when the tap comes later.
                ll_right_flow_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        HomeCardItemBody.HomeCardItemBodyAction action = body.getAction();
                        if (action != null) {
                            CommonTasks.getInstance().uploadUserDataLog(action.getVisitCardCode(), "1");
                            JumpUtils.getInstance().commonJump(getActivity(), action.getOperationType(), action.getCardUrl(), action.getOpCode(), action.getOpTitle());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * 流量卡片接口
     */
    private void queryFlowCardInfo() {
        // The reply arrives through this handler, and a failed request changes nothing on screen.
        SelfServiceTasks.getInstance().queryFlowCardInfo().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                // If parsing yields null, the update stops.
                FlowCard entity = SDKTools.parseJson(result, FlowCard.class);
                // canNotHandleAsync gates every view write, so a reply that arrives when the base
                // class reports it cannot handle async results is dropped.
                if (entity != null && entity.getHead() != null && !canNotHandleAsync()) {
                    // Only respCode 0 with a body updates the card; any other code leaves the
                    // views as they were.
                    if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                        FlowCardInfo info = entity.getBody();
                        tv_left_flow_name.setText(info.getLeftFlowDes());
                        setUpLeftValue(info.getLeftFlowNum());
                        tv_right_flow_name.setText(info.getRightFlowDes());
                        tv_right_flow_value.setText(info.getRigthFlowNum());

                        //如果"Y",则隐藏流量百分比，判断限速
                        //否则显示流量百分比
                        if ("Y".equals(info.getFlowLimitFlag())) {
                            // With flag "Y" the percent and its divider are hidden and the percent
                            // text is never set. Otherwise the percent text is set and visibility
                            // stays as the layout has it.
                            view_left_flow_divider.setVisibility(View.GONE);
                            tv_left_flow_percent.setVisibility(View.GONE);

                            //如果“Y”，限速布局可见
                            if ("Y".equals(info.getSpeedlLimitFlag())) {
                                // The speed-limit notice is made visible only here, and only when
                                // both flags are "Y"; nothing hides it again.
                                ll_flow_speed_limit_notice.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_left_flow_percent.setText(info.getPercent());
                        }
                    }
                }
            }

            // Failures are ignored, so the card keeps its layout defaults.
            @Override
            public void taskResultFail(int status, String result) {

            }

            /**
             * 设置左侧流量值
             */
            private void setUpLeftValue(String leftValue) {
                // A null or empty value leaves both the size and the text untouched.
                if (!TextUtils.isEmpty(leftValue)) {
                    //判断当前字符串长度
                    int numberCount = leftValue.length() - 1;

                    //按长度设置字体大小，越长字体越小
                    switch (numberCount) {
                        // numberCount is the length minus one, so lengths 1 to 5 land here at 40.
                        // For "12.5" the length is 4, numberCount is 3, and the size is 40.
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            // sp2px gives its argument back unchanged, so setTextSize(float)
                            // takes 40 as sp.
                            tv_left_flow_value.setTextSize(DisplayUtils.sp2px(getActivity(), 40));
                            break;
                        // A length of 6, as in "1024.5", gives numberCount 5 and size 32.
                        case 5:
                            tv_left_flow_value.setTextSize(DisplayUtils.sp2px(getActivity(), 32));
                            break;
                        // Lengths 7 and 8 give numberCount 6 or 7 and size 25.
                        case 6:
                        case 7:
                            tv_left_flow_value.setTextSize(DisplayUtils.sp2px(getActivity(), 25));
                            break;
                        // Lengths of 9 and more, as in "123456.78", fall through to size 18.
                        default:
                            tv_left_flow_value.setTextSize(DisplayUtils.sp2px(getActivity(), 18));
                            break;
                    }
                    // The size is set before the text, so the value first appears at the chosen
                    // size.
                    tv_left_flow_value.setText(leftValue);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the fragment system adds the view itself;
        // findViewById reads from mView.
        mView = inflater.inflate(R.layout.f_mpn_second_new, container, false);
        return mView;
    }

    @Override
    public void resetFragment() {
    }

    /**
     * Stores the three values under the keys initView reads. When isDefault is true the lists are
     * stored but never read, and the card loads nothing.
     */
    public static FragMpnSecond newInstance(ArrayList<HomeCardItemBottom> bottomData, ArrayList<HomeCardItemBody> inItemActions, boolean isDefault) {
        FragMpnSecond fragMpnSecond = new FragMpnSecond();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDefault", isDefault);
        bundle.putSerializable("bottomData", bottomData);
        bundle.putSerializable("bodyActions", inItemActions);
        fragMpnSecond.setArguments(bundle);
        return fragMpnSecond;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Wraps the base class click handling in the instrumentation enter and exit pair.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

}
