/*
 * Settings home screen as a fragment: rows open sub-screens or start a version check, and several
 * of them also send a tracking event. onCreateView wires views and listeners once, then onResume
 * refreshes the profile header and rebinds the push switch each time the fragment returns. The
 * profile comes from UserManager's cached entity; if there is none, it is fetched, stored and
 * shown by calling refreshUserInfo again. Toggling the switch posts the new push state. When the
 * server answers 90000, a relogin is started, and the handler resends the last chosen state on
 * message 10001.
 */
package fennotec.lls.activity.w.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.android.pushservice.PushManager;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.activity.ActMain;
import fennotec.lls.activity.w.setting.user.ActEditUserInfo;
import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_CommonProblem;
import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_FeedBack;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseFragment;
import fennotec.lls.imagecache.ImageLoader;
import fennotec.lls.model.ResultObjEntity;
import fennotec.lls.model.jay.RetUserInfo;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.VersionHelper;
import fennotec.lls.weight.CircleImageView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置首页
 */
public class ActSetting_ extends BaseFragment implements View.OnClickListener{
	
	private TextView questionnaireView;//意见建议
	private TextView aboutView;
	private TextView userHelpView;
	private TextView signOutView;
	private TextView commonProblemView;//常见问题
	private TextView feedbackView;//意见反馈
	private TextView praiseView;
	private TextView versionUpdateView;
	private TextView xieXiaoView;
	private  CheckBox msgCheckBox;
	
	private LinearLayout userInfoLayout;
	private CircleImageView headImage;
	
	private TextView phoneView;
	private TextView nickNameView;
	
	private LoadingDialog loadingDialog;
	private LoadingDialog versionLoading;
	protected ImageLoader imageLoader;
	
	private String upgradeUrl;
	
	/**
	 * Passed to LoginHelper.relogin. Message 10001 arriving on it triggers a fresh push-state
	 * request.
	 */
	private Handler handler;
    /**
     * The last state the user picked on the switch, kept so the request can be repeated after a
     * relogin.
     */
    private boolean msgSwitchState = true;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 rootView = inflater.inflate(R.layout.act_setting_, container, false);	 
		 loadingDialog= new LoadingDialog(getActivity());
		 // Created before anything can start a relogin, because updatePushAction passes it along.
		 initHandler();
		 initTopBar();
		 setupTitleBar();
		 // initViews must run before initListeners, which uses the views it finds. It also creates
		 // versionLoading, which checkVersion needs.
		 initViews();
		 initListeners();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private void setupTitleBar() {
		titleView.setText("设置");
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_return));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActMain.menuDrawer.openMenu();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the editor only when cached profile data exists; the tracking event is sent either
		// way.
		case R.id.ll_user_info:// 登陆，显示个人信息
			UserInfoEntity userInfoEntity = UserManager.getInstance(hostContext).getUserInfoEntity();
			if (userInfoEntity != null) {		
			   openActivity(ActEditUserInfo.class);
			} else {
				showToast("网络繁忙，请稍后重试");
			}
			EventTracker.create( getActivity(),"SZ_GRXX","2").send();//设置_个人信息
		break;
		case R.id.st_tv_userhelp:
			openActivity(ActSetting_UserHelp.class);
			
			break;
		case R.id.st_tv_questionnaire://意见建议
			openActivity(ActSetting_Questionnaire.class);
			break;
		case R.id.uh_tv_commonproblem://常见问题
			openActivity(ActSetting_UH_CommonProblem.class);
			EventTracker.create( getActivity(),"SZ_CJWT","2").send();//设置_常见问题
			break;
		case R.id.uh_tv_feedback://意见反馈
			openActivity(ActSetting_UH_FeedBack.class);
			break;
		case R.id.st_tv_about://关于
			openActivity(ActSetting_About.class);
			EventTracker.create( getActivity(),"SZ_GYLLS","2").send();//设置_关于流量师
			break;
		case R.id.uh_tv_versionupdate://检测版本
			checkVersion();
			EventTracker.create( getActivity(),"SZ_SJ","2").send();//设置_升级
			break;
		case R.id.uh_tv_xiexiaohao://卸号
			openActivity(ActSetting_XieXiaoNum.class);
			EventTracker.create( getActivity(),"SZ_BDXXGH","2").send();//设置_变动性质挂号
			break;
		case R.id.tv_setting_signout:
			openActivity(ActSetting_SignOut.class);
			EventTracker.create( getActivity(),"SZ_TCDL","2").send();//设置_退出登录
			break;
		default:
		
			break;
		}
	}
	
	//检测版本更新
   protected void checkVersion(){
	   versionLoading.show();
	   // The request path is keyed by this build's channel name.
	   String Suffix = "/resources/apk/newInfo/hh/channel/" + ChannelUtil.getChannel(getActivity());
		ApiClient.get(Suffix, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				// With code 1 the reply is read as a versionUpgrade object; any other code shows
				// the server's message instead. versionLoading is dismissed after either branch.
				if (code==1) {
					VersionHelper msgUtil = new VersionHelper(getActivity());
					//版本code
					String verSionCode = "0";
					try {
						 // If the local version cannot be read, the code stays "0", so any server
						 // code above 0 counts as newer.
						 verSionCode = msgUtil.getVersionInfo()[0];
					} catch (Exception e) {
					}
					try {
				    //解析服务器返回的数据	判断是否有新版本		
					JSONObject json = new JSONObject(result);
					//新版本地址
					upgradeUrl = json.getJSONObject("versionUpgrade").getString("upgradeURL");
					// Version codes are compared as integers: server 12 with local 12 opens the
					// up-to-date screen, while server 13 with local 12 opens the update screen.
					if (Integer.parseInt(json.getJSONObject("versionUpgrade").getString("versionCode")) <= Integer.parseInt(verSionCode)) {	
						//提示无新版本
						openActivity(ActSetting_isNew.class);	
					}
					else if(Integer.parseInt(json.getJSONObject("versionUpgrade").getString("versionCode")) > Integer.parseInt(verSionCode)) {			
							Intent intent = new Intent(getActivity(),ActSetting_VersionUpdateUI.class);
							intent.putExtra("url", upgradeUrl);
							intent.putExtra("msg", json.getJSONObject("versionUpgrade").getString("content"));//升级内容
							// The flag is passed inverted, as a string: enforce true sends "0" and
							// false sends "1".
							boolean isenforce = json.getJSONObject("versionUpgrade").getBoolean("enforce");//是否强制升级
							if (isenforce) {
								intent.putExtra("enforce", "0");
							} else if (!isenforce){
								intent.putExtra("enforce", "1");
							}
							// Uses request code 0; onActivityResult reacts to the result code
							// alone.
							startActivityForResult(intent, 0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else {
					try {
						Toast.makeText(getActivity(), new JSONObject(result).getJSONObject("result").getString("message"),Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				versionLoading.dismiss();
			}
			@Override
			public void onFailure(int status, String result) {
				Toast.makeText(getActivity(), result,Toast.LENGTH_LONG).show();
				versionLoading.dismiss();
			}
		});
}
	
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// 201 and 203 mean the update was refused, so the app exits.
	if (resultCode==203 || resultCode==201) {
		// The request code is ignored, so the exit depends only on the result code.
		AppManager.getInstance().exitApp();
	}
}
	
	
	@Override
	protected void initViews() {
		versionLoading= new LoadingDialog(getActivity());
		questionnaireView=(TextView)findView(R.id.st_tv_questionnaire);
		aboutView=(TextView)findView(R.id.st_tv_about);
		userHelpView=(TextView)findView(R.id.st_tv_userhelp);
		signOutView=(TextView)findView(R.id.tv_setting_signout);
		commonProblemView=(TextView)findView(R.id.uh_tv_commonproblem);
		feedbackView=(TextView)findView(R.id.uh_tv_feedback);
		praiseView=(TextView)findView(R.id.uh_tv_givemepraise);
		versionUpdateView=(TextView)findView(R.id.uh_tv_versionupdate);
		xieXiaoView=(TextView)findView(R.id.uh_tv_xiexiaohao);
		
		msgCheckBox=(CheckBox) findView(R.id.cb_setting_msg);
		
		userInfoLayout=(LinearLayout) findView(R.id.ll_user_info);
		headImage=(CircleImageView)findView(R.id.cl_iv_head);
		phoneView=(TextView)findView(R.id.st_tv_phone);
		nickNameView=(TextView)findView(R.id.textView1);
	}

	
	@Override
	protected void initListeners() {
		feedbackView.setOnClickListener(this);
		praiseView.setOnClickListener(this);
		versionUpdateView.setOnClickListener(this);
		commonProblemView.setOnClickListener(this);
		questionnaireView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		userHelpView.setOnClickListener(this);
		signOutView.setOnClickListener(this);
		xieXiaoView.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {		
		super.onResume();
		// Header and switch are reread from UserManager each time the fragment resumes.
		refreshUserInfo();
		bindMsgSwitch();
	}
    /**
     * 绑定消息开关
     */
	private void bindMsgSwitch() {
		// The switch reflects the stored preference, not a fresh server read.
		boolean msgSwith = UserManager.getInstance(getActivity()).isPushEnabled();
		
		// setChecked runs before the listener is replaced. On the first resume there is no
		// listener, so restoring the stored value sends no request. On later resumes the earlier
		// listener fires only if the stored value differs from the box.
		msgCheckBox.setChecked(msgSwith);
		msgCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Recorded before the request so that a relogin retry resends this choice.
				msgSwitchState = isChecked;
				updatePushAction(isChecked);//更新推送状态
				   EventTracker.create(getActivity(),"SZ_XXTSKG","2").send();
			}
		});
	}
	  
	/**
     * 刷新用户信息
     */
	private void refreshUserInfo() {
		final UserInfoEntity infoEntity= UserManager.getInstance(getActivity()).getUserInfoEntity();
		if (infoEntity!=null) {
			nickNameView.setText(new StringBuilder(String.valueOf(infoEntity.getNickName())).toString());
			//获取头像路径
			 imageLoader = new ImageLoader(getActivity(), new ImageLoader.ImageLoadListener() {
				@Override
				public void onLoaded() {
					// Called again when the loader invokes onLoaded, so the picture is set a
					// second time.
					headImage.setImageBitmap(imageLoader.loadBitmap(infoEntity.getHeadPic(), true));
					
				}
			});
			headImage.setImageBitmap(imageLoader.loadBitmap(infoEntity.getHeadPic(), true));
			// The phone number shown is the login user's name, formatted by ChannelUtil.
			phoneView.setText(ChannelUtil.formatPhone(UserManager.getInstance(getActivity()).getLoginUser().getName()));
			nickNameView.setText(infoEntity.getNickName());
		}else {
			// With no cached profile, the profile is fetched, and loadUserInfo calls back into
			// this method after saving the result.
			loadUserInfo();
		}
	}
	
	/**
     * 更新推送状态
     */
	private void updatePushAction(final boolean isChecked) {
		String action;
		if (isChecked) {
			// The switch state is sent as "1" for on and "0" for off, together with the login
			// token.
			action="1";			
		} else {action="0";}		
		   loadingDialog.show();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("action",action);
		list.add(new BasicNameValuePair("token", UserManager.getInstance(getActivity()).getLoginUser().getToken()));
		list.add(pair);		  
		 ApiClient.post("/lls/updatePushAction", list, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				loadingDialog.dismiss();
				ResultObjEntity resultObjEntity= JSON.parseObject(result, ResultObjEntity.class);
				// On code 1 the box is set to the sent state; after a user toggle it already shows
				// that state, so the listener does not fire again. Push is then started or stopped
				// locally and the choice is stored. On code 90000 a relogin starts, and the
				// handler resends the request when it later receives message 10001.
				if (resultObjEntity.getResult().getCode()==1) {
					msgCheckBox.setChecked(isChecked);
					if (isChecked) {
						ChannelUtil.startPush(getActivity());
					}else {
						PushManager.stopWork(getActivity());
					}
					UserManager.getInstance(getActivity()).setPushEnabled(isChecked);
				}else if (resultObjEntity.getResult().getCode()==90000) {
					LoginHelper.getInstance(hostContext).relogin(handler);
				}
			}
			
			@Override
			public void onFailure(int status, String result) {
				// On failure only the dialog closes, and nothing is stored.
				loadingDialog.dismiss();
			} 
		});
	} 
	    
	   private void initHandler(){
		 handler= new Handler( new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				 // 重新登录成功后再次提交推送状态
				 if (msg.what==10001) {
					 updatePushAction(msgSwitchState);
				}
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});
	}
	   
	/**
     * 加载用户信息
     */
	private void loadUserInfo() {
		loadingDialog.show();
		String url = "/lls/queryPersonalInfo/{token}";
		// The login token forms the last path segment.
		url = url.replace("{token}", UserManager.getInstance(getActivity()).getLoginUser().getToken());
		ApiClient.get(url, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				loadingDialog.dismiss();
	            RetUserInfo retUserInfo = null;
				try {
					// A parse failure leaves retUserInfo null, so only the toast appears and
					// nothing is stored.
					retUserInfo = JSON.parseObject(result, RetUserInfo.class);
				} catch (Exception e) {
				    showToast("数据解析出错了");
				}
				if(retUserInfo != null && retUserInfo.getResult().getCode() == 1){
					  boolean pushAction ;
					 // Any pushAction other than "1" is stored as disabled.
					 if (retUserInfo.getPushAction().equals("1")) {
						pushAction = true;
					}else {pushAction = false;}		
						UserManager.getInstance(hostContext).setPushEnabled(pushAction);
						UserManager.getInstance(hostContext).saveUserInfo(retUserInfo.getUser());
						// Redraws the header from the data just saved.
						refreshUserInfo();
				}	
			}
			
			@Override
			public void onFailure(int status, String result) {
				loadingDialog.dismiss();
			}
		});
	}
}
