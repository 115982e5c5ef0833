/*
 * Shows a card with left and right amounts and a grid of bottom buttons, all driven by the
 * arguments that newInstance packs. initView reads those arguments and, unless isDefault is set,
 * fills the grid titles and wires grid clicks and the two side containers to the action each item
 * carries. It then requests the amounts asynchronously and writes them into the four text views.
 * Every step uses widgets resolved in findViewById, so that method must run before initView. Click
 * handlers read bottomData and the captured body items only when a click happens.
 */
package fennotec.lls.ui.fgm;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import fennotec.lls.bean.selfservice.FareCard;
import fennotec.lls.bean.selfservice.FareCardInfo;
import fennotec.lls.bean.selfservice.HomeCardItemBody;
import fennotec.lls.bean.selfservice.HomeCardItemBottom;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.wgt.MpnItemGridView;
import fennotec.lls.util.JumpUtils;
import fennotec.lls.util.SDKTools;

@SuppressWarnings("unchecked")
@NBSInstrumented
public class FragMpnFirst extends NewBaseFragment {

	private TextView tv_left_fare_name;
	private TextView tv_left_fare_value;

	private MpnItemGridView gv_mpn_first_bottom;

	private TextView tv_right_fare_name;
	private TextView tv_right_fare_value;
	
	private LinearLayout ll_left_fare_container;
	private LinearLayout ll_right_fare_container;
	
	//底部按钮
	private ArrayList<HomeCardItemBottom> bottomData;
	//卡包actions
	private ArrayList<HomeCardItemBody> bodyAction;
	

	/**
	 * The inflated tree is kept in mView and reused, so a repeated onCreateView call returns the
	 * same views instead of inflating the layout again.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mContext = getActivity();
		if (mView == null) {
			mView = inflater.inflate(R.layout.f_mpn_first, container, false);
		}
		return mView;
	}

	/**
	 * Stores both lists as Serializable extras under the keys initView reads back; passing
	 * isDefault as true makes initView skip all setup, leaving the layout as inflated.
	 */
	public static FragMpnFirst newInstance(
			ArrayList<HomeCardItemBottom> bottomData,
			ArrayList<HomeCardItemBody> inItemActions,
			boolean isDefault) {
		FragMpnFirst fragment = new FragMpnFirst();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isDefault", isDefault);
		bundle.putSerializable("bottomData", bottomData);
		bundle.putSerializable("bodyActions", inItemActions);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void findViewById() {
		// Each widget looked up here is used later without a null check, so the layout must
		// contain every one of these ids.
		gv_mpn_first_bottom = (MpnItemGridView) mView.findViewById(R.id.gv_mpn_first_bottom);
		
		//话费相关
		tv_left_fare_name = (TextView) mView
				.findViewById(R.id.tv_left_fare_name);
		tv_left_fare_value = (TextView) mView
				.findViewById(R.id.tv_left_fare_value);
		
		tv_right_fare_name= (TextView) mView
				.findViewById(R.id.tv_right_fare_name);
		tv_right_fare_value = (TextView) mView
				.findViewById(R.id.tv_right_fare_value);
		
		ll_left_fare_container = (LinearLayout) mView.findViewById(R.id.ll_left_fare_container);
		ll_right_fare_container = (LinearLayout) mView.findViewById(R.id.ll_right_fare_container);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initView() {
		// getArguments is used without a null check, so the fragment has to be built through
		// newInstance.
		Bundle bd = getArguments();
		boolean isDefault = bd.getBoolean("isDefault");
		if (!isDefault) {
			// A ClassCastException is only printed, which leaves the field that failed unassigned,
			// and the setup calls below still run.
			try {
				bottomData = (ArrayList<HomeCardItemBottom>) bd.getSerializable("bottomData");
				bodyAction = (ArrayList<HomeCardItemBody>) bd.getSerializable("bodyActions");
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
			// The title list and the click listener both index bottomData, so grid position n
			// always maps to bottomData element n.
			setUpBottomButtonText();
			setUpBottomButtonAction();
			
			setUpBodyAction();
			
			// The amounts arrive later through a callback; until then the text views keep the
			// layout's own text.
			queryFareCardInfo();
		}
	}

	@Override
	public void resetFragment() {

	}

	/**
	 * 填充底部子按钮的标题
	 */
	private void setUpBottomButtonText() {
		if (bottomData != null) {
			// One title per bottom item, in list order: for example, three items give a
			// three-entry list, and tapping position 2 later reads bottomData element 2.
			List<String> buttonText = new ArrayList<String>();
			for (HomeCardItemBottom item : bottomData) {
				buttonText.add(item.getCardName());
			}
			gv_mpn_first_bottom.setMpnItemData(buttonText);
		}
	}
	
	/**
	 * 装配底部子按钮的点击事件
	 */
	private void setUpBottomButtonAction() {
		gv_mpn_first_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The enter and exit instrumentation calls bracket the whole handler so the
				// monitoring agent can record it.
				NBSActionInstrumentation.onItemClickEnter(view, position, this);
				HomeCardItemBottom homeCardItemBottom = bottomData.get(position);
				HomeCardItemBottom.HomeCardItemBottomAction action = homeCardItemBottom.getAction();
				// Items without an action are ignored; otherwise the visit is logged with the
				// item's visit code and flag "1" before JumpUtils navigates with the operation
				// type, URL, code and title.
				if (action != null) {
					CommonTasks.getInstance().uploadUserDataLog(action.getVisitCardCode(), "1");
					JumpUtils.getInstance().commonJump(getActivity(),
							action.getOperationType(), action.getCardUrl(),
							action.getOpCode(), action.getOpTitle());
				}
				NBSActionInstrumentation.onItemClickExit();
			}
		});
	}
	
	/**
	 * 装配话费卡左右两侧的点击事件
	 */
	private void setUpBodyAction() {
		// Only items whose card code is exactly HF_LEFT or HF_RIGHT attach a listener; others are
		// skipped, and when two items share a code the later one replaces the earlier listener.
		for (final HomeCardItemBody body : bodyAction) {
			//话费卡左
			if ("HF_LEFT".equals(body.getCardCode())) {
				// body is final so the anonymous listener can capture it, and its action is read
				// at click time rather than when the listener is attached.
				ll_left_fare_container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						HomeCardItemBody.HomeCardItemBodyAction action = body.getAction();
						if (action != null) {
							CommonTasks.getInstance().uploadUserDataLog(action.getVisitCardCode(), "1");
							JumpUtils.getInstance().commonJump(getActivity(),
									action.getOperationType(), action.getCardUrl(),
									action.getOpCode(), action.getOpTitle());
						}
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			} else if ("HF_RIGHT".equals(body.getCardCode())) {
				//话费卡右
				ll_right_fare_container.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						HomeCardItemBody.HomeCardItemBodyAction action = body.getAction();
						if (action != null) {
							CommonTasks.getInstance().uploadUserDataLog(action.getVisitCardCode(), "1");
							JumpUtils.getInstance().commonJump(getActivity(),
									action.getOperationType(), action.getCardUrl(),
									action.getOpCode(), action.getOpTitle());
						}
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			}
		}
	}
	
	/**
	 * 话费详情
	 */
	private void queryFareCardInfo() {
		SelfServiceTasks.getInstance().queryFareCardInfo().addTask(new TaskHandler() {
			@Override
			public void taskResultSuccess(int action, String result) {
				// The views are filled only when parsing gave an object with a head,
				// canNotHandleAsync() returns false, the response code is 0 and the body is
				// present; any other case leaves them untouched.
				FareCard fareCard = SDKTools.parseJson(result, FareCard.class);
				if (fareCard != null && fareCard.getHead() != null
						&& !canNotHandleAsync() && fareCard.getHead().getRespCode() 
						 == 0 && fareCard.getBody() != null) {
					FareCardInfo body = fareCard.getBody();
					tv_left_fare_name.setText(body.getLeftFareName());
					tv_left_fare_value.setText(body.getLeftFare());
					tv_right_fare_name.setText(body.getRightFareName());
					tv_right_fare_value.setText(body.getRightFare());
				}
			}

			@Override
			public void taskResultFail(int action, String resultCode) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Delegates to the base class inside the same instrumentation enter and exit pair used by
		// the other handlers.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		super.onClick(v);
		NBSActionInstrumentation.onClickEventExit();
	}


}
