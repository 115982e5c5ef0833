/*
 * Shows the "more services" tab. onCreate registers the activity with ActivityStack, binds each
 * row to this activity's onClick, sets up two handlers and queues a MyCoinTask through
 * RequestTask. refresh handles a reply map whose errorCode picks the branch: "10" for a version
 * check and "46" for the coin balance, where code 9002 calls backstageLogin with a handler that
 * reruns initDate. The static mHandler lets MoreNoticeBroadReceiver redraw the three "new" badges,
 * which onClick clears as each entry is opened. onResume redraws the badges, switches off the
 * parent's swipe handling and requests the balance again.
 */
package com.dalvebex.handtrafficbible.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.activity.more.ActHelp;
import com.dalvebex.handtrafficbible.activity.more.ActInputInvitationCode;
import com.dalvebex.handtrafficbible.activity.more.ActMyInvitationCode;
import com.dalvebex.handtrafficbible.activity.more.ActMyMissionList;
import com.dalvebex.handtrafficbible.activity.more.ActNbRule;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import com.dalvebex.handtrafficbible.model.APKUpgradeInfo;
import com.dalvebex.handtrafficbible.model.MessageModel;
import com.dalvebex.handtrafficbible.model.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 更多服务页面
 */
public class MoreActivity extends ParentActivity implements View.OnClickListener {
    private  RelativeLayout mLlFeedback  ;
    private RelativeLayout mLlUpdate ;
    private  RelativeLayout mLlAbout ;
    private Button mBtnCancellation;
    /**
     * Static so MoreNoticeBroadReceiver can reach it. Each initHandler call replaces it, and it is
     * null before the first call.
     */
    static Handler mHandler;
    /**
     * 我的邀请码
     *
     */
    private RelativeLayout mRlMyCoed;
    private RelativeLayout mRlDoMission;
    private RelativeLayout mRlInputCoed;
    private RelativeLayout mRlMyNB;
    private ImageView mIvMyCodeNew;
    private ImageView mIvInputCodeNew;
    private ImageView mIvMissionNew;
    private RelativeLayout mRlHelp;
    
    private com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;
    com.dalvebex.handtrafficbible.d.DialogFactory dialogFactory;
    private TextView mTvMsgNum;
    private TextView mMyNb;
    private ArrayList<HashMap<String, Object>> listItems;
	private ListView listView,listView_2;
	/**
	 * Set in onCreate from getParent(). onResume writes isScrooll through it.
	 */
	private MainTabActivity mainTabActivity;
    
    /**
     * Position 0 opens the mission list and 1 opens feedback. Position 2 queues a version check
     * with a loading dialog that refresh dismisses. Other positions do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (position) {
			case 0:
				startActivity(new Intent(MoreActivity.this, ActMyMissionList.class));
				break;
			case 1:
				startActivity(new Intent(MoreActivity.this, IdeaActivity.class));
				break;
			case 2:
				com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.CheckVersionTask(MoreActivity.this));
				dialogFactory.showLoadingDialog();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Positions match the row order built in initListView2: 0 is messages, 1 is the version check
	 * and 2 is about.
	 */
	AdapterView.OnItemClickListener itemClickListener2 = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (position) {
			case 0:
				startActivity(new Intent(MoreActivity.this, ActMyMsgList.class));
				break;
			case 1:
				com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.CheckVersionTask(MoreActivity.this));
				dialogFactory.showLoadingDialog();
				break;
			case 2:
				startActivity(new Intent(MoreActivity.this, AppAboutActivity.class));
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Reacts only to ll_call. Clicks from any other view fall through the switch.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_call://拨打电话。
                    showCallDialog();
                    break;
            }
        }
    };
	/**
	 * Filled by the "10" branch of refresh and read right after to compare version codes.
	 */
	APKUpgradeInfo apkUpgradeInfo;//apk字段
	private List<MessageModel> messageModelList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more2);
		// The result of getAppManager is not kept. The activity is then registered with
		// ActivityStack, the same class whose finishAllActivity runs on logout.
		com.dalvebex.handtrafficbible.d.ActivityStack.getAppManager();
		com.dalvebex.handtrafficbible.d.ActivityStack.addActivity(this);
		accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(this);
		dialogFactory = new com.dalvebex.handtrafficbible.d.DialogFactory(this);
		findViewById(R.id.top_back).setVisibility(View.GONE);
		((TextView)findViewById(R.id.top_title)).setText("更多服务");
		// initView binds the badge views that newIconFlag uses, so it must come before any badge
		// update.
		initView();
		initHandler();
		// 初始化页面数据
		initDate();
		// The cast requires this activity to be embedded in MainTabActivity. onResume relies on
		// the field being set here.
		mainTabActivity = ((MainTabActivity)getParent());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is delegated, not only back. Only the event is passed, and it carries its own
		// key code.
		return getBackKeyDown(event);
	}

	/**
	 * 后台登录完成后重新请求页面数据
	 */
	private Handler handler;
	private void initHandler() {
		mHandler  = new Handler(){
            public void handleMessage(android.os.Message msg) {
            	switch (msg.what) {
				// 10002 comes from MoreNoticeBroadReceiver and redraws the three badges.
				case 10002:
					newIconFlag();
					break;
				default:
					break;
				}
            };
        };
        handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(final android.os.Message msg) {
				// Only what 0 with a non-null obj requests the balance again. Returning true marks
				// every message handled either way.
				if (msg.obj == null || msg.what != 0) {
					return true;
				}
			 	initDate();
				return true;
			}
		});
			
	}

	Dialog createTextDialog;

	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Badges are redrawn first, then the parent's swipe handling is switched off and the
		// balance requested again. This needs mainTabActivity, which onCreate sets.
		newIconFlag();
		mainTabActivity.isScrooll = false; 
		initDate();
	}

	private void initDate() {
		// Only queues the request. The "46" branch of refresh is where a balance reaches mMyNb.
		com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.a.MyCoinTask(this));
	}

	private void isFirstEntered() {}

	/**
	 * 新图标
	 */
	private void newIconFlag(){
		// Each badge uses INVISIBLE rather than GONE, so its row keeps the same layout whether or
		// not the badge is shown.
		if(accountUtil.isInputCodeNew()){
			mIvInputCodeNew.setVisibility(View.VISIBLE);
		}else{
			mIvInputCodeNew.setVisibility(View.INVISIBLE);
		}
		
		if(accountUtil.isMyCodeNew()){
			mIvMyCodeNew.setVisibility(View.VISIBLE);
		}else{
			mIvMyCodeNew.setVisibility(View.INVISIBLE);
		}
		
		if(accountUtil.isMissionNew()){
			mIvMissionNew.setVisibility(View.VISIBLE);
		}else{
			mIvMissionNew.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 初始化view数据
	 */
	private void initView() {
		//意见反馈
		mLlFeedback = (RelativeLayout) findViewById(R.id.rl_feedback);
		//检查更新
		mLlUpdate = (RelativeLayout) findViewById(R.id.rl_update);
		//关于
		mLlAbout = (RelativeLayout) findViewById(R.id.rl_about);
		//消息数量
		mTvMsgNum = (TextView) findViewById(R.id.tv_more_msg_num);
		//注销
		mBtnCancellation = (Button) findViewById(R.id.more_btn);
		
		//我的邀请码
		mRlMyCoed = (RelativeLayout) findViewById(R.id.rl_my_invitation_code);
		//去做任务
		mRlDoMission = (RelativeLayout) findViewById(R.id.rl_do_mission);
		//输入邀请码
		mRlInputCoed = (RelativeLayout) findViewById(R.id.rl_input_invitation_code);
		//我的多多币
		mRlMyNB = (RelativeLayout) findViewById(R.id.rl_my_nb);
		mIvMyCodeNew = (ImageView) findViewById(R.id.iv_my_invitation_new);
		mIvInputCodeNew = (ImageView) findViewById(R.id.iv_input_invitation_new);
		mIvMissionNew = (ImageView) findViewById(R.id.iv_do_mission_new);
		//帮助中心
		mRlHelp = (RelativeLayout) findViewById(R.id.rl_help);
		//多多币
		mMyNb = (TextView) findViewById(R.id.tv_my_nb);
		// All these rows route to this activity's onClick, which switches on the view id.
		mRlMyNB.setOnClickListener(this);
		mRlDoMission.setOnClickListener(this);
		mRlInputCoed.setOnClickListener(this);
		mRlMyCoed.setOnClickListener(this);
		mLlFeedback.setOnClickListener(this);
		mLlUpdate.setOnClickListener(this);
		mLlAbout.setOnClickListener(this);
		mBtnCancellation.setOnClickListener(this);
		mRlHelp.setOnClickListener(this);

	}
	private void initListView() {
		// listItems is shared with initListView2, and each call replaces it with a new list.
		listItems = new ArrayList<HashMap<String, Object>>();
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemTitle", "我的爱好");
		map.put("ItemImage", R.drawable.ah);
		
		HashMap<String, Object> map3 = new HashMap<String, Object>();
		map3.put("ItemTitle", "意见反馈");
		map3.put("ItemImage", R.drawable.tc);
		
		listItems.add(map3);
		// SimpleAdapter pairs the ItemTitle and ItemImage keys with the views of the same ids in
		// list_item, row by row.
		SimpleAdapter adapter = new SimpleAdapter(MoreActivity.this, listItems, R.layout.list_item, new String[] {"ItemTitle","ItemImage" }, new int[] { R.id.ItemTitle, R.id.ItemImage });
		listView.setAdapter(adapter);
	}
	
private void initListView2() {
		
		listItems = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map_1 = new HashMap<String, Object>();
		map_1.put("ItemTitle", "我的消息");
		map_1.put("ItemImage", R.drawable.setting_msg_img);
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("ItemTitle", "软件更新");
		map2.put("ItemImage", R.drawable.gx);
		HashMap<String, Object> map3 = new HashMap<String, Object>();
		map3.put("ItemTitle", "关于");
		map3.put("ItemImage", R.drawable.gy);

		listItems.add(map_1);
		listItems.add(map2);
		listItems.add(map3);
		SimpleAdapter adapter = new SimpleAdapter(MoreActivity.this, listItems, R.layout.list_item, new String[] {"ItemTitle","ItemImage" }, new int[] { R.id.ItemTitle, R.id.ItemImage });
		listView_2.setAdapter(adapter);
	}
	/**
	 * 按钮点击方法
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_my_msg:
			Intent intentMyMsgList = new Intent(MoreActivity.this,
					ActMyMsgList.class);
			startActivity(intentMyMsgList);
			break;
		//查看多多币规则说明
		case  R.id.rl_my_nb:
			Intent intentNbRuler = new Intent(MoreActivity.this,
					ActNbRule.class);
			startActivity(intentNbRuler);
			break;
		//输入邀请码
		case R.id.rl_input_invitation_code:
			// The matching "new" flag is cleared before leaving, so newIconFlag hides this badge
			// when the screen resumes.
			accountUtil.clearInputCodeNew();
			Intent intetInputCode = new Intent(MoreActivity.this,
					ActInputInvitationCode.class);
			startActivity(intetInputCode);
			break;
		//查看我的邀请码
		case R.id.rl_my_invitation_code:
			accountUtil.clearMyCodeNew();
			Intent intetMyCode = new Intent(MoreActivity.this,
					ActMyInvitationCode.class);
			startActivity(intetMyCode);
			break;
		//做任务
		case R.id.rl_do_mission:
			accountUtil.clearMissionNew();
			Intent intetMyMission = new Intent(MoreActivity.this,
					ActMyMissionList.class);
			startActivity(intetMyMission);
			break;
			case R.id.rl_help:
				//去寻找帮助和客户服务
				Intent intentHelp = new Intent(MoreActivity.this,
						ActHelp.class);
				startActivity(intentHelp);
				break;
				
		/** 意见反馈。 */
		case R.id.rl_feedback:
			Intent intentIdea = new Intent(MoreActivity.this,
					IdeaActivity.class);
			startActivity(intentIdea);
			break;
		/** 更新。 */
		case R.id.rl_update:
			com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.CheckVersionTask(this));
			// The loading dialog stays up until refresh runs and dismisses it.
			dialogFactory.showLoadingDialog();
			break;
		/** 关于。 */
		case R.id.rl_about:
			Intent intentTo = new Intent(MoreActivity.this,
					AppAboutActivity.class);
			startActivity(intentTo);
			break;
		// default sits between cases, but Java checks every case label before falling back to it,
		// so more_btn and ll_call are still reached.
		default:
			break;
		/** 注销和退出登陆。 */
		case R.id.more_btn:
			com.dalvebex.handtrafficbible.d.ActivityStack.getAppManager();
	    	// All tracked activities are closed before the account data is removed and
	    	// LoginActivity is started.
	    	com.dalvebex.handtrafficbible.d.ActivityStack.finishAllActivity();
	    	//清除掉所有注册信息。
	    	accountUtil.deleteAccount();
	    	ShareSDK.initSDK(this);
	    	// savePwd and both Weibo removals share one try, so the first failure skips the rest.
	    	// The error is discarded and the login screen opens anyway.
	    	try {
	    		accountUtil.savePwd("");
	    		ShareSDK.getPlatform(this, SinaWeibo.NAME).getDb().removeAccount();
	    		ShareSDK.getPlatform(this, TencentWeibo.NAME).getDb().removeAccount();
	    	} catch (Exception e) {
	    	}
			Intent intentSet = new Intent(MoreActivity.this, LoginActivity.class);
			startActivity(intentSet);
			break;
		/** 呼叫 */
		case R.id.ll_call:
			showCallDialog();
			break;
		}
	}
	private void showCallDialog(){
		final com.dalvebex.handtrafficbible.view.PromptDialog dialog = new com.dalvebex.handtrafficbible.view.PromptDialog(this);
		dialog.setTitleText("标题");
		dialog.setMessage("是否拨打热线电话:4000000000");
		
		dialog.setPositiveButton("呼叫", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call. The dialog is then dismissed.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
				dialog.dismiss();
			}
		});
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 处理版本更新和账户金额的查询结果
	 */
	@Override
	public void refresh(Object... objArgs) {
		// The first argument must be a map of string reply fields. A null map gives the generic
		// error toast.
		Map<String, String> result = ((Map<String, String>) objArgs[0]);
		System.out.println("我的金币refresh"+result);
		dialogFactory.dismissLoadingDialog();
		if (result == null) {
			Toast.makeText(this,
					getResources().getString(R.string.error_msg_false),
					Toast.LENGTH_SHORT).show();
		} else {
			String errorCode = result.get("errorCode");
			// 新的请求返回结果
			String returnMsg = result.get("returnMsg");
			// "10" is the version check reply. If parsing throws, a toast is shown and the
			// version compare below is skipped.
			if (errorCode.equals("10")) {
				dialogFactory.dismissLoadingDialog();	
				try {
					apkUpgradeInfo = com.dalvebex.handtrafficbible.a.UpgradeInfoParser
							.parse(returnMsg);
				} catch (JSONException e) {
					Toast.makeText(
							this,
							getResources()
									.getString(R.string.error_msgparse_false),
							Toast.LENGTH_SHORT).show();
					// A parse failure returns after the toast, so no version comparison runs.
					return;
				}
				PackageManager packageManager = getPackageManager();
				// getPackageName()是你当前类的包名，0代表是获取版本信息
				PackageInfo packInfo;
				try {
					packInfo = packageManager.getPackageInfo(getPackageName(),
							0);
					// 版本更新
					if (apkUpgradeInfo.getVersionCode() > packInfo.versionCode) {
						// In both dialogs the confirm button queues another CheckVersionTask. In
						// the enforced dialog the other button ends the process with
						// System.exit(0); in the other dialog it does nothing.
						if(apkUpgradeInfo.isEnforce()){
							createTextDialog = dialogFactory.createConfirmDialog("立即更新",
									apkUpgradeInfo.getContent(),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											com.dalvebex.handtrafficbible.c.RequestTask
													.add(new com.dalvebex.handtrafficbible.c.CheckVersionTask(
															MoreActivity.this));
										}
									}, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											System.exit(0);
										}
									});
						}else{
							createTextDialog = dialogFactory.createConfirmDialog("立即更新",
									apkUpgradeInfo.getContent(),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											com.dalvebex.handtrafficbible.c.RequestTask
													.add(new com.dalvebex.handtrafficbible.c.CheckVersionTask(
															MoreActivity.this));
										}
									}, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
										}
									});
						}
						
					} else {
						Toast.makeText(this, "目前已是最新版本，不需要更新",
								Toast.LENGTH_SHORT).show();
					}

				} catch (PackageManager.NameNotFoundException e) {
					// If the app's own package is not found, only the stack trace is logged, with
					// no toast.
					e.printStackTrace();
				}
			} else if (errorCode.equals("46")) {
				String json = result.get("returnMsg");
				System.out.println("我的金币" + json);
				try {
					// fastjson maps the reply onto Result. A null result is ignored, and any
					// exception here or below shows the parse error toast.
					Result r = JSON.parseObject(json, Result.class);
					if (r != null) {
						// 9001 carries the balance in its message, and 9002 starts a background
						// login whose handler then reruns initDate. Any other code shows its
						// message as a toast.
						if (r.getCode() == 9001) {
							// 获取账户金额
							mMyNb.setText("我的金币:"+r.getMessage());
						} else if (r.getCode() == 9002) {
							Log.i("后台登录", r.getMessage());
							backstageLogin(handler);
						} else {
							Toast.makeText(this, r.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					Toast.makeText(
							this,
							getResources()
									.getString(R.string.error_msgparse_false),
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}

			}
		}
	}
	
}
