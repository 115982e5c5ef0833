/*
 * Shows the SMS part of the user's package. onCreateView inflates and binds the layout, and each
 * onResume reads the ComboDuanxinModel stored under "noteBundle" in the fragment arguments. It
 * fills the total and remaining counts and the sale name, then either lists the detail entries or
 * shows the empty-state label.
 */
package fennotec.lls.ui.activity.combo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.base.combo.ComboDuanxinModel;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.adapter.combo.ComboNoteAdp;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;

/*
 * 我的套餐
 * @ClassName: FragMyComboNote
 * @Description: 短信
 */
public class FragMyComboNote extends BaseFragment {

	private View mMyComboFlowView = null;


	private TextView tv_combonote_1,tv_combonote_2,tv_mycombo_note_bottom;

	

	private ListView lv_mycombo_note;
	
	private TextView tv_combo_note_nomsg;

	private ComboNoteAdp comboNoteAdp = null;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		if(mView==null){
		mContext = getActivity();
		mMyComboFlowView = inflater.inflate(R.layout.frag_mycombo_note,container,false);
		findViewById();
		initListeners();
		}
		return mMyComboFlowView;
	}

	/**
	 * Fills the fields that onResume writes to; it runs inside onCreateView, so the views exist
	 * before any resume.
	 */
	private void findViewById() {
		tv_combonote_1 = V.f(mMyComboFlowView, R.id.tv_combonote_1);
		tv_combonote_2 = V.f(mMyComboFlowView, R.id.tv_combonote_2);
		lv_mycombo_note = V.f(mMyComboFlowView, R.id.lv_mycombo_note);
		tv_combo_note_nomsg = V.f(mMyComboFlowView, R.id.tv_combo_note_nomsg);
		tv_mycombo_note_bottom = V.f(mMyComboFlowView, R.id.tv_mycombo_note_bottom);
	}

	private void initListeners() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the labels are refilled from the arguments each time the page
		// comes back.
		Bundle flowBundle = getArguments();
		if(flowBundle!=null){
			ComboDuanxinModel duanxinModel = (ComboDuanxinModel) flowBundle.getSerializable("noteBundle");
			if(duanxinModel!=null){
				tv_combonote_1.setText(duanxinModel.getAllTotle()+"条");
				tv_combonote_2.setText(duanxinModel.getRemainTotle()+"条");
				tv_mycombo_note_bottom.setText(getArguments()!=null?getArguments().getString("saleName"):"");
				// A null or empty detail list hides the list with INVISIBLE, which keeps its
				// layout space, and shows the no-message label instead.
				if(duanxinModel.getDetail()==null||duanxinModel.getDetail().size()==0){
					tv_combo_note_nomsg.setVisibility(View.VISIBLE);
					lv_mycombo_note.setVisibility(View.INVISIBLE);
				}else{
					 comboNoteAdp = new ComboNoteAdp(mContext,duanxinModel.getDetail());
						lv_mycombo_note.setAdapter(comboNoteAdp);
						ToolsUtil.setListViewHeight(lv_mycombo_note);
					// 剩余不足10条时标红
					if(!TextUtils.isEmpty(duanxinModel.getRemainTotle())&&Double.parseDouble(duanxinModel.getRemainTotle())<10){
						// This is reached only when the detail list has entries. A remaining value
						// of "8" parses to 8 < 10 and turns the label red, while "10" keeps its
						// colour. Nothing sets the colour back.
						tv_combonote_2.setTextColor(ContextCompat.getColor(mContext,R.color.red));
					}
				    }}}}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the inherited mView that onCreateView tests.
		mView = null;
	}

}
