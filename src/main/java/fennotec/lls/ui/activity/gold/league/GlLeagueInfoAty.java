/*
 * Shows one tribe's details and member ranking in a dialog-styled screen, and lets the user join
 * or leave that tribe. The flow starts when initView builds the token handler and then queries the
 * ranking, using the tribe id taken from the launching intent. The ranking response fills the
 * banner and the counters. It also sets the join/exit button and TribeUser by comparing the
 * tribe's id with the locally stored current tribe id. A tap on that button first fetches a
 * reminder text through Exit_Tips, and confirming it calls modifyRegisterTribeUser to send the
 * change. A code of 90000 from either request starts a re-login through mTokenHandler, and
 * tokenFlag records which request was hit.
 */
package fennotec.lls.ui.activity.gold.league;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.bean.base.tribe.QueryUserTribeEntity;
import fennotec.lls.bean.base.tribe.QueryUserTribeRankEntity;
import fennotec.lls.bean.base.tribe.QueryUserTribeRankModel;
import fennotec.lls.module.jyf.recharge.ReminderEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.trafficstats.PreferenceUtils;
import fennotec.lls.ui.activity.base.BaseChildDialogAty;
import fennotec.lls.ui.activity.gold.ExitTribeDialog;
import fennotec.lls.ui.activity.gold.LLSPromptDialog;
import fennotec.lls.ui.adapter.tribe.TribeUserRankAdapter;
import fennotec.lls.ui.widget.StrokeTextView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

/**
 * 
 * @ClassName: GlLeagueInfoAty
 * @Description: <p>部落info</p>
 */
public class GlLeagueInfoAty extends BaseChildDialogAty{

	private Button btn_userrank_close,btn_league_gold;
	private StrokeTextView stv_add_exit;
	private ListView lv_userrank;
	private RelativeLayout rl_tribeinfo_list;//部落内容区域
	/**
	 * Tribe id read from the intent extra "id"; when it is empty, queryUserTribeRanking returns
	 * before any request, so nothing on the screen gets filled.
	 */
	private String tribleId;
	/**
	 * Value sent as "type" in the join/exit request: "Y" means join and "N" means leave. It stays
	 * empty until a ranking response with a tribe arrives, and onClick ignores join/exit taps
	 * while it is empty.
	 */
	private String TribeUser = "";
	/**
	 * Starts at 0, becomes 1 when the ranking query gets code 90000, and 2 when the join/exit
	 * request does. Only 1 makes the handler query again, so a join/exit that met an expired token
	 * is not resent.
	 */
	private int tokenFlag = 0;
	/**
	 * Passed to LoginOutTimeUtil.login so its message can trigger a new ranking query.
	 */
	private Handler mTokenHandler;
	//banner信息
	private ImageView iv_glinfo_icon;
	private StrokeTextView stv_glinfo_title;
	private TextView tv_glinfo_desc;
	//开场信息
	private StrokeTextView tv_gl_info_num1,tv_gl_info_num2,tv_gl_info_num3;
	private TextView tv_exittribe_description;
	private LinearLayout league_info_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		
		//弹窗点击外围不消失
		setFinishOnTouchOutside(false);
		setContentLayout(R.layout.aty_league_info);
		
		//自定义宽度
		WindowManager m = getWindowManager();
		  Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		  LogUtils.e("msg", "display.width: "+d.getWidth());
		  android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
		  // The dialog window is scaled to the display width; for example, a 1080 px display gives
		  // (int)(1080 * 0.95) = 1026 px.
		  lp.width = (int)(d.getWidth() * 0.95); // 宽度为屏幕宽度的0.95；  
		  getWindow().setAttributes(lp);
	}
	
	@Override
	protected void findViewById() {
		// queryUserTribeRanking reads this field, so it has to be set before initView runs that
		// query.
		tribleId = getIntent().getStringExtra("id");
		league_info_layout = (LinearLayout) V.f(this, R.id.league_info_layout);
		rl_tribeinfo_list = (RelativeLayout) V.f(this, R.id.rl_tribeinfo_list);
		
		iv_glinfo_icon = (ImageView) V.f(this, R.id.iv_glinfo_icon);
		stv_glinfo_title = (StrokeTextView) V.f(this, R.id.stv_glinfo_title);
		tv_glinfo_desc = (TextView) V.f(this, R.id.tv_glinfo_desc);
		tv_gl_info_num1 = (StrokeTextView) V.f(this, R.id.tv_gl_info_num1);
		tv_gl_info_num2 = (StrokeTextView) V.f(this, R.id.tv_gl_info_num2);
		tv_gl_info_num3 = (StrokeTextView) V.f(this, R.id.tv_gl_info_num3);
		
		lv_userrank = (ListView) V.f(this, R.id.lv_glinfo);
		btn_userrank_close = (Button) V.f(this, R.id.btn_userrank_close);
		stv_add_exit = (StrokeTextView) V.f(this, R.id.stv_add_exit);
		btn_league_gold = (Button) V.f(this, R.id.btn_league_gold);
		tv_exittribe_description = (TextView) V.f(this, R.id.tv_exittribe_description);
	}

	@Override
	protected void initListener() {
		btn_userrank_close.setOnClickListener(this);
		stv_add_exit.setOnClickListener(this);
		btn_league_gold.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		// The handler is built before the query so that a 90000 response already has a handler to
		// pass to the re-login.
		initTokenHandler();
		queryUserTribeRanking();
	}

	private void initTokenHandler() {

		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// 重新登录完成后再次查询排行
				if (msg.what == 10001 && tokenFlag == 1) {
					queryUserTribeRanking();
				}
			}
		};

	}

	/**
	 * Tribe from the latest ranking response, null until one arrives; onClick and
	 * modifyRegisterTribeUser read its id.
	 */
	QueryUserTribeEntity tribeEntity;
    private void queryUserTribeRanking() {
		if(TextUtils.isEmpty(tribleId)){
			LogUtils.e("msg", "没有传入tribleId!");
			return;
		}
		showLoading();
		// Both placeholders are filled in; the token comes from the cached login info.
		String url = "/lls/queryUserTribeRanking/{token}/{tribeId}";
		url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
		url = url.replace("{tribeId}", tribleId);
    	OkHttpTaskManager.addTask(url, new TaskHandler() {
			
			@Override
			public void taskResultSuccess(int ruesltCode,String result) {
				// The layout is made visible before parsing, so if the JSON fails to parse, the
				// layout shows without data.
				league_info_layout.setVisibility(View.VISIBLE);
				dismissLoading();
				QueryUserTribeRankModel model = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					// A parse failure is only printed and leaves model null, which skips every
					// update below.
					model = gson.fromJson(result, QueryUserTribeRankModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(model != null){
					tribeEntity = model.getTribe();
					if (tribeEntity!=null) {
						//banner
						stv_glinfo_title.setText(tribeEntity.getTribeName());
						ImageLoader.getInstance().displayImage(tribeEntity.getIcon(), iv_glinfo_icon);
						tv_glinfo_desc.setText(tribeEntity.getDescription());
						// The numbers are padded with spaces; for example, 12 online out of 30
						// members shows as " 12 / 30 ".
						tv_gl_info_num1.setText(" "+tribeEntity.getReserveTotal()+" ");
						tv_gl_info_num2.setText(" "+tribeEntity.getDonateTotal()+" ");
						tv_gl_info_num3.setText(" "+tribeEntity.getOnMemberTotal()+" / "+tribeEntity.getMemberTotal()+" ");
						
						tv_exittribe_description.setText(model.getDescription());
						
						PreferenceUtils utils = new PreferenceUtils(GlLeagueInfoAty.this);
						// 判断是否加入部落
						String tribeId = utils.getCurrentTribeId();
						// Membership is judged from the stored id, not from the server, compared
						// case-insensitively. A match means the user is already in this tribe, so
						// the button offers exit ("N"); otherwise it offers join ("Y").
						if (tribeId.equalsIgnoreCase(tribeEntity.getId())) {
							stv_add_exit.setText("退出");
							stv_add_exit.setBackgroundDrawable(GlLeagueInfoAty.this.getResources()
									.getDrawable(R.drawable.gl_btn_glinfo_red));
							TribeUser = "N";
						} else {
							stv_add_exit.setText("加入");
							stv_add_exit.setBackgroundDrawable(GlLeagueInfoAty.this.getResources().getDrawable(
									R.drawable.gl_btn_send));
							TribeUser = "Y";
						}
					}
					
					// This branch runs even when the response had no tribe: 1 fills the list, 0
					// shows the server message, 90000 re-logs in, and any other code disables the
					// member counter.
					if(model.getResult().getCode() == 1){
						//1成功
						List<QueryUserTribeRankEntity> mlist = new ArrayList<QueryUserTribeRankEntity>();
						TribeUserRankAdapter adapter = new TribeUserRankAdapter(mContext);
						if (model.getList() != null && model.getList().size() > 0) {
							mlist.addAll(model.getList());
							lv_userrank.setVisibility(View.VISIBLE);
						} else {
							TextView tv_userrank_nomsg = (TextView) V.f(GlLeagueInfoAty.this,
									R.id.tv_userrank_nomsg);
							tv_userrank_nomsg.setVisibility(View.VISIBLE);
							tv_userrank_nomsg.setText(model.getResult().getMessage());
							lv_userrank.setVisibility(View.INVISIBLE);
						}
						if (model.getMyList() != null && model.getMyList().size() > 0) {
							mlist.addAll(model.getMyList());
							adapter.setMyRankState(true);
						}
						adapter.setIndex(mlist);
						lv_userrank.setAdapter(adapter);
						
					}else if(model.getResult().getCode() == 0){
						//0没有数据
						TextView tv_userrank_nomsg = (TextView) V.f(GlLeagueInfoAty.this,
								R.id.tv_userrank_nomsg);
						tv_userrank_nomsg.setVisibility(View.VISIBLE);
						tv_userrank_nomsg.setText(model.getResult().getMessage());
						lv_userrank.setVisibility(View.INVISIBLE);
					}else if(model.getResult().getCode() == 90000){
						//token失效
						tokenFlag = 1;
						// 去登陆刷新
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}else {
						tv_gl_info_num3.setEnabled(false);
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
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Dispatch by view id.
		switch (view.getId()) {
		case R.id.btn_userrank_close://关闭
			finish();
			break;
		case R.id.btn_league_gold://公会金库 
			//跳转公会金库
			Intent tribeCoffersIntent = new Intent();
			tribeCoffersIntent.setClass(this, LLSTribeCoffersAty.class);
			// The tribeId extra is added only once the ranking has loaded a tribe.
			if (tribeEntity!=null) {
				tribeCoffersIntent.putExtra("tribeId", tribeEntity.getId());
			}
			startActivity(tribeCoffersIntent);
			break;
		case R.id.stv_add_exit://加入/退部落
			// Both join and leave go through the reminder request first, and only after TribeUser
			// has been set.
			if (!TextUtils.isEmpty(TribeUser)) {
				Exit_Tips();
			}
			break;
			

		default:
			break;
		}

	}
	/**
	 * 
	* @Title: modifyRegisterTribeUser 
	* @Description: <p>加入或退出部落</p>
	* @return void
	 */
	private void modifyRegisterTribeUser(){
		// Captured so the callback acts on the type that was sent, even if TribeUser changes while
		// the request is in flight.
		final String type = TribeUser;
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", AppCache.getInstance(this).getLoginInfo().getToken());
		map.put("type", type);
		map.put("tribeId", tribeEntity.getId());
		showLoading();
		OkHttpTaskManager.addTask("/lls/modifyRegisterTribeUser",map , new TaskHandler() {
			
			@Override
			public void taskResultSuccess(int ruesltCode,String result) {
				dismissLoading();
				PersonaRegisterResult mRegisterResult = null;
				try{
					Gson gson = GsonUtil.getInstance().buildGson();
					mRegisterResult = gson.fromJson(result, PersonaRegisterResult.class);
				}catch (Exception e) {
					toast("数据解析出错了");
					e.printStackTrace();
				}
				
				if (mRegisterResult != null) {

					// 处理token错误
					if (mRegisterResult.getResult().getCode() == 90000) {
						tokenFlag = 2;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else if (mRegisterResult.getResult().getCode() == 1) {

						PreferenceUtils utils = new PreferenceUtils(GlLeagueInfoAty.this);
						// On a successful join, the tribe id is stored and the button text
						// switches to exit, so the next tap sends "N".
						if (type.equalsIgnoreCase("Y")) {

							if (tribeEntity != null) {
								utils.putCurrentTribeId(tribeEntity.getId());
								stv_add_exit.setText(R.string.str_exit);
								TribeUser = "N";
							}

						} else {
							// Leaving clears the stored tribe id, opens FirstEntryPanGold with the
							// "isJump" extra, and closes both this screen and the GlMyLeagueAty
							// instance.
							utils.putCurrentTribeId("");

							// 首次进入盘金
							Intent mIntent = new Intent(mContext, FirstEntryPanGold.class);
							mIntent.putExtra("isJump", "isJump");
							startActivity(mIntent);
							TribeUser = "Y";
							finish();
							
							// 关闭之前的 公会列表
							GlMyLeagueAty.instance.finish();
						}

					} else {
						// Any other code shows the server's message in a prompt dialog.
						LLSPromptDialog dialog = new LLSPromptDialog(GlLeagueInfoAty.this, R.style.PromptDialogStyle);
						dialog.setContent(mRegisterResult.getResult().getMessage());
						dialog.show();
					}
					
				}
				
			}
			
			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				// A failed request is only logged; unlike the ranking query, the user sees no
				// toast.
				LogUtils.e("msg", result);
				
			}
		});
	}
	
	/**
	 * 
	* @Title: Exit_Tips 
	* @return void
	 */
	private void Exit_Tips(){
		showLoading();
		// The path is a fixed prefix plus the "TRIBE_EXIT" key, sent through HttpTaskManager
		// rather than OkHttpTaskManager.
		String url = "/lls/paradise/earncoin/";
		url += "TRIBE_EXIT";
		
		HttpTaskManager.addTask(url, new TaskHandler() {
			
			@Override
			public void taskResultSuccess(int resultCode, String result) {
				dismissLoading();
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					final ReminderEntity reminderEntity = gson.fromJson(result, ReminderEntity.class);
					
					// The confirmation dialog appears only for code 1 with a non-null gold entry;
					// otherwise the user sees only the loading indicator close.
					if(reminderEntity.getResult().getCode() == 1){
						if(reminderEntity.getGold() != null){
							final ExitTribeDialog dialog = new ExitTribeDialog(mContext, R.style.PromptDialogStyle);
							dialog.setContent(reminderEntity.getGold().getConfigContent());
							
							dialog.findViewById(R.id.tv_exittribe_sure).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Confirming sends the join/exit request before the dialog is
									// dismissed.
									modifyRegisterTribeUser();
									dialog.dismiss();
								}
							});
							dialog.findViewById(R.id.tv_exittribe_cancel ).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "数据解析出错了", Toast.LENGTH_LONG).show();
				}
				
			}
			
			@Override
			public void taskResultFail(int resultCode, String result) {
				// The server's failure text is shown briefly before the loading indicator is
				// removed.
				Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
				dismissLoading();
			}
		});
	}
	
}
