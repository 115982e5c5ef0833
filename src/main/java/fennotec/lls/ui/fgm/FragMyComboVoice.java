/*
 * Shows the voice part of the user's package. On every resume it reads a ComboCmnModel under
 * "voiceBundle" and a sale name from the fragment arguments, writes total and remaining minutes
 * with the 分钟 unit, and fills a list through ComboVoiceAdp. Unlike the SMS and money screens, it
 * has no no-message view and sets the adapter whatever the detail list holds. A tap on the
 * container logs a visit event and opens MyComboDetailAty.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.ComboCmnModel;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.adp.ComboVoiceAdp;
import fennotec.lls.ui.aty.selfservice.MyComboDetailAty;
import fennotec.lls.util.SDKTools;

/**
 * <p/>
 * 我的套餐明细语音
 */
@NBSInstrumented
public class FragMyComboVoice extends BaseFragment {

    private TextView tv_combo_voice_1;
    private TextView tv_combo_voice_2;
    private TextView tv_mycombo_salename;
    private ListView lv_mycombo_voice;
    /**
     * Inflated layout that all lookups search and onCreateView returns.
     */
    private View mMyComboVoiceView = null;
    private ComboVoiceAdp comboVoiceAdp = null;
    private RelativeLayout rl_my_combo_container;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflation only happens while the inherited mView is null; the layout is kept in
        // mMyComboVoiceView.
        if (mView == null) {
            mContext = getActivity();
            mMyComboVoiceView = inflater.inflate(R.layout.frag_mycombo_voice, container, false);
            // Has to come after inflation, because lookups read mMyComboVoiceView.
            findViewById();
            initListeners();

        }
        return mMyComboVoiceView;
    }

    private void findViewById() {
        tv_combo_voice_1 = (TextView) V.f(mMyComboVoiceView, R.id.tv_combo_voice_1);
        tv_combo_voice_2 = (TextView) V.f(mMyComboVoiceView, R.id.tv_combo_voice_2);
        lv_mycombo_voice = (ListView) V.f(mMyComboVoiceView, R.id.lv_mycombo_voice);
        rl_my_combo_container = (RelativeLayout) V.f(mMyComboVoiceView, R.id.rl_my_combo_container);
        tv_mycombo_salename= (TextView) V.f(mMyComboVoiceView, R.id.tv_mycombo_salename);
    }

    private void initListeners() {
        rl_my_combo_container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_my_combo_container:
                // The visit log goes out before the detail activity starts.
                CommonTasks.getInstance().uploadUserDataLog("VISIT_TCYL_WDTC", "1");
                Intent sw_Intent= new Intent(getActivity(), MyComboDetailAty.class);
                getActivity().startActivity(sw_Intent);
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are read on each resume; without them nothing is written.
        Bundle flowBundle = getArguments();
        if (flowBundle != null) {
            ComboCmnModel yuyinModel = (ComboCmnModel) flowBundle.getSerializable("voiceBundle");
            tv_mycombo_salename.setText(flowBundle.getString("saleName"));
            if (yuyinModel != null) {
                tv_combo_voice_1.setText(yuyinModel.getAllTotle() + "分钟");
                tv_combo_voice_2.setText(yuyinModel.getAllRemainTotle() + "分钟");
                // The detail list goes straight to the adapter with no null or size check, so an
                // empty list just gives an empty ListView.
                comboVoiceAdp = new ComboVoiceAdp(mContext, yuyinModel.getDetailList());
                lv_mycombo_voice.setAdapter(comboVoiceAdp);
                // Runs after setAdapter so it sees the rows just supplied.
                SDKTools.setListViewHeight(lv_mycombo_voice);
                if (!TextUtils.isEmpty(yuyinModel.getAllRemainTotle())) {
                    // The red threshold for minutes is 30, not 10: "29" turns red, "30" does not.
                    // A non-numeric value throws NumberFormatException, and the colour is never
                    // restored.
                    if (Double.parseDouble(yuyinModel.getAllRemainTotle()) < 30) {
                        tv_combo_voice_2.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears mView so the next onCreateView inflates anew.
        mView = null;
    }
}
