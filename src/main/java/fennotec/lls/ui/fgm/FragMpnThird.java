/*
 * Fills a points card. It reads bottom-button and click-area definitions from its arguments, binds
 * them to a grid and two containers, then asks the self-service task layer for point figures and
 * writes four texts when the reply arrives. Work happens only when isDefault is false, and
 * findViewById must run first because every step writes into the views it caches. The grid and
 * both containers handle a tap the same way: they log the visit code with flag "1", then pass
 * operation type, URL, op code and title to JumpUtils.commonJump.
 */
package fennotec.lls.ui.fgm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.bean.selfservice.HomeCardItemBody;
import fennotec.lls.bean.selfservice.HomeCardItemBottom;
import fennotec.lls.bean.selfservice.IntegralCard;
import fennotec.lls.bean.selfservice.IntegralCardInfo;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.wgt.MpnItemGridView;
import fennotec.lls.util.JumpUtils;
import fennotec.lls.util.SDKTools;

/**
 * 积分卡片
 *
 */
public class FragMpnThird extends NewBaseFragment {

    /**
     * Grid positions map one-to-one onto bottomData, because the labels are built from it in
     * order.
     */
    private MpnItemGridView gv_mpn_third_bottom;
    private TextView tv_left_integral_name, tv_left_integral_value;
    private TextView tv_right_integral_name, tv_right_integral_value;

    private LinearLayout ll_left_integral_container, ll_right_integral_container;

    /**
     * Null for a default card or when the stored value is not an ArrayList.
     */
    private ArrayList<HomeCardItemBottom> bottomData;
    /**
     * Only entries coded JF_LEFT or JF_RIGHT bind a container; others are skipped.
     */
    private ArrayList<HomeCardItemBody> bodyAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Depends on onCreateView having set mView.
     */
    @Override
    public void findViewById() {
        gv_mpn_third_bottom = (MpnItemGridView) mView.findViewById(R.id.gv_mpn_third_bottom);
        tv_left_integral_name = (TextView) mView.findViewById(R.id.tv_left_integral_name);
        tv_left_integral_value = (TextView) mView.findViewById(R.id.tv_left_integral_value);
        tv_right_integral_name = (TextView) mView.findViewById(R.id.tv_right_integral_name);
        tv_right_integral_value = (TextView) mView.findViewById(R.id.tv_right_integral_value);

        ll_left_integral_container = (LinearLayout) mView.findViewById(R.id.ll_left_integral_container);
        ll_right_integral_container = (LinearLayout) mView.findViewById(R.id.ll_right_integral_container);

    }

    @Override
    public void initListener() {

    }

    /**
     * Runs the steps in order: read arguments, label the grid, bind its clicks, bind the
     * containers, then request data.
     */
    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // A missing isDefault reads as false, so the card loads.
        if (!bundle.getBoolean("isDefault")) {
            // The generic casts are unchecked, so only a non-ArrayList value raises the caught
            // exception, which leaves that field null.
            try {
                bottomData = (ArrayList<HomeCardItemBottom>) bundle.getSerializable("bottomData");
                bodyAction = (ArrayList<HomeCardItemBody>) bundle.getSerializable("bodyActions");
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            // Labels and click handler both index bottomData, so the list must not change between
            // these calls.
            setUpBottomButtonText();
            setUpBottomButtonAction();

            setUpBodyAction();

            // Requested last, so taps are already bound while the reply is pending.
            queryIntegralCardInfo();
        }
    }

    /**
     * 设置底部按钮显示内容
     */
    private void setUpBottomButtonText() {
        // With no bottom data, the grid keeps no labels.
        if (bottomData != null) {
            List<String> buttonText = new ArrayList<>();
            for (HomeCardItemBottom bottom : bottomData) {
                buttonText.add(bottom.getCardName());
            }
            // Labels go in with a fixed text color parsed from the hex string, in bottomData
            // order.
            gv_mpn_third_bottom.setMpnItemData(buttonText, Color.parseColor("#ddcc99"));
        }
    }

    /**
     * 设置底部按钮动作
     */
    private void setUpBottomButtonAction() {
        // Each tap reads the current bottomData at the tapped position.
        gv_mpn_third_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // An entry with no action does nothing besides the instrumentation calls.
                HomeCardItemBottom.HomeCardItemBottomAction action = bottomData.get(position).getAction();
                if (action != null) {
                    // Logging comes before the jump, using the same fixed flag as the container
                    // handlers.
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
        // A later entry with the same code replaces the earlier listener on that container.
        for (final HomeCardItemBody body : bodyAction) {
            // Comparing from the constant keeps a null card code from throwing.
            if ("JF_LEFT".equals(body.getCardCode())) {
                ll_left_integral_container.setOnClickListener(new View.OnClickListener() {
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
            } else if ("JF_RIGHT".equals(body.getCardCode())) {
                // Same path as the left container, reading the final body captured for this
                // listener.
                ll_right_integral_container.setOnClickListener(new View.OnClickListener() {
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, and mView is kept for findViewById.
        mView = inflater.inflate(R.layout.f_mpn_developing, container, false);
        return mView;
    }

    /**
     * Stores the flag and both lists under the keys initView reads; with isDefault true the lists
     * are never read.
     */
    public static FragMpnThird newInstance(ArrayList<HomeCardItemBottom> bottomData, ArrayList<HomeCardItemBody> inItemActions, boolean isDefault) {
        FragMpnThird fragMpnThird = new FragMpnThird();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDefault", isDefault);
        bundle.putSerializable("bottomData", bottomData);
        bundle.putSerializable("bodyActions", inItemActions);
        fragMpnThird.setArguments(bundle);
        return fragMpnThird;
    }

    @Override
    public void resetFragment() {
    }

    /**
     * 积分卡片接口
     */
    private void queryIntegralCardInfo() {
        // The reply arrives through this handler.
        SelfServiceTasks.getInstance().queryIntegralCardInfo().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                // A null parse result ends the update.
                IntegralCard entity = SDKTools.parseJson(result, IntegralCard.class);
                // Writes are skipped whenever canNotHandleAsync returns true.
                if (entity != null && entity.getHead() != null && !canNotHandleAsync()) {
                    // Only respCode 0 with a body fills the texts; other codes leave the layout
                    // values.
                    if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                        IntegralCardInfo info = entity.getBody();
                        tv_left_integral_name.setText(info.getLeftIntegralName());
                        // Values go in as returned, with no resizing, unlike the flow card's left
                        // value.
                        tv_left_integral_value.setText(info.getLeftIntegral());
                        tv_right_integral_name.setText(info.getRightIntegralName());
                        tv_right_integral_value.setText(info.getRightIntegral());
                    }
                }
            }

            // Failures leave the card as the layout shows it.
            @Override
            public void taskResultFail(int status, String result) {

            }
        });
    }

}
