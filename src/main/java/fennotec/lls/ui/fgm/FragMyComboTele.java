/*
 * Shows the money part of the user's package. It reads a ComboCmnModel under "teleModel" and a
 * sale name from the fragment arguments on every resume, prints the total and remaining amounts in
 * 元, and fills a detail list through ComboTeleAdp or shows a no-message text. The layout is
 * inflated once in onCreateView. Tapping the container logs a visit event and opens
 * MyComboDetailAty.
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
import fennotec.lls.ui.adp.ComboTeleAdp;
import fennotec.lls.ui.aty.selfservice.MyComboDetailAty;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public class FragMyComboTele extends BaseFragment {

    private TextView tv_combo_tele_nomsg;
    private TextView tv_combotele_1;
    private TextView tv_combotele_2;
    private TextView tv_mycombo_salename;
    private ListView lv_mycombo_tele;
    /**
     * Holds the inflated layout; findViewById searches it and onCreateView returns it.
     */
    private View mMyComboTeleView = null;
    private ComboTeleAdp comboTeleAdp = null;
    private RelativeLayout rl_my_combo_container;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation happens only while the inherited mView is null; the new layout goes into
        // mMyComboTeleView, not mView.
        if (mView == null) {
            mContext = getActivity();
            mMyComboTeleView = inflater.inflate(R.layout.frag_mycombo_tele, container, false);
            // Must follow the inflate call, since each lookup reads mMyComboTeleView.
            findViewById();
            initListeners();

        }
        return mMyComboTeleView;
    }

    private void findViewById() {
        tv_combotele_1 = (TextView) V.f(mMyComboTeleView, R.id.tv_combotele_1);
        tv_combotele_2 = (TextView) V.f(mMyComboTeleView, R.id.tv_combotele_2);
        lv_mycombo_tele = (ListView) V.f(mMyComboTeleView, R.id.lv_mycombo_tele);
        tv_combo_tele_nomsg = (TextView) V.f(mMyComboTeleView, R.id.tv_combo_tele_nomsg);
        rl_my_combo_container = (RelativeLayout) V.f(mMyComboTeleView, R.id.rl_my_combo_container);
        tv_mycombo_salename= (TextView) V.f(mMyComboTeleView, R.id.tv_mycombo_salename);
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
                // Logs the visit first, then starts the detail screen from the hosting activity.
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
        // Runs on each resume, so values are rewritten whenever the fragment returns; missing
        // arguments leave the views untouched.
        Bundle teleBundle = getArguments();
        if (teleBundle != null) {
            ComboCmnModel comboTeleModel = (ComboCmnModel) teleBundle.getSerializable("teleModel");
            // The sale name is set even when the model itself is absent.
            tv_mycombo_salename.setText(teleBundle.getString("saleName"));
            if (comboTeleModel != null) {
                tv_combotele_1.setText(comboTeleModel.getAllTotle() + "元");
                tv_combotele_2.setText(comboTeleModel.getAllRemainTotle() + "元");
                // A null or empty detail list goes to the else branch, where the red check is
                // never reached.
                if (comboTeleModel.getDetailList() != null && comboTeleModel.getDetailList().size() != 0) {
                    comboTeleAdp = new ComboTeleAdp(mContext, comboTeleModel.getDetailList());
                    lv_mycombo_tele.setAdapter(comboTeleAdp);
                    SDKTools.setListViewHeight(lv_mycombo_tele);
                    if (!TextUtils.isEmpty(comboTeleModel.getAllRemainTotle())) {
                        // Amounts below 10 turn red: "3.50" parses to 3.5 and is coloured, "12" is
                        // not. A non-numeric amount throws NumberFormatException here. The colour
                        // is not reset on later resumes.
                        if (Double.parseDouble(comboTeleModel.getAllRemainTotle()) < 10) {
                            tv_combotele_2.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                        }
                    }

                } else {
                    tv_combo_tele_nomsg.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the list but keeps its space while the no-message text
                    // shows.
                    lv_mycombo_tele.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears mView so a later onCreateView inflates again.
        mView = null;
    }
}
