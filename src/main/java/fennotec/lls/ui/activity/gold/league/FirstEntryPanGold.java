/*
 * Runs the first-entry screen of the tribe feature, where the user picks a gender, gets a
 * nickname, registers, browses tribes and joins or leaves one. Registration success moves from the
 * intro panel to the tribe-list panel, and a list click loads that tribe's detail panel and
 * ranking. Each request handler treats code 1 as success and code 90000 as an expired token. On
 * 90000 it records itself in tokenFlag, and mTokenHandler replays that request after a token
 * refresh. Selection state is shared through mQueryTribeListEntity, tribeEntity, TribeUser and
 * nickId, and stored preferences decide registration and current-tribe checks.
 */
package fennotec.lls.ui.activity.gold.league;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.bean.base.tribe.GetNicknameResult;
import fennotec.lls.bean.base.tribe.QueryTribeListEntity;
import fennotec.lls.bean.base.tribe.QueryTribeListModel;
import fennotec.lls.bean.base.tribe.QueryUserTribeEntity;
import fennotec.lls.bean.base.tribe.QueryUserTribeRankEntity;
import fennotec.lls.bean.base.tribe.QueryUserTribeRankModel;
import fennotec.lls.module.jyf.recharge.ReminderEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.trafficstats.PreferenceUtils;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.gold.ExitTribeDialog;
import fennotec.lls.ui.activity.gold.LLSPromptDialog;
import fennotec.lls.ui.adapter.LLSTribeRandAadpter;
import fennotec.lls.ui.adapter.tribe.TribeUserRankAdapter;
import fennotec.lls.ui.widget.CustomScrollView;
import fennotec.lls.ui.widget.StrokeTextView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

/**
 * 用户第一次进入排盘入口
 */
@SuppressWarnings("AliDeprecation")
@NBSInstrumented
public class FirstEntryPanGold extends BaseChildAty implements AdapterView.OnItemClickListener {
	private ImageView dice_image;
	private TextView after_six_numbers;
	private CheckBox choose_boy;
	private CheckBox choose_girl;
	private StrokeTextView choose_club;
	private LinearLayout black_linearlayout1;
	private LinearLayout black_linearlayout2;
	private LinearLayout black_linearlayout3;
	private CustomScrollView gold_tribe_scrollview;
	private ListView tribe_rank_list;
	private LLSTribeRandAadpter mLLSTribeRandAadpter; // 俱乐部列表适配器
	/**
	 * Played on the intro panel (black_linearlayout1) when it is dismissed; set to keep its final
	 * frame in initView.
	 */
	private Animation anim;
	/**
	 * Played on the tribe-list panel (black_linearlayout2) each time queryTribeList runs; also
	 * keeps its final frame.
	 */
	private Animation reverse;

	private ImageView img_tribe_icon; // 俱乐部图标
	private StrokeTextView tv_onmembertotal; // 在线人数
	private ListView lv_userrank; // 用户的俱乐部等级列表一搜索份列表

	private Button btn_close; //关闭按钮
	private StrokeTextView stv_tribe_name; // 俱乐部名称
	private StrokeTextView stv_add_tribe; // 加入或退出俱乐部
	private TextView tv_exittribe_decs; // 退出俱乐部弹框显示内容说明
	private Button btn_league_gold; // 主富记录查看

	private String isJump; // 用于从我的主富返回到入口界面重新刷新一次界面用的参数

	private String nickId = ""; // 用于接收网络请求昵称的唯一标志ID
	private boolean isJoin = false; // 判断用户是否是第一次进入

	private static final int BLACKLINEARLAYOUT3 = 1001; // 清空当前界面

	private TextView tv_trive_description; // 俱乐部描述
	private StrokeTextView tv_reservetotal; // 保存礼物的总数量
	private StrokeTextView tv_donatetotal; // 奉献值的总数量
	private StrokeTextView tv_membertotal; // 俱乐部人数
	private PreferenceUtils mPreferences;
	private Handler mTokenHandler; // 刷新Token后重新调用接口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is assigned first because every network callback, dialog and token refresh
		// below uses it.
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.act_pangold_first);
		mPreferences=new PreferenceUtils(this);
		if (getIntent() != null) {
			isJoin = getIntent().getBooleanExtra("isJoin", false);
			isJump = getIntent().getStringExtra("isJump");
			// A restart from modifyRegisterTribeUser carries isJump="isJump", and callers may pass
			// isJoin=true. In either case the intro panel is hidden and message 17 loads the tribe
			// list at once, skipping registration.
			if ((!TextUtils.isEmpty(isJump) && isJump.equals("isJump"))
					|| isJoin) {
				black_linearlayout1.setVisibility(View.INVISIBLE);
				handler.sendEmptyMessage(17);
			}

		}
		// A nickname is only requested when the stored registration flag is false; registered
		// users never reach registerTribeUser from this path.
		if(!mPreferences.getCurrentRegister()){
			getNickId();
		}
	}

	@Override
	protected void findViewById() {
		dice_image = (ImageView) findViewById(R.id.dice_image);
		after_six_numbers = (TextView) findViewById(R.id.after_six_numbers);
		choose_boy = (CheckBox) findViewById(R.id.choose_boy);
		choose_girl = (CheckBox) findViewById(R.id.choose_girl);
		choose_club = (StrokeTextView) findViewById(R.id.choose_club);
		black_linearlayout1 = (LinearLayout) findViewById(R.id.black_linearlayout1);
		black_linearlayout2 = (LinearLayout) findViewById(R.id.black_linearlayout2);
		black_linearlayout3 = (LinearLayout) findViewById(R.id.black_linearlayout3);
		gold_tribe_scrollview = (CustomScrollView) findViewById(R.id.gold_tribe_scrollview);
		tv_exittribe_decs = (TextView) V.f(FirstEntryPanGold.this, R.id.tv_exittribe_decs);
		tribe_rank_list = (ListView) findViewById(R.id.tribe_rank_list);
		// The activity is the click listener for the tribe list; onItemClick also checks the
		// adapter type before acting.
		tribe_rank_list.setOnItemClickListener(this);

		img_tribe_icon = (ImageView) findViewById(R.id.img_tribe_icon);
		stv_tribe_name = (StrokeTextView) findViewById(R.id.stv_tribe_name);
		stv_add_tribe = (StrokeTextView) V.f(FirstEntryPanGold.this, R.id.stv_add_tribe);
		tv_trive_description = (TextView) findViewById(R.id.tv_trive_description);
		tv_reservetotal = (StrokeTextView) findViewById(R.id.tv_reservetotal);
		tv_donatetotal = (StrokeTextView) findViewById(R.id.tv_donatetotal);
		tv_membertotal = (StrokeTextView) findViewById(R.id.tv_membertotal);
		// The field lv_userrank is bound to the tribe_detail_list view and shows the ranking rows
		// built in queryUserTribeRanking.
		lv_userrank = (ListView) findViewById(R.id.tribe_detail_list);
		btn_close=(Button) findViewById(R.id.btn_close);
		btn_league_gold=(Button) V.f(this, R.id.btn_league_gold);

	}

	@Override
	protected void initListener() {
		dice_image.setOnClickListener(this);
		stv_add_tribe.setOnClickListener(this);
		tv_baseRght.setOnClickListener(this);
		choose_club.setOnClickListener(this);
		btn_close.setOnClickListener(this);
		btn_league_gold.setOnClickListener(this);
		// Both gender listeners keep the two boxes exclusive and store "M" or "G". Their
		// setChecked calls fire the other listener only when a state really changes. Example: with
		// boy checked, checking girl stores "G" and unchecks boy. The boy listener then sees false
		// and stores "G" again, and its setChecked calls change nothing, so the loop stops.
		choose_boy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					choose_boy.setChecked(true);
					choose_girl.setChecked(false);
					mPreferences.putGender("M");
				} else {
					mPreferences.putGender("G");
					choose_boy.setChecked(false);
					choose_girl.setChecked(true);
				}
			}
		});
		choose_girl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mPreferences.putGender("G");
					choose_boy.setChecked(false);
					choose_girl.setChecked(true);
				} else {
					mPreferences.putGender("M");
					choose_girl.setChecked(false);
					choose_boy.setChecked(true);
				}
			}
		});
	}

	@Override
	protected void initView() {
		setActivityTitle("淘金部落");
		rl_baseRght.setVisibility(View.VISIBLE);
		tv_baseRght.setText("我的部落");
		anim = AnimationUtils.loadAnimation(this,
				R.anim.disappear_down);
		reverse = AnimationUtils.loadAnimation(this,
				R.anim.go_up);
		// setFillAfter keeps each animation's last frame on screen after it ends.
		anim.setFillAfter(true);
		reverse.setFillAfter(true);
		// The token handler must exist before any request can get a 90000 code, because refresh
		// calls pass mTokenHandler.
		initTokenHandler();
	}

	 /**
	  * Written just before a token refresh and read when the refresh reports back, so only the
	  * most recent expired request is replayed. A value outside 1 to 5 replays nothing.
	  */
	 private int tokenFlag = 0; // 用来标识是哪一个接口，做另一次调用 1-queryTribeList 2-queryUserTribeRanking 3-registerTribeUser 4-modifyRegisterTribeUser 5-getNickId
     private void initTokenHandler(){
    	 mTokenHandler = new Handler() {
 			@Override
 			public void handleMessage(Message msg) {
 				super.handleMessage(msg);
 				// Only message 10001 triggers a replay; any other message is ignored.
 				if (msg.what == 10001) {
 					if (tokenFlag == 1) {
 						queryTribeList();
 					} else if (tokenFlag == 2) {
 						queryUserTribeRanking();
 					} else if (tokenFlag == 3) {
 						registerTribeUser();
 					} else if (tokenFlag == 4) {
 						modifyRegisterTribeUser();
 					}else if (tokenFlag ==5){
 						getNickId();
 					}
 				}
 			}
 		};
     }
	/**
	 * Fetches the nickname whose id registerTribeUser later sends as nicknameId. Until a code 1
	 * reply arrives, nickId stays "".
	 */
	public void getNickId(){
		String url = "/lls/getNickname/{token}";
		// The login token is put into the URL path in place of the {token} placeholder.
		url = url.replace("{token}", AppCache.getInstance(mContext)
				.getLoginInfo().getToken());
		showLoading();
		fennotec.lls.okhttpnetwork.OkHttpTaskManager.addTask(url, new TaskHandler() {  //okhttp


			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				GetNicknameResult nicknameResult = null;
                try {
                     nicknameResult = GsonUtil.getInstance().buildGson().fromJson(result,GetNicknameResult.class);
                } catch (Exception e) {
                    toast("数据解析出错了");
                    e.printStackTrace();
                }
				// If parsing threw, nicknameResult is still null, so only the error toast is shown
				// and nothing else changes.
				if(nicknameResult !=null){
					if (nicknameResult.getResult().getCode() == 90000) {
 						tokenFlag = 5;
 						// 请求刷新Token
 						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
 					}else if (nicknameResult.getResult().getCode()==1){
 						// The id is kept for registration and the name is stored in preferences;
 						// the text view is only updated when the name is non-empty.
 						nickId = nicknameResult.getId();
 						String nickName = nicknameResult.getNickname();
						mPreferences.putNickName(nickName);
 						if(!TextUtils.isEmpty(nickName)){
 							after_six_numbers.setText(nickName);
 						}
 					}else{
 						// Any code other than 1 or 90000 shows the server's message in a prompt
 						// dialog.
 						LLSPromptDialog dialog = new LLSPromptDialog(mContext, R.style.PromptDialogStyle);
 						dialog.setContent(nicknameResult.getResult().getMessage());
 						dialog.show();
 					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				toast(result);
			}

		});
	}

	/**
	 * 当加入俱乐部时，显示俱乐部详情界面
	 */
	private void displayLayout2() {
		// After registration succeeds, hides the intro panel with its animation and resets the
		// scroll position. A 600 ms delay then posts message 17, which locks scrolling and loads
		// the tribe list.
		black_linearlayout1.startAnimation(anim);
		if (gold_tribe_scrollview != null) {
			gold_tribe_scrollview.scrollTo(10, 10);
		}

		// TimerTask runs on a timer thread, so it posts to handler instead of touching views; the
		// handler runs the work on the thread that created it.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(17);
			}
		}, 600);
		black_linearlayout1.setVisibility(View.INVISIBLE);

	}

	@SuppressWarnings("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 17) {
				// Returning true consumes every touch event, so the user can no longer scroll the
				// page by hand once the list is shown.
				gold_tribe_scrollview.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
				queryTribeList();
			}else if (msg.what == BLACKLINEARLAYOUT3) {
				stv_tribe_name.setText("");
				// An empty URI is passed so the image view stops showing the previous tribe's
				// icon.
				ImageLoader.getInstance().displayImage("",
						img_tribe_icon);
				tv_trive_description.setText("");
				tv_reservetotal.setText("");
				tv_donatetotal.setText("");
				tv_membertotal.setText("");
				stv_add_tribe.setText("");
				stv_add_tribe
						.setBackgroundResource(0);
				black_linearlayout2.clearAnimation();
				black_linearlayout2.setVisibility(View.GONE);
				// The close button sends obj=true, which hides the detail panel and shows the list
				// again. onItemClick sends no obj, so the list stays hidden while a detail loads.
				if (msg.obj != null) {
					boolean msgObj = (boolean) msg.obj;
					if (msgObj) {
						black_linearlayout3.clearAnimation();
						black_linearlayout3.setVisibility(View.GONE);
						black_linearlayout2.clearAnimation();
						black_linearlayout2.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.dice_image:
			// Tapping the dice requests the nickname again, replacing nickId and the shown name on
			// success.
			getNickId();
			break;
		case R.id.choose_club:
			registerTribeUser();
			break;
		// Sent through the handler with obj=true so the detail panel closes and the tribe list is
		// shown again.
		case R.id.btn_close: //在没有加入部落界面点击关闭按钮
		    Message msg =Message.obtain();
		    msg.what = BLACKLINEARLAYOUT3;
		    msg.obj = true;
			handler.sendMessage(msg);
			break;
		case R.id.btn_league_gold: // 主富部落
			Intent tribeCoffersIntent = new Intent();
			tribeCoffersIntent.setClass(FirstEntryPanGold.this, LLSTribeCoffersAty.class);
			// tribeId is only added when a tribe detail has loaded; otherwise the records screen
			// opens without it.
			if(tribeEntity !=null){
				tribeCoffersIntent.putExtra("tribeId", tribeEntity.getId());
			}
			startActivity(tribeCoffersIntent);
			break;
		case R.id.stv_add_tribe:
			// If the user is not registered, the button registers them, but only after a tribe
			// detail has loaded. If the user is registered, TribeUser "Y" joins the tribe
			// directly, while "N" first shows the exit confirmation.
			if(!mPreferences.getCurrentRegister()){
				if(tribeEntity !=null){
					registerTribeUser();
				}
			}else{
				if(tribeEntity != null){
					if(TribeUser.equalsIgnoreCase("Y")){
						modifyRegisterTribeUser();
					}else{
						Exit_Tips();
					}
				}

			}
			break;

		case R.id.tv_baseRght: //我的部落
			// An empty stored tribe id means the user belongs to no tribe, so an error prompt is
			// shown instead of opening the tribe screen.
			if(TextUtils.isEmpty(mPreferences.getCurrentTribeId())){
				LLSPromptDialog  dialog = new LLSPromptDialog(this, R.style.PromptDialogStyle);
				dialog.setContent(R.string.str_gold_error);
				dialog.show();
			}else{

				Intent mTribeIntent = new Intent(mContext,GlMyLeagueAty.class);
				startActivity(mTribeIntent);
				finish();
			}
			break;
		default:
			break;

		}
	}

	/**
	 * Set by onItemClick to the tapped list row and read by queryUserTribeRanking, including when
	 * it is replayed after a token refresh.
	 */
	QueryTribeListEntity mQueryTribeListEntity;
  /**
   * 调用注册用户的唯一性
   */
	private void registerTribeUser(){
		// Posts the token, the stored gender and nickId. On code 1 it stores the registration flag
		// and runs displayLayout2 to move on to the tribe list.
		showLoading();
		Map<String,String> map=new HashMap<String, String>();
		map.put("token",AppCache.getInstance(this).getLoginInfo().getToken());
		map.put("gender",mPreferences.getGender());
		map.put("nicknameId",nickId);
		LogUtils.e(">>>>>>>>>>>>>>>>>>>>>>>>>", mPreferences.getGender());
		OkHttpTaskManager.addTask("/lls/registerTribeUser",map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				PersonaRegisterResult mRegisterResult=null;
				try {
					mRegisterResult = GsonUtil.getInstance().buildGson().fromJson(result,PersonaRegisterResult.class);
				} catch(Exception e){
					toast("数据解析出错了");
					e.printStackTrace();
				}
				if(mRegisterResult!=null){
					if(mRegisterResult.getResult().getCode()==90000){
						tokenFlag=3;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}else if(mRegisterResult.getResult().getCode()==1){
						mPreferences.putCurrentRegister(true);
						displayLayout2();

					}else{
						LLSPromptDialog dialog = new LLSPromptDialog(mContext, R.style.PromptDialogStyle);
						dialog.setContent(mRegisterResult.getResult().getMessage());
						dialog.show();
					}
				}
			}
			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				toast(result);
			}
		});
	}
	 /**
	  * "Y" means the button joins the shown tribe and "N" means it leaves it.
	  * queryUserTribeRanking sets it by comparing the stored tribe id, and modifyRegisterTribeUser
	  * sends it as the type field.
	  */
	 private String TribeUser="Y";
	/**
	 * Uses tribeEntity, so it is only called after a tribe detail has loaded.
	 */
	private void modifyRegisterTribeUser(){
		showLoading();
		Map<String,String> map=new HashMap<String,String>();
		map.put("token",AppCache.getInstance(this).getLoginInfo().getToken());
		map.put("type",TribeUser);
		map.put("tribeId",tribeEntity.getId());
		OkHttpTaskManager.addTask("/lls/modifyRegisterTribeUser",map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				PersonaRegisterResult mRegisterResult=null;
				try {
					mRegisterResult = GsonUtil.getInstance().buildGson().fromJson(result,PersonaRegisterResult.class);
				} catch(Exception e){
					toast("数据解析出错了");
					e.printStackTrace();
				}
				if(mRegisterResult!=null){
					if(mRegisterResult.getResult().getCode()==1){
						PreferenceUtils utils=new PreferenceUtils(FirstEntryPanGold.this);
						// When joining, the new tribe id is stored as current, and the user goes
						// to the tribe screen while this activity finishes.
						if(TribeUser.equalsIgnoreCase("Y")){
							if(tribeEntity !=null){
								utils.putCurrentTribeId(tribeEntity.getId());
								Intent mTribeIntent=new Intent(FirstEntryPanGold.this,GlMyLeagueAty.class);
								startActivity(mTribeIntent);
								finish();
							}
						}else{
							// When leaving, the stored tribe id is cleared, the button is reset to
							// join, and TribeUser goes back to "Y". The activity then restarts
							// itself with isJump so the new instance skips the intro and reloads
							// the list.
							utils.putCurrentTribeId("");
							stv_add_tribe.setText(R.string.str_add_tribe);
							stv_add_tribe.setBackgroundDrawable(getResources().getDrawable(R.drawable.gl_btn_send));
							TribeUser="Y";
							Intent mIntent=new Intent(mContext,FirstEntryPanGold.class);
							mIntent.putExtra("isJump", "isJump");
							startActivity(mIntent);
							finish();
						}

					}else if(mRegisterResult.getResult().getCode()==90000){
						tokenFlag=4;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}else{
						LLSPromptDialog dialog = new LLSPromptDialog(mContext, R.style.PromptDialogStyle);
						dialog.setContent(mRegisterResult.getResult().getMessage());
						dialog.show();
					}
				}
			}
			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				toast(result);
			}
		});
	}
	/**
	 * 退出俱乐部前显示确认弹框
	 */
	private void Exit_Tips(){
		// Loads the confirmation text stored under TRIBE_EXIT before leaving. Only confirming
		// calls modifyRegisterTribeUser, and TribeUser is still "N" then, so the call leaves the
		// tribe.
		showLoading();
		String url="/lls/paradise/earncoin/";
		url=url+"TRIBE_EXIT";
		HttpTaskManager.addTask(url, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				ReminderEntity reminderEntity;
				try {
					reminderEntity = GsonUtil.getInstance().buildGson().fromJson(result,ReminderEntity.class);
					// The dialog appears only for code 1 with a non-null gold entry; any other
					// reply closes the loading view and shows nothing.
					if(reminderEntity.getResult().getCode()== 1&& reminderEntity.getGold()!=null){
						final ExitTribeDialog dialog=new ExitTribeDialog(mContext, R.style.PromptDialogStyle);
						dialog.setContent(reminderEntity.getGold().getConfigContent());
						dialog.findViewById(R.id.tv_exittribe_sure).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								modifyRegisterTribeUser();
								dialog.dismiss();
							}
						});
						dialog.findViewById(R.id.tv_exittribe_cancel).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();

					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "数据解析出错了", Toast.LENGTH_LONG).show();

				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				toast(result);
				dismissLoading();
			}
		});
	}
	/**
	 * 当点击俱乐部列表时实现俱乐部的显示
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only rows from the tribe list adapter are handled; clicks from any other adapter are
		// ignored.
		if(parent.getAdapter() instanceof LLSTribeRandAadpter){
			black_linearlayout2.clearAnimation();
			black_linearlayout2.setVisibility(View.GONE);
			if (gold_tribe_scrollview != null) {
				gold_tribe_scrollview.scrollTo(0, 0);
			}
			// The clear message is queued, not run now, so it runs after this method has already
			// started the ranking request.
			handler.sendEmptyMessage(BLACKLINEARLAYOUT3);
			mQueryTribeListEntity=(QueryTribeListEntity)parent.getAdapter().getItem(position);
			queryUserTribeRanking();

		}

	}

	/**
	 * Null until a ranking reply includes a tribe. The join/leave button, the records screen and
	 * modifyRegisterTribeUser all read it.
	 */
	QueryUserTribeEntity tribeEntity; // 俱乐部的基本实体类的属性
	/**
	 * 设置俱乐部的基本信息以及用户的排名信息以及动画的出现和结束
	 */
	private void queryUserTribeRanking() {
		// Does nothing when the selected tribe has an empty id, so the detail panel stays cleared.
		if(!TextUtils.isEmpty(mQueryTribeListEntity.getId())){
			String url = "/lls/queryUserTribeRanking/{token}/{tribeId}";
			url = url.replace("{token}", AppCache.getInstance(mContext)
					.getLoginInfo().getToken());
			url = url.replace("{tribeId}", mQueryTribeListEntity.getId());
			showLoading();
			OkHttpTaskManager.addTask(url, new TaskHandler() {

				@Override
				public void taskResultSuccess(int code, String result) {
					dismissLoading();
					QueryUserTribeRankModel model=null;
					try {
						model=GsonUtil.getInstance().buildGson().fromJson(result,QueryUserTribeRankModel.class);
					} catch (Exception e) {
						e.printStackTrace();
						// A reply that cannot be parsed is dropped silently, with no toast.
						return;
					}
					if(model!=null){
						if(model.getResult().getCode()==90000){
						  tokenFlag=2;
						  LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
						}else{
							// Every code except 90000 reaches this branch and shows the detail
							// panel, including error codes; those show the server message in the
							// empty-list text.
							black_linearlayout3.setVisibility(View.VISIBLE); // 俱乐部动画显示
							// 设置俱乐部的基本信息
							tribeEntity = model.getTribe();
							if(tribeEntity!=null){
								stv_tribe_name.setText(tribeEntity
										.getTribeName());
								ImageLoader.getInstance().displayImage(tribeEntity.getIcon(),img_tribe_icon);
								tv_trive_description.setText(tribeEntity
										.getDescription());
								tv_reservetotal.setText(" "+ tribeEntity.getReserveTotal() + " ");
								tv_donatetotal.setText(" "+ tribeEntity.getDonateTotal() + " ");
								// Shows online and total members padded with spaces, e.g. 12
								// online of 50 gives " 12 / 50 ".
								tv_membertotal.setText(" "+ tribeEntity.getOnMemberTotal() + " / "+ tribeEntity.getMemberTotal() + " ");
								tv_exittribe_decs.setText(model.getDescription());
								PreferenceUtils  utils=new PreferenceUtils(FirstEntryPanGold.this);
								// If the stored current tribe is this one, the button becomes the
								// red exit button with TribeUser "N"; otherwise it joins, with
								// "Y".
								if(utils.getCurrentTribeId().equalsIgnoreCase(tribeEntity.getId())){
									stv_add_tribe.setText("退出");
									stv_add_tribe.setBackgroundDrawable(getResources().getDrawable(R.drawable.gl_btn_glinfo_red));
									TribeUser="N";
								}else{
									stv_add_tribe.setBackgroundDrawable(getResources().getDrawable(R.drawable.gl_btn_send));
									stv_add_tribe.setText("加入");
									TribeUser="Y";
								}
							}
							// 用户等级列表的显示信息展示
							TextView tv_userrank_nomsg =(TextView) V.f(FirstEntryPanGold.this, R.id.tv_userrank_nomsg);
							// Builds one list from the general ranking followed by the user's own
							// rows. Example: 10 ranking rows and 1 own row give 11 entries, with
							// the own row last and the adapter's my-rank state set.
							List<QueryUserTribeRankEntity> mlist = new ArrayList<QueryUserTribeRankEntity>();
							TribeUserRankAdapter adapter = new TribeUserRankAdapter(
									mContext);
							if (model.getList() != null
									&& model.getList().size() > 0) {
								mlist.addAll(model.getList());
								tv_userrank_nomsg.setVisibility(View.GONE);
								lv_userrank.setVisibility(View.VISIBLE);
							}else{
								tv_userrank_nomsg.setVisibility(View.VISIBLE);
								tv_userrank_nomsg.setText(model.getResult()
										.getMessage());
								lv_userrank.setVisibility(View.INVISIBLE);
							}

							if (model.getMyList() != null
									&& model.getMyList().size() > 0) {
								mlist.addAll(model.getMyList());
								adapter.setMyRankState(true);
							}
							adapter.setIndex(mlist);
							lv_userrank.setAdapter(adapter);
						}
					}
				}

				@Override
				public void taskResultFail(int status, String result) {
					dismissLoading();
					toast(result);
				}
			});
		}
	}

	/**
	 * Kept as a field and reused across calls to queryTribeList, holding the latest parsed list
	 * reply.
	 */
	QueryTribeListModel model = null;
	/**
	 *  查询俱乐部列表并且加以显示
	 */
	public void queryTribeList() {
		String url = "/lls/queryTribeList/{token}";
		url = url.replace("{token}", AppCache.getInstance(mContext)
				.getLoginInfo().getToken());
		showLoading();
		// The list panel's animation starts and the panel is shown before the request is sent, so
		// it is visible while loading.
		black_linearlayout2.startAnimation(reverse);
		black_linearlayout2.setVisibility(View.VISIBLE);
		HttpTaskManager.addTask(url, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				try {
					model =GsonUtil.getInstance().buildGson().fromJson(result,QueryTribeListModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (model != null) {
					if (model.getResult().getCode() == 1) {
						// The adapter is rebuilt only for a non-empty list; an empty list leaves
						// whatever adapter was set before.
						if (model.getTribeList() != null
								&& model.getTribeList().size() > 0) {
							mLLSTribeRandAadpter = new LLSTribeRandAadpter(
									mContext, model.getTribeList());
							tribe_rank_list.setAdapter(mLLSTribeRandAadpter);
						}
					} else if (model.getResult().getCode() == 90000) {
						tokenFlag = 1;
						// 请求刷新Token
						LoginOutTimeUtil.getInstance(mContext)
								.login(mTokenHandler);
					}
					// Loading is dismissed here only once the model is non-null, after either
					// result branch.
					dismissLoading();
				}
			}
			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				toast(result);
			}

		});
	}
}
