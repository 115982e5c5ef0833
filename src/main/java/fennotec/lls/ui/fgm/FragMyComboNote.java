/*
 * Shows the SMS part of the user's package. On each resume it reads a ComboCmnModel and a sale
 * name from the fragment arguments and writes the total and remaining counts with the 条 unit. It
 * then fills a detail list through ComboNoteAdp, or shows a no-message text instead. The layout is
 * inflated once in onCreateView, and its container gets this fragment as click listener; a tap
 * logs a visit event and opens MyComboDetailAty.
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
import fennotec.lls.ui.adp.ComboNoteAdp;
import fennotec.lls.ui.aty.selfservice.MyComboDetailAty;
import fennotec.lls.util.SDKTools;

/**
 * <p>
 * 我的套餐明细短信
 */
@NBSInstrumented
public class FragMyComboNote extends BaseFragment {

    private TextView tv_combo_note_nomsg;
    private TextView tv_combonote_1;
    private TextView tv_combonote_2;
    private TextView tv_mycombo_salename;
    private ListView lv_mycombo_note;
    /**
     * Root of the inflated layout; every widget lookup searches inside it, and onCreateView
     * returns it.
     */
    private View mMyComboFlowView = null;
    private ComboNoteAdp comboNoteAdp = null;
    private RelativeLayout rl_my_combo_container;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflation is skipped while the inherited mView is non-null, and onDestroy sets mView
        // back to null. The layout itself is stored in mMyComboFlowView, which is what gets
        // returned.
        if (mView == null) {
            mContext = getActivity();
            mMyComboFlowView = inflater.inflate(R.layout.frag_mycombo_note, container, false);
            // Lookups must follow inflation because they search mMyComboFlowView, and
            // initListeners needs the container found here.
            findViewById();
            initListeners();

        }
        return mMyComboFlowView;
    }

    private void findViewById() {
        tv_combonote_1 = (TextView) V.f(mMyComboFlowView, R.id.tv_combonote_1);
        tv_combonote_2 = (TextView) V.f(mMyComboFlowView, R.id.tv_combonote_2);
        lv_mycombo_note = (ListView) V.f(mMyComboFlowView, R.id.lv_mycombo_note);
        tv_combo_note_nomsg = (TextView) V.f(mMyComboFlowView, R.id.tv_combo_note_nomsg);
        rl_my_combo_container = (RelativeLayout) V.f(mMyComboFlowView, R.id.rl_my_combo_container);
        tv_mycombo_salename= (TextView) V.f(mMyComboFlowView, R.id.tv_mycombo_salename);
    }

    private void initListeners() {
        rl_my_combo_container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the whole handler, including the default branch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_my_combo_container:
                // The visit is logged before the detail screen is started.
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
        // Arguments are read on every resume, so the texts are written again each time the
        // fragment comes back; with no arguments nothing is changed.
        Bundle flowBundle = getArguments();
        if (flowBundle != null) {
            ComboCmnModel duanxinModel = (ComboCmnModel) flowBundle.getSerializable("noteBundle");
            tv_mycombo_salename.setText(flowBundle.getString("saleName"));
            if (duanxinModel != null) {
                tv_combonote_1.setText(duanxinModel.getAllTotle() + "条");
                tv_combonote_2.setText(duanxinModel.getAllRemainTotle() + "条");
                // A null or empty detail list takes the else branch, so the red check below only
                // runs when the list has entries.
                if (duanxinModel.getDetailList() != null && duanxinModel.getDetailList().size() != 0) {
                    comboNoteAdp = new ComboNoteAdp(mContext, duanxinModel.getDetailList());
                    lv_mycombo_note.setAdapter(comboNoteAdp);
                    // Runs after setAdapter, so it works on the rows just supplied.
                    SDKTools.setListViewHeight(lv_mycombo_note);
                    if (!TextUtils.isEmpty(duanxinModel.getAllRemainTotle())) {
                        // The remaining count is parsed as a double: "9.5" is below 10 and turns
                        // the text red, while "10" keeps the layout colour. Text that is not a
                        // number throws NumberFormatException, which nothing here catches. The
                        // colour is never set back, so it stays red on later resumes.
                        if (Double.parseDouble(duanxinModel.getAllRemainTotle()) < 10) {
                            tv_combonote_2.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                        }
                    }
                } else {
                    tv_combo_note_nomsg.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the list's space in the layout while the no-message text is
                    // shown.
                    lv_mycombo_note.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With mView cleared, the next onCreateView inflates a fresh layout.
        mView = null;
    }
}
