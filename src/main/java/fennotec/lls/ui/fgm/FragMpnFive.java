/*
 * Shows a YZF card with a balance on the left, an icon and name on the right, and a grid of bottom
 * buttons, all driven by the arguments that newInstance packs. initView reads those arguments and,
 * unless isDefault is set, fills the grid titles, binds grid clicks and the two side containers to
 * the action each item carries, then requests the card data asynchronously. findViewById must run
 * before initView because every setup step and the callback use the widgets it resolves. The
 * callback writes the balance, plus the right-hand icon and name when that part of the response is
 * present.
 */
package fennotec.lls.ui.fgm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.bean.selfservice.HomeCardItemBody;
import fennotec.lls.bean.selfservice.HomeCardItemBottom;
import fennotec.lls.bean.selfservice.YzfCard;
import fennotec.lls.bean.selfservice.YzfCardActivity;
import fennotec.lls.bean.selfservice.YzfCardInfo;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.wgt.MpnItemGridView;
import fennotec.lls.util.JumpUtils;
import fennotec.lls.util.SDKTools;

@SuppressWarnings("unchecked")
public class FragMpnFive extends NewBaseFragment {
	
	private TextView tv_left_yzf_name;
	private TextView tv_left_yzf_value;

	private MpnItemGridView gv_mpn_five_bottom;

	private ImageView iv_right_yzf_activity_icon;
	private TextView tv_right_yzf_activity_name;

	//底部按钮
	private ArrayList<HomeCardItemBottom> bottomData;
	//卡包actions
	private ArrayList<HomeCardItemBody> bodyAction;

	private LinearLayout ll_left_yzf_container;
	private LinearLayout ll_right_yzf_container;
	
	/**
	 * Only delegates to the base class; all argument handling is done later in initView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViewById() {
		// Each widget looked up here is used later without a null check, so the layout must
		// contain every one of these ids.
		gv_mpn_five_bottom = (MpnItemGridView) mView.findViewById(R.id.gv_mpn_five_bottom);
		
		//YZF相关
		tv_left_yzf_name = (TextView) mView.findViewById(R.id.tv_left_yzf_name);
		tv_left_yzf_value = (TextView) mView.findViewById(R.id.tv_left_yzf_value);
		
		iv_right_yzf_activity_icon = (ImageView) mView.findViewById(R.id.iv_right_yzf_activity_icon);
		tv_right_yzf_activity_name = (TextView) mView.findViewById(R.id.tv_right_yzf_activity_name);
		
		ll_left_yzf_container = (LinearLayout) mView.findViewById(R.id.ll_left_yzf_container);
		ll_right_yzf_container = (LinearLayout) mView.findViewById(R.id.ll_right_yzf_container);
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
			
			// Card data arrives later through a callback; until then the views keep the layout's
			// own content.
			queryYzfCardInfo();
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
			// One title per bottom item, in list order: four items give four titles, and tapping
			// position 3 later reads bottomData element 3.
			List<String> buttonText = new ArrayList<String>();
			for (HomeCardItemBottom item : bottomData) {
				buttonText.add(item.getCardName());
			}
			gv_mpn_five_bottom.setMpnItemData(buttonText);
		}
	}

	/**
	 * 装配底部子按钮的点击事件
	 */
	private void setUpBottomButtonAction() {
		gv_mpn_five_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
	 * 装配YZF卡左右两侧的点击事件
	 */
	private void setUpBodyAction() {
		// Only items whose card code is exactly YZF_LEFT or YZF_RIGHT attach a listener; others
		// are skipped, and when two items share a code the later one replaces the earlier
		// listener.
		for (final HomeCardItemBody body : bodyAction) {
			//YZF卡左
			if ("YZF_LEFT".equals(body.getCardCode())) {
				// body is final so the anonymous listener can capture it, and its action is read
				// at click time rather than when the listener is attached.
				ll_left_yzf_container.setOnClickListener(new View.OnClickListener() {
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
			} else if ("YZF_RIGHT".equals(body.getCardCode())) {
				//YZF卡右
				ll_right_yzf_container.setOnClickListener(new View.OnClickListener() {
					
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
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Unlike a cached view, this inflates a new tree on every call and overwrites mView, so
		// widgets must be looked up again afterwards.
		mView = inflater.inflate(R.layout.f_mpn_five, container, false);
		return mView;
	}

	/**
	 * Stores both lists as Serializable extras under the keys initView reads back; passing
	 * isDefault as true makes initView skip all setup, leaving the layout as inflated.
	 */
	public static FragMpnFive newInstance(
			ArrayList<HomeCardItemBottom> bottomData,
			ArrayList<HomeCardItemBody> inItemActions,
			boolean isDefault) {
		FragMpnFive fragment = new FragMpnFive();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isDefault", isDefault);
		bundle.putSerializable("bottomData", bottomData);
		bundle.putSerializable("bodyActions", inItemActions);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * YZF卡信息
	 */
	private void queryYzfCardInfo() {
		SelfServiceTasks.getInstance().queryYzfCardInfo().addTask(new TaskHandler() {
			@Override
			public void taskResultSuccess(int action, String result) {
				YzfCard yzfCard = SDKTools.parseJson(result, YzfCard.class);
				// The views are filled only when parsing gave an object with a head,
				// canNotHandleAsync() returns false, the response code is 0 and the body is
				// present; any other case leaves them untouched.
				if (yzfCard != null && yzfCard.getHead() != null
						&& !canNotHandleAsync() && yzfCard.getHead().getRespCode() 
						 == 0 && yzfCard.getBody() != null) {
					YzfCardInfo body = yzfCard.getBody();
					tv_left_yzf_name.setText(body.getYzfUnitDesc());
					tv_left_yzf_value.setText(body.getBalance());
					
					// The right-hand icon and name come from getConfigOfJDSC; when it is null the
					// balance is still shown and the right side keeps its previous content.
					YzfCardActivity activityData = body.getConfigOfJDSC();
					if (activityData != null) {
						SDKTools.showImagesToView(getActivity(), activityData.getIconOfJDSC(), iv_right_yzf_activity_icon);
						tv_right_yzf_activity_name.setText(activityData.getNameOfJDSC());
					}
				}
			}

			@Override
			public void taskResultFail(int action, String resultCode) {
			}
		});
	}
	
}
