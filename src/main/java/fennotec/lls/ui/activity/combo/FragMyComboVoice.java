/*
 * Shows the voice part of the user's package. onCreateView inflates and binds the layout, and each
 * onResume reads the ComboYuyinModel stored under "voiceBundle" in the arguments. It writes the
 * total and remaining minutes and the sale name, and hands the detail list to a ComboVoiceAdp.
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

import fennotec.lls.bean.base.combo.ComboYuyinModel;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.adapter.combo.ComboVoiceAdp;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;

/*
 * 我的套餐
 * @ClassName: FragMyComboVoice
 * @Description: 语音
 */
public class FragMyComboVoice extends BaseFragment{

	private View mMyComboVoiceView = null;


	private TextView tv_combo_voice_1,tv_combo_voice_2,tv_mycombo_voice_bottom;

	private ListView lv_mycombo_voice;

	private ComboVoiceAdp comboVoiceAdp = null;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		if(mView==null){
		mContext = getActivity();
		mMyComboVoiceView = inflater.inflate(R.layout.frag_mycombo_voice,container,false);
		findViewById();
		initListeners();
		}
		return mMyComboVoiceView;
	}

	/**
	 * Fills the fields that onResume writes to; it is called from onCreateView, so they are set
	 * before any resume.
	 */
	private void findViewById() {
		tv_combo_voice_1 = V.f(mMyComboVoiceView, R.id.tv_combo_voice_1);
		tv_combo_voice_2 = V.f(mMyComboVoiceView, R.id.tv_combo_voice_2);
		lv_mycombo_voice = V.f(mMyComboVoiceView, R.id.lv_mycombo_voice);
		tv_mycombo_voice_bottom = V.f(mMyComboVoiceView, R.id.tv_mycombo_voice_bottom);
	}

	private void initListeners() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the labels, adapter and list height are rebuilt from the
		// arguments each time.
		Bundle flowBundle = getArguments();
		if(flowBundle!=null){
			ComboYuyinModel yuyinModel = (ComboYuyinModel) flowBundle.getSerializable("voiceBundle");
			if(yuyinModel!=null){
				tv_combo_voice_1.setText(yuyinModel.getAllTotle()+"分钟");
				tv_combo_voice_2.setText(yuyinModel.getRemainTotle()+"分钟");
			            comboVoiceAdp = new ComboVoiceAdp(mContext, yuyinModel.getDetail());
						lv_mycombo_voice.setAdapter(comboVoiceAdp);	
						ToolsUtil.setListViewHeight(lv_mycombo_voice);
			tv_mycombo_voice_bottom.setText(getArguments()!=null?getArguments().getString("saleName"):"");
			// 剩余不足30分钟时标红
			if(!TextUtils.isEmpty(yuyinModel.getRemainTotle())&&Double.parseDouble(yuyinModel.getRemainTotle())<30){
				// A remaining value of "25" parses to 25 < 30 and turns the label red; an empty
				// string skips the parse. The colour is never set back.
				tv_combo_voice_2.setTextColor(ContextCompat.getColor(mContext,R.color.red));
			}
		 }
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the inherited mView that onCreateView tests.
		mView = null;
	}


}
