/*
 * Lets the user pick at most six interest labels from the full label list in the cached user info,
 * showing them on 31 fixed TextViews. initLabels gathers those views into tv_mylabelList and hides
 * them. initView then fills one view per entry of hobbys, by index, and highlights each one whose
 * name also appears in userHobby. Each tap on a label goes through onClick to addUserLabels, which
 * adds or removes an entry in userHobby, matched by name, and recolors the view. The confirm
 * button writes userHobby back into the cached UserInfoEntity, saves it, sets result code 300 and
 * finishes.
 */
package fennotec.lls.ui.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.HobbyEntity;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;

/** 
 * 我的标签
 */
@NBSInstrumented
public class MyLabelsAty extends BaseChildAty{
	/** 标签集 */
	private TextView tv_mylabel1,tv_mylabel2,tv_mylabel3,tv_mylabel4,tv_mylabel5,tv_mylabel6,tv_mylabel7,tv_mylabel8,tv_mylabel9,tv_mylabel10,tv_mylabel11,
			tv_mylabel12,tv_mylabel13,tv_mylabel14,tv_mylabel15,tv_mylabel16,tv_mylabel17,tv_mylabel18,tv_mylabel19,tv_mylabel20,tv_mylabel21,tv_mylabel22,
			tv_mylabel23,tv_mylabel24,tv_mylabel25,tv_mylabel26,tv_mylabel27,tv_mylabel28,tv_mylabel29,tv_mylabel30,tv_mylabel31;
	/**
	 * Every label the user can choose from, read from the cached user info; entry i is shown on
	 * tv_mylabelList.get(i).
	 */
	private ArrayList<HobbyEntity> hobbys = null;
	/**
	 * Labels currently chosen; addUserLabels edits this list in place and the confirm button saves
	 * it, so it holds the whole selection state of this screen.
	 */
	private ArrayList<HobbyEntity> userHobby = null;
	/**
	 * The 31 label views in numeric order, so position 0 is tv_mylabel1; it is built in initLabels
	 * and must exist before initView indexes it.
	 */
	private ArrayList<TextView> tv_mylabelList = null;
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentLayout(R.layout.aty_mylabels);	
	}

	@Override
	protected void findViewById() {
		// initView reads tv_mylabelList, so this hook has to have run before initView does.
		initLabels();
	}

	@Override
	protected void initListener() {
		setListeners();
	}

	@Override
	protected void initView() {
		setActivityTitle(R.string.mylabels);
		setRightRelativeLayoutShow(true);
		tv_baseRght.setText("确定");
		
		// Any exception here, such as a null cache entry or list, is only printed; views already
		// filled keep their text and the screen stays open.
		try {
			hobbys = AppCache.getInstance(mContext).getUserInfoEntity().getHobby();//得到用户所有的标签
			userHobby = AppCache.getInstance(mContext).getUserInfoEntity().getUserHobby();//得到用户已选的标签
			// Shows exactly hobbys.size() views: with 5 labels, tv_mylabel1 to tv_mylabel5 become
			// visible and the other 26 stay invisible and empty.
			for (int i = 0; i < hobbys.size(); i++) {
				tv_mylabelList.get(i).setText(hobbys.get(i).getLabelName());
				tv_mylabelList.get(i).setVisibility(View.VISIBLE);
			}
			if (hobbys!=null && hobbys.size()>0 ) {
				for (int i = 0; i < hobbys.size(); i++) {
					for (int j = 0; j < userHobby.size(); j++) {
						// Selection is matched by label name, not id, so a chosen entry whose name
						// is not in hobbys is never highlighted but still stays in userHobby and
						// is saved again on confirm.
						if (hobbys.get(i).getLabelName().equals(userHobby.get(j).getLabelName())) {
							tv_mylabelList.get(i).setTextColor(getResources().getColor(R.color.white));
							tv_mylabelList.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_mylabels_blue));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_baseRght:
			// When userHobby is null nothing is saved, yet result code 300 is still sent and the
			// screen closes.
			if (userHobby != null) {
				LogUtils.e("msg", "userHobby.size(): "+userHobby.size());
				UserInfoEntity userInfoEntity = AppCache.getInstance(mContext).getUserInfoEntity();
				// Puts the list edited by addUserLabels into the cached entity before saving, so
				// the choice lasts beyond this screen.
				userInfoEntity.setUserHobby(userHobby);
				AppCache.getInstance(mContext).saveUserInfoEntity(userInfoEntity);
			}
			setResult(300);
			finish();
			break;
			
		// Each label view is sent to addUserLabels with its own field; a view with no text is
		// ignored there.
		case R.id.tv_mylabel1:
			addUserLabels(tv_mylabel1);
			break;
			
		case R.id.tv_mylabel2:
			addUserLabels(tv_mylabel2);
			break;
			
		case R.id.tv_mylabel3:
			addUserLabels(tv_mylabel3);
			break;
			
		case R.id.tv_mylabel4:
			addUserLabels(tv_mylabel4);
			break;
			
		case R.id.tv_mylabel5:
			addUserLabels(tv_mylabel5);
			break;
			
		case R.id.tv_mylabel6:
			addUserLabels(tv_mylabel6);
			break;
			
		case R.id.tv_mylabel7:
			addUserLabels(tv_mylabel7);
			break;
			
		case R.id.tv_mylabel8:
			addUserLabels(tv_mylabel8);
			break;
			
		case R.id.tv_mylabel9:
			addUserLabels(tv_mylabel9);
			break;
			
		case R.id.tv_mylabel10:
			addUserLabels(tv_mylabel10);
			break;
			
		case R.id.tv_mylabel11:
			addUserLabels(tv_mylabel11);
			break;
			
		case R.id.tv_mylabel12:
			addUserLabels(tv_mylabel12);
			break;
			
		case R.id.tv_mylabel13:
			addUserLabels(tv_mylabel13);
			break;
			
		case R.id.tv_mylabel14:
			addUserLabels(tv_mylabel14);
			break;
			
		case R.id.tv_mylabel15:
			addUserLabels(tv_mylabel15);
			break;
			
		case R.id.tv_mylabel16:
			addUserLabels(tv_mylabel16);
			break;
			
		case R.id.tv_mylabel17:
			addUserLabels(tv_mylabel17);
			break;
			
		case R.id.tv_mylabel18:
			addUserLabels(tv_mylabel18);
			break;
			
		case R.id.tv_mylabel19:
			addUserLabels(tv_mylabel19);
			break;
			
		case R.id.tv_mylabel20:
			addUserLabels(tv_mylabel20);
			break;
			
		case R.id.tv_mylabel21:
			addUserLabels(tv_mylabel21);
			break;
			
		case R.id.tv_mylabel22:
			addUserLabels(tv_mylabel22);
			break;
			
		case R.id.tv_mylabel23:
			addUserLabels(tv_mylabel23);
			break;
			
		case R.id.tv_mylabel24:
			addUserLabels(tv_mylabel24);
			break;
			
		case R.id.tv_mylabel25:
			addUserLabels(tv_mylabel25);
			break;
			
		case R.id.tv_mylabel26:
			addUserLabels(tv_mylabel26);
			break;
			
		case R.id.tv_mylabel27:
			addUserLabels(tv_mylabel27);
			break;
			
		case R.id.tv_mylabel28:
			addUserLabels(tv_mylabel28);
			break;
			
		case R.id.tv_mylabel29:
			addUserLabels(tv_mylabel29);
			break;
			
		case R.id.tv_mylabel30:
			addUserLabels(tv_mylabel30);
			break;
			
		case R.id.tv_mylabel31:
			addUserLabels(tv_mylabel31);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/** 
	 * 初始化所有标签
	 */
	private void initLabels() {
		tv_mylabel1 = (TextView) findViewById(R.id.tv_mylabel1);
		tv_mylabel2 = (TextView) findViewById(R.id.tv_mylabel2);
		tv_mylabel3 = (TextView) findViewById(R.id.tv_mylabel3);
		tv_mylabel4 = (TextView) findViewById(R.id.tv_mylabel4);
		tv_mylabel5 = (TextView) findViewById(R.id.tv_mylabel5);
		tv_mylabel6 = (TextView) findViewById(R.id.tv_mylabel6);
		tv_mylabel7 = (TextView) findViewById(R.id.tv_mylabel7);
		tv_mylabel8 = (TextView) findViewById(R.id.tv_mylabel8);
		tv_mylabel9 = (TextView) findViewById(R.id.tv_mylabel9);
		tv_mylabel10 = (TextView) findViewById(R.id.tv_mylabel10);
		tv_mylabel11 = (TextView) findViewById(R.id.tv_mylabel11);
		tv_mylabel12 = (TextView) findViewById(R.id.tv_mylabel12);
		tv_mylabel13 = (TextView) findViewById(R.id.tv_mylabel13);
		tv_mylabel14 = (TextView) findViewById(R.id.tv_mylabel14);
		tv_mylabel15 = (TextView) findViewById(R.id.tv_mylabel15);
		tv_mylabel16 = (TextView) findViewById(R.id.tv_mylabel16);
		tv_mylabel17 = (TextView) findViewById(R.id.tv_mylabel17);
		tv_mylabel18 = (TextView) findViewById(R.id.tv_mylabel18);
		tv_mylabel19 = (TextView) findViewById(R.id.tv_mylabel19);
		tv_mylabel20 = (TextView) findViewById(R.id.tv_mylabel20);
		tv_mylabel21 = (TextView) findViewById(R.id.tv_mylabel21);
		tv_mylabel22 = (TextView) findViewById(R.id.tv_mylabel22);
		tv_mylabel23 = (TextView) findViewById(R.id.tv_mylabel23);
		tv_mylabel24 = (TextView) findViewById(R.id.tv_mylabel24);
		tv_mylabel25 = (TextView) findViewById(R.id.tv_mylabel25);
		tv_mylabel26 = (TextView) findViewById(R.id.tv_mylabel26);
		tv_mylabel27 = (TextView) findViewById(R.id.tv_mylabel27);
		tv_mylabel28 = (TextView) findViewById(R.id.tv_mylabel28);
		tv_mylabel29 = (TextView) findViewById(R.id.tv_mylabel29);
		tv_mylabel30 = (TextView) findViewById(R.id.tv_mylabel30);
		tv_mylabel31 = (TextView) findViewById(R.id.tv_mylabel31);
		
		// The order of these adds decides which view shows which entry of hobbys, so they must
		// stay in numeric order.
		tv_mylabelList = new ArrayList<TextView>();
		tv_mylabelList.add(tv_mylabel1);
		tv_mylabelList.add(tv_mylabel2);
		tv_mylabelList.add(tv_mylabel3);
		tv_mylabelList.add(tv_mylabel4);
		tv_mylabelList.add(tv_mylabel5);
		tv_mylabelList.add(tv_mylabel6);
		tv_mylabelList.add(tv_mylabel7);
		tv_mylabelList.add(tv_mylabel8);
		tv_mylabelList.add(tv_mylabel9);
		tv_mylabelList.add(tv_mylabel10);
		tv_mylabelList.add(tv_mylabel11);
		tv_mylabelList.add(tv_mylabel12);
		tv_mylabelList.add(tv_mylabel13);
		tv_mylabelList.add(tv_mylabel14);
		tv_mylabelList.add(tv_mylabel15);
		tv_mylabelList.add(tv_mylabel16);
		tv_mylabelList.add(tv_mylabel17);
		tv_mylabelList.add(tv_mylabel18);
		tv_mylabelList.add(tv_mylabel19);
		tv_mylabelList.add(tv_mylabel20);
		tv_mylabelList.add(tv_mylabel21);
		tv_mylabelList.add(tv_mylabel22);
		tv_mylabelList.add(tv_mylabel23);
		tv_mylabelList.add(tv_mylabel24);
		tv_mylabelList.add(tv_mylabel25);
		tv_mylabelList.add(tv_mylabel26);
		tv_mylabelList.add(tv_mylabel27);
		tv_mylabelList.add(tv_mylabel28);
		tv_mylabelList.add(tv_mylabel29);
		tv_mylabelList.add(tv_mylabel30);
		tv_mylabelList.add(tv_mylabel31);
		// INVISIBLE rather than GONE keeps each view's place in the layout, so the labels that are
		// shown sit in fixed slots.
		for (int i = 0; i < tv_mylabelList.size(); i++) {
			tv_mylabelList.get(i).setVisibility(View.INVISIBLE);
		}
	}
	
	/** 
	 * 设置点击事件
	 */
	private void setListeners() {
		tv_mylabel1.setOnClickListener(this);
		tv_mylabel2.setOnClickListener(this);
		tv_mylabel3.setOnClickListener(this);
		tv_mylabel4.setOnClickListener(this);
		tv_mylabel5.setOnClickListener(this);
		tv_mylabel6.setOnClickListener(this);
		tv_mylabel7.setOnClickListener(this);
		tv_mylabel8.setOnClickListener(this);
		tv_mylabel9.setOnClickListener(this);
		tv_mylabel10.setOnClickListener(this);
		tv_mylabel11.setOnClickListener(this);
		tv_mylabel12.setOnClickListener(this);
		tv_mylabel13.setOnClickListener(this);
		tv_mylabel14.setOnClickListener(this);
		tv_mylabel15.setOnClickListener(this);
		tv_mylabel16.setOnClickListener(this);
		tv_mylabel17.setOnClickListener(this);
		tv_mylabel18.setOnClickListener(this);
		tv_mylabel19.setOnClickListener(this);
		tv_mylabel20.setOnClickListener(this);
		tv_mylabel21.setOnClickListener(this);
		tv_mylabel22.setOnClickListener(this);
		tv_mylabel23.setOnClickListener(this);
		tv_mylabel24.setOnClickListener(this);
		tv_mylabel25.setOnClickListener(this);
		tv_mylabel26.setOnClickListener(this);
		tv_mylabel27.setOnClickListener(this);
		tv_mylabel28.setOnClickListener(this);
		tv_mylabel29.setOnClickListener(this);
		tv_mylabel30.setOnClickListener(this);
		tv_mylabel31.setOnClickListener(this);
	}
	
	/** 
	 * 选中或取消用户标签，最多选6个
	 */
	private void addUserLabels(TextView tvLabel) {
		// Empty text marks a view that was given no label in initView, so the tap is only logged.
		if (!TextUtils.isEmpty(tvLabel.getText())) {
			final String labelName = tvLabel.getText().toString();
			// With an empty hobbys this loop does not run and the tap changes nothing.
			for (int i = 0; i < hobbys.size(); i++) {
				// The deselect check comes before any add: if the tapped name is already in
				// userHobby, the first pass removes it, greys the view and returns, so repeated
				// taps toggle the label.
				for (int j = 0; j < userHobby.size(); j++) {
					if ((labelName.equals(userHobby.get(j).getLabelName()))) {
						userHobby.remove(j);
						tvLabel.setTextColor(getResources().getColor(R.color.text_color_gray));
						tvLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_mylabels_white));
						return;
					}
				}
				
				// Otherwise the outer loop looks for the entry of hobbys with this name so its id
				// can be copied.
				if (labelName.equals(hobbys.get(i).getLabelName())) {
					// With five chosen, a tap adds the sixth; with six chosen it shows a toast and
					// adds nothing until one is removed.
					if (userHobby.size() < 6) {
						// A new entry holding only the id and label name is stored, not the object
						// from hobbys.
						final HobbyEntity hobbyEntity = new HobbyEntity();
						hobbyEntity.setId(hobbys.get(i).getId());
						hobbyEntity.setLabelName(labelName);
						userHobby.add(hobbyEntity);
						LogUtils.e("msg", "userHobby: "+userHobby.size());
						tvLabel.setTextColor(getResources().getColor(R.color.white));
						tvLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_mylabels_blue));
						return;
					}else {
						toast("您最多只能选择6个标签");
					}
				}
			}
		}else {
			LogUtils.e("msg", "空的标签");
		}
	}
	
}
