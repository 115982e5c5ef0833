/*
 * Half-screen home popup that shows a description and an icon from its arguments and keeps its
 * title hidden. Tapping the description logs an event. If the "windowCode" argument is in
 * LLS.appCodeList, the tap then opens the activity mapped to that code, or sets a result code on
 * the host, and finishes the host. The close button logs an event and finishes the host. Every
 * argument read calls getArguments() without a null check, so the fragment must be created with a
 * Bundle.
 */
package fennotec.lls.ui.activity.tony.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.LLS;
import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.activity.gold.QuestionnaireAty;
import fennotec.lls.ui.activity.gold.ShareSNSAty;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainAty;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainNewAty;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeWebViewAty;
import fennotec.lls.ui.activity.tony.BillChargeAty;
import fennotec.lls.ui.activity.tony.flow.AtyMyFlow;
import fennotec.lls.ui.activity.tony.market.AppMarketAty;
import fennotec.lls.ui.activity.tony.msg.MyMsgAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.activity.user.MyEventListAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.activity.user.MyOrderAty;
import fennotec.lls.ui.activity.user.Mybillwap;
import fennotec.lls.ui.activity.user.TroubleProcess;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.util.DataCollectionUtil;

/**
 * @Description: 首页弹窗其他半屏弹窗, 按 windowCode 跳转
 */
@NBSInstrumented
public class FragMainPopupOthers extends BaseFragment {
    private TextView tv_pop_others_title;
    private TextView tv_pop_others_desc;
    private ImageView iv_pop_others;
    private ListView lv_eventslist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = null;
        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // applied.
        v = inflater.inflate(R.layout.pop_home_others, null);
        tv_pop_others_title = (TextView) v.findViewById(R.id.tv_pop_others_title);
        // INVISIBLE rather than GONE, so the title still takes up its space in the layout.
        tv_pop_others_title.setVisibility(View.INVISIBLE);
        tv_pop_others_desc = (TextView) v.findViewById(R.id.tv_pop_others_desc);
        iv_pop_others = (ImageView) v.findViewById(R.id.iv_pop_others);
        v.findViewById(R.id.btn_pophome_close).setOnClickListener(this);
        // A missing or empty "windowDesc" hides the description. An invisible view receives no
        // taps, so such a popup can only be closed.
        if (!TextUtils.isEmpty(getArguments().getString("windowDesc"))) {
            tv_pop_others_desc.setText(getArguments().getString("windowDesc"));
        } else {
            tv_pop_others_desc.setVisibility(View.INVISIBLE);
        }
        // Universal Image Loader fetches the "windowIcon" URI in the background and sets the
        // result on the ImageView. With no URI, the ImageView stays as inflated.
        if (!TextUtils.isEmpty(getArguments().getString("windowIcon"))) {
            ImageLoader.getInstance().displayImage(getArguments().getString("windowIcon"), iv_pop_others);
        }
        // The description is the popup's only navigation target, and its click goes to onClick
        // below.
        tv_pop_others_desc.setOnClickListener(this);
        return v;
    }

    public View.OnClickListener myOnClickListener(final EventsDetailEntity eventDetailEntity) {
        return new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_pophome_close:
                DataCollectionUtil.getInstance(mContext, "SYTC_GB", "2").dataCollection();
                getActivity().finish();
                
                break;
            case R.id.tv_pop_others_desc:
                // The tap is logged before the code check, so it is recorded even when the code is
                // not accepted and the popup stays open.
                DataCollectionUtil.getInstance(mContext, "SYTC_HDYD", "2").dataCollection();
                // A code missing from LLS.appCodeList skips navigation and does not finish the
                // host, so the popup stays on screen. A code that is in the list but matches no
                // branch below only closes the host.
                if (LLS.appCodeList.contains(getArguments().getString("windowCode"))) {
                    String windowCode = getArguments().getString("windowCode");
                    // This intent is only a placeholder. The result-code branches never use it,
                    // and the other branches replace it with an intent for a specific class.
                    Intent intent = new Intent();
                    if (windowCode.equals("LLS-HFCZ")) {
                        intent = new Intent(getActivity(), RechargeWebViewAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-LLDG")) {
                        intent = new Intent(getActivity(), FlowOrderMainAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-JFDH")) {
                        intent = new Intent(getActivity(), ExchangeMainAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-LJB")) {
                        // This opens no screen. Result 301 is set before finish, so an activity
                        // that started the host for a result receives it. Codes 302 and 300 below
                        // work the same way.
                        getActivity().setResult(301);
                    } else if (windowCode.equals("LLS-TCCX")) {
                        intent = new Intent(getActivity(), MyComboAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-XJSP")) {
                        getActivity().setResult(302);
                    } else if (windowCode.equals("LLS-WDXX")) {
                        intent = new Intent(getActivity(), MyMsgAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-WDLL")) {
                        intent = new Intent(getActivity(), AtyMyFlow.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-JBXQ")) {
                        intent = new Intent(getActivity(), GoldDetailAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-JBHB")) {
                        // 不跳转
                    } else if (windowCode.equals("LLS-LLDH")) {
                        intent = new Intent(getActivity(), BillChargeAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-YQHY")) {
                        intent = new Intent(getActivity(), RedbagContactsAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-FXHY")) {
                        intent = new Intent(getActivity(), ShareSNSAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-WJDC")) {
                        intent = new Intent(getActivity(), QuestionnaireAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-RMYY")) {
                        intent = new Intent(getActivity(), AppMarketAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-GRZL")) {
                        intent = new Intent(getActivity(), UserInfoNewAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-WDZD")) {
                        intent = new Intent(getActivity(), Mybillwap.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-WDDG")) {
                        intent = new Intent(getActivity(), MyOrderAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-WDYH")) {
                        intent = new Intent(getActivity(), MyEventListAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-YJFK")) {
                        intent = new Intent(getActivity(), MyOpinionAty.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-GZSB")) {
                        intent = new Intent(getActivity(), TroubleProcess.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-SZ")) {
                        intent = new Intent(getActivity(), ActSetting.class);
                        getActivity().startActivity(intent);
                    } else if (windowCode.equals("LLS-YHLB")) {
                        getActivity().setResult(300);
                    } else if (windowCode.equals("LLS-JFDH-NEW")) {
                        intent = new Intent(getActivity(), ExchangeMainNewAty.class);
                        getActivity().startActivity(intent);
                    }
                    // This runs for every accepted code after its startActivity or setResult. Any
                    // result is therefore set, and any new screen already launched, before the
                    // host closes.
                    getActivity().finish();
                }
                
                break;
            default:
                break;
        }
    }


}
