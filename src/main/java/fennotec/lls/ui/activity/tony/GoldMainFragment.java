/*
 * Runs the gold-coin home screen: it fills the coin totals from a disk cache first, then refreshes
 * them and other panels from the server. The totals, task count and feedback marker are fetched on
 * every onResume. The user's tribe panel is queried in onCreateView and again in onStart, and the
 * hot-app list is loaded once at creation. Each request sends the login token, and its callback
 * treats code 1 as success and code 90000 as an expired token. On 90000 it records a number in
 * tokenFlag and starts a re-login with mTokenHandler, which later replays the matching request.
 * Clicks on the header views open other activities, and the list adapters receive listeners built
 * by this fragment.
 */
package fennotec.lls.ui.activity.tony;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.Constant;
import fennotec.lls.LLS;
import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.bean.base.QueryQuestionInfoEntity;
import fennotec.lls.bean.base.tribe.CheckTribeUserEntity;
import fennotec.lls.bean.base.tribe.QueryMyUserTribeModel;
import fennotec.lls.module.jyf.gold.GetAppHotListEntity;
import fennotec.lls.module.jyf.gold.GoldGameGoodsList;
import fennotec.lls.module.jyf.gold.GoldGameResultEntity;
import fennotec.lls.module.jyf.gold.GoldHomeCountEntity;
import fennotec.lls.module.jyf.gold.GoldHomeEntity;
import fennotec.lls.module.jyf.gold.QueryAppHotModle;
import fennotec.lls.module.jyf.homepage.HomeMainIsSigninEntity;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.trafficstats.PreferenceUtils;
import fennotec.lls.ui.activity.EarnFlowAty;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;
import fennotec.lls.ui.aty.goldcenter.MyGoldAty;
import fennotec.lls.ui.activity.gold.league.FirstEntryPanGold;
import fennotec.lls.ui.activity.gold.league.GlMyLeagueAty;
import fennotec.lls.ui.activity.gold.newQuestionnaireAty;
import fennotec.lls.ui.activity.jyf.home.HomeGoldGame;
import fennotec.lls.ui.activity.jyf.order.ActDealWithTraffic;
import fennotec.lls.ui.adapter.jyf.gold.GoldGameAdp;
import fennotec.lls.ui.adapter.jyf.gold.GoldGameAppdp;
import fennotec.lls.ui.adapter.tribe.TribeMyUserAdapter;
import fennotec.lls.ui.widget.MyListView;
import fennotec.lls.ui.widget.StrokeTextView;
import fennotec.lls.util.ACache;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;
import fennotec.lls.ui.wgt.BaseDialogNew;

/**
 * The fragment is also the click listener for its fixed header views. A view registered in
 * findViewById does nothing unless onClick has a case for its id.
 */
@SuppressWarnings("deprecation")
public class GoldMainFragment extends BaseFragment implements OnClickListener{
    private Context mContext;
    private RelativeLayout rl_gold_details;//金币详情
    private RelativeLayout rl_midrecive_gold,rl_gold_total,rl_receive_gold;
    private RelativeLayout ll_gp_bar1;
    private RelativeLayout ll_gp_bar2;
    private RelativeLayout ll_gp_bar3;
    private TextView tv_goldtotal_num;
    private TextView tv_receivegold_num;
    private TextView tv_golduse_num;
    private TextView tv_taskCount_num;
    private TextView tv_redDot;
    private RelativeLayout rl_goldshow;
    private MyListView lv_wholegoldshow;
    private TribeMyUserAdapter mTribeMyUserAdapter;
    /**
     * Static, so the value outlives this fragment and is shared by every instance. Only a
     * successful queryMyUserTribe response writes it, and that response also copies it into
     * preferences.
     */
    public static String mTribeMyUserAdapterId;
    private LinearLayout ll_gold_entrance;
    /**
     * Points at the most recently created view hierarchy's fragment. It is reassigned on every
     * onCreateView and is never cleared here.
     */
    public static GoldMainFragment instance = null;
    private ImageView iv_goldmain_tribe1;
    private StrokeTextView tv_goldmain_tribename,tv_goldmain_tribe1,tv_go_gold;
    private PreferenceUtils mPreferencesUtil;
    /**
     * Root of the inflated layout. findViewById looks up every child through it, so it must be
     * assigned before findViewById runs.
     */
    public View mGoldMainView = null;
    private MyListView gp_lv;
    private GoldGameAdp mGameAdp;
    private GoldGameAppdp mAppdp;
    private TextView redringring;
    private View v_empty_gold;
	/**
	 * Feedback page address taken from a successful queryQuestionInfo response. It stays null
	 * until that response arrives, and the bar3 click passes whatever it holds at that moment.
	 */
	private String webUrl;

    /**
     * Last totals parsed by getHomeGoldDate. A negative value from the server leaves the previous
     * number in place.
     */
    int goldtotal_num = 0 ;
    int receive_goldnum = 0;
    int gold_usenum =0;
    private Handler mTokenHandler;
    /**
     * Selects which request mTokenHandler replays after re-login: 1 gold totals, 2 task count, 4
     * hot apps, 5 tribe check, 6 visit log, 7 tribe query, 8 feedback, 9 sign-in state. It is a
     * single field, so only the most recently expired request is remembered.
     */
    private int tokenFlag = 0;
    /**
     * Payment flag from getHomeCountDate. It is -1 until that response arrives, and gotoAty opens
     * BillChargeAty only when it equals 1.
     */
    int taskFlag=-1;
    /**
     * Data behind the two adapters that queryAppHot and getGoldgame put on gp_lv. Whichever
     * response arrives last decides what the list shows.
     */
    private ArrayList<GoldGameGoodsList> gamelist;
    private List<GetAppHotListEntity> applist;
    private Handler mDownHandler;
    /**
     * Takes the host activity as context early, although onCreateView replaces mContext again
     * before any view work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
        // The instance is retained across configuration changes; mContext is refreshed in
        // onCreateView so it follows the current Activity.
        setRetainInstance(true);
    }
    /**
     * The steps run in a required order. findViewById must precede initView, because getAcacheData
     * writes to the text views. initTokenHandler must precede every request, because a 90000
     * response passes mTokenHandler to the re-login.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view to
        // the container.
        mGoldMainView = inflater.inflate(R.layout.aty_goldmain, container, false);
        instance = this;
        mContext = this.getActivity();
        mPreferencesUtil = new PreferenceUtils(mContext);
        findViewById();
        initTokenHandler();
        initView();
        // This call and the one in onStart both run on first display, so the tribe request is
        // normally sent twice.
        queryMyUserTribe();
        isSignin();
        return mGoldMainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tribe panels are hidden until queryMyUserTribe succeeds again. If that request fails
        // or returns any code other than 1, they stay hidden.
        rl_goldshow.setVisibility(View.GONE);
        ll_gold_entrance.setVisibility(View.GONE);
        queryMyUserTribe();
    }

    private void initView() {

        // Cached totals appear immediately. The network values that replace them are fetched in
        // onResume, not here.
        getAcacheData();
        queryAppHot();

    }

    private void initTokenHandler() {
        // The Handler is created on the thread running onCreateView, so replays run on that
        // thread. The callback returns false, so Handler's own handleMessage also receives the
        // message. A tokenFlag with no case, such as the initial 0, replays nothing.
        mTokenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 10001: re-login finished, retry the request that hit an invalid token
                if (msg.what == 10001) {
                    switch (tokenFlag) {
                        case 1:
                            getHomeGoldDate();
                            break;
                        case 2:
                            getHomeCountDate();
                            break;
                        case 4:
                            queryAppHot();
                            break;
                        case 5:
                            checkTribeUser();
                            break;
                        case 6:
                            saveTribeOnMemberLog();
                            break;
                        case 7:
                            queryMyUserTribe();
                            break;
                     	case 8:
                    		queryQuestionInfo(); //问题反馈
                    		 	break;
                    	case 9:
                    		isSignin(); //判断是否签到
                    		break;
                    }
                }
                // Returning false lets the message continue to the Handler's default dispatch
                // after the replay has started.
                return false;
            }
        });
    }

    /**
     * Reads totals stored as strings in ACache under the Constant keys that getHomeGoldDate
     * writes. The total falls back to "0" when no entry exists.
     */
    private void getAcacheData() {
        String goldTotal = "0";
        ACache aCache = ACache.get(mContext);
        if (!TextUtils.isEmpty(aCache.getAsString(Constant.GOLDTOTAL))) {
            goldTotal = aCache.getAsString(Constant.GOLDTOTAL);
        }
        // parseInt runs without a catch here, so any cached value must be an integer string.
        // Negative values are skipped. The text size is chosen from the length of the text the
        // view holds before setText. For example, 9 characters give 19sp, 7 or 8 give 24sp, and 6
        // or fewer give 26sp.
        if (goldTotal != null && Integer.parseInt(goldTotal) >= 0) {
            //判断字符串长度设置字符串显示大小
            if (tv_goldtotal_num.length() > 8) {
                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            } else if (tv_goldtotal_num.length() > 6) {
                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            } else {
                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            }
                            tv_goldtotal_num.setText(goldTotal);
                        }
                        // The received and used counts are shown only when a cache entry exists
                        // and parses to zero or more. Otherwise the layout's text stays.
                        if (!TextUtils.isEmpty(aCache.getAsString(Constant.GOLDRECEIVE)) && Integer.parseInt(aCache.getAsString(Constant.GOLDRECEIVE)) >= 0) {
                            tv_receivegold_num.setText(aCache.getAsString(Constant.GOLDRECEIVE));
                        }
                        if (!TextUtils.isEmpty(aCache.getAsString(Constant.GOLDUSED)) && Integer.parseInt(aCache.getAsString(Constant.GOLDUSED)) >= 0) {
                            tv_golduse_num.setText(aCache.getAsString(Constant.GOLDUSED));
                        }
                    }

    private void findViewById() {
        tv_redDot = V.f(mGoldMainView, R.id.tv_redDot);
        rl_gold_details=V.f(mGoldMainView, R.id.rl_gold_details);
        rl_midrecive_gold = V.f(mGoldMainView, R.id.rl_midrecive_gold);
        rl_gold_total =V.f(mGoldMainView, R.id.rl_gold_total);
        rl_receive_gold = V.f(mGoldMainView, R.id.rl_receive_gold);
        ll_gp_bar1 = V.f(mGoldMainView, R.id.ll_gp_bar1);
        ll_gp_bar2 = V.f(mGoldMainView, R.id.ll_gp_bar2);
        ll_gp_bar3 = V.f(mGoldMainView, R.id.ll_gp_bar3);
        tv_goldtotal_num = V.f(mGoldMainView, R.id.tv_goldtotal_num);
        tv_receivegold_num = V.f(mGoldMainView, R.id.tv_receivegold_num);
        tv_golduse_num = V.f(mGoldMainView, R.id.tv_golduse_num);
        tv_taskCount_num = V.f(mGoldMainView, R.id.tv_taskCount_num);
        rl_goldshow = V.f(mGoldMainView, R.id.rl_goldshow);
        lv_wholegoldshow = V.f(mGoldMainView, R.id.lv_wholegoldshow);
        iv_goldmain_tribe1 = V.f(mGoldMainView, R.id.iv_goldmain_tribe1);
        tv_go_gold = V.f(mGoldMainView, R.id.tv_go_gold);
        tv_goldmain_tribename = V.f(mGoldMainView, R.id.tv_goldmain_tribename);
        tv_goldmain_tribe1 = V.f(mGoldMainView, R.id.tv_goldmain_tribe1);
        gp_lv=V.f(mGoldMainView, R.id.gp_lv);
        ll_gold_entrance=V.f(mGoldMainView, R.id.ll_gold_entrance);
        redringring = V.f(mGoldMainView, R.id.redringring);
        v_empty_gold=V.f(mGoldMainView, R.id.v_empty_gold);
        // On API 21 and above, the spacer becomes 46 plus LLS.statusBarHeight, converted from dp
        // to pixels. The status bar height is added before the conversion, so it is treated as dp.
        // For example, with 25 it is 71dp, which is 213px at density 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上版本
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.getInstance(mContext).dp2px(46+LLS.statusBarHeight));
            v_empty_gold.setLayoutParams(lp);
        }


        // Only these eight views get this fragment as their listener; the tribe name and image
        // views do not respond to clicks.
        rl_gold_details.setOnClickListener(this);
        rl_receive_gold.setOnClickListener(this);
        rl_gold_total.setOnClickListener(this);
        ll_gp_bar1.setOnClickListener(this);
        ll_gp_bar2.setOnClickListener(this);
        ll_gp_bar3.setOnClickListener(this);
        rl_midrecive_gold.setOnClickListener(this);
        tv_go_gold.setOnClickListener(this);
    }
    /**
     * The id "-1" marks the payment entry rather than a game. With taskFlag 1 it opens
     * BillChargeAty. Otherwise it opens ActDealWithTraffic with goods id 4612 and source "HJDG".
     * Any other id opens HomeGoldGame with the item's wap URL. getId is compared with equals, so
     * it must not be null.
     */
    private void gotoAty(GoldGameGoodsList mGoldGameGoodsList) {
        if(mGoldGameGoodsList.getId().equals("-1")){//跳转界面
            if (taskFlag == 1 ){//taskFlag 缴费标志
                Intent intent = new Intent(getActivity(), BillChargeAty.class);
                mContext.startActivity(intent);
            }else{
                Intent intent= new Intent(mContext,ActDealWithTraffic.class);
                Bundle bundle = new Bundle();
                // The value 4612 is passed as a long under "orderGoodsId", together with the
                // "HJDG" source string below.
                bundle.putLong("orderGoodsId", 4612);
                bundle.putString("dataSource", "HJDG");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }else{
            Intent intent = new Intent(getActivity(), HomeGoldGame.class);
            intent.putExtra("gameurl", mGoldGameGoodsList.getWapUrl());
            getActivity().startActivity(intent);
        }
    }
    /**
     * Returns a listener bound to one goods item. Clicks on the icon and on the join button behave
     * the same: they record the "TJB_JBSPXX" event with the item id, then navigate through
     * gotoAty. Other view ids are ignored.
     */
    public OnClickListener myOnClickListener(final GoldGameGoodsList mGoldGameGoodsList) {
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_goodsIcon:
                        DataCollectionUtil.getInstance(mContext,"TJB_JBSPXX", "2").dataCollection(String.valueOf(mGoldGameGoodsList.getId()), 0);
                        gotoAty(mGoldGameGoodsList);
                        break;
                    case R.id.tv_ljcy:
                        DataCollectionUtil.getInstance(mContext,"TJB_JBSPXX", "2").dataCollection(String.valueOf(mGoldGameGoodsList.getId()), 0);
                        gotoAty(mGoldGameGoodsList);
                        break;
                    default:
                        break;
                }
            }
        };

        return listener;
    }
    /**
     * Returns a listener bound to one hot app's download data. A click on either the icon or the
     * join button opens the download confirmation with the url, name, event code and size captured
     * here.
     */
    public OnClickListener appOnClickListener(final GetAppHotListEntity entity,String Code,String url,String appName,String appSize) {
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_goodsIcon:
                        showDelDialog(url,appName,Code,appSize);
                        break;
                    case R.id.tv_ljcy:
                        showDelDialog(url,appName,Code,appSize);


                        break;
                    default:
                        break;
                }
            }
        };

        return listener;
    }

    /**
     * Builds the download confirmation. The cancel button only closes it. The download button
     * records Code as a data-collection event, then hands the url to any app that handles VIEW for
     * that URI, and then dismisses.
     */
    private void showDelDialog(final String url,String appName,final String Code,String size) {
        BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext, "温馨提示",
                "您正在下载《" + appName + "》\n游戏大小为：" + size + "，请确认是否下载",
                "取消",new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }, "下载",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                DataCollectionUtil.getInstance(mContext,Code, "2").dataCollection();
                // The raw url string is parsed into a Uri as is, with no check that it is present
                // or well formed.
                Uri uri = Uri.parse(url); //指定网址
                Intent viewIntent= new Intent("android.intent.action.VIEW",uri);
                startActivity(viewIntent); //指定Action
                dialog.dismiss();
            }

        });
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mBaseDialog.getWindow().getAttributes();
        // The dialog is given 95% of the default display width, truncated to an int. For example,
        // 1080 becomes 1026px. The width is set before show so the first layout already uses it.
        lp.width = (int) (display.getWidth() * 0.95); // 设置宽度
        mBaseDialog.getWindow().setAttributes(lp);
        mBaseDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("msg", "GoldOnResume");
        getHomeGoldDate();
        getHomeCountDate();
        queryQuestionInfo();

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each case records a data-collection event only where a DataCollectionUtil call is
            // present. The two "receive" entries open the same sign-in screen, and the bar1 and
            // total entries open the same gold screen.
            case R.id.rl_gold_details://金币详情
                DataCollectionUtil.getInstance(mContext,"TJB_JBXQ", "2").dataCollection();
                Intent intent = new Intent(getActivity(), GoldDetailAty.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_midrecive_gold://领取金币
            	startActivity(new Intent(mContext, GoldSignNewAty.class));
            	break;
            case R.id.rl_gold_total://往期领取金币
            	startActivity(new Intent(mContext,  MyGoldAty.class));
            	break;
            case R.id.rl_receive_gold://领取金币
            	DataCollectionUtil.getInstance(mContext,"TJB_YJB", "2").dataCollection();
                startActivity(new Intent(mContext, GoldSignNewAty.class));
                break;
            case R.id.ll_gp_bar1://往期领取金币
            	startActivity(new Intent(mContext,  MyGoldAty.class));
            	break;
            case R.id.ll_gp_bar2://做任务
                Intent intent2 = new Intent(getActivity(), EarnFlowAty.class);
                getActivity().startActivity(intent2);
                break;
            case R.id.ll_gp_bar3://反馈问题
                Intent intent4 = new Intent(getActivity(), newQuestionnaireAty.class);
                // webUrl may still be null if the feedback query has not returned code 1 yet.
                intent4.putExtra("QuestionUrl", webUrl);
                getActivity().startActivity(intent4);
                break;
            case R.id.tv_go_gold://进入金币联盟
            	DataCollectionUtil.getInstance(mContext,"TJB_TJBL_QTJ", "2").dataCollection();
                // Membership is checked on the server each time the button is tapped, rather than
                // taken from the tribe query shown on screen.
                checkTribeUser();
                break;

        }
    }

    /**
     * Code 1 shows the sign-in red dot and code 0 hides it; INVISIBLE keeps its space in the
     * layout. Code 90000 replays this call after re-login. Other codes, parse failures, which
     * leave the entity null, and network failures leave the dot unchanged.
     */
    private void isSignin() {

        String url = "/lls/isSignin";
        Map<String,String> map = new HashMap<>();
        // The token is read from AppCache on each call, so a replay sends whatever token the cache
        // holds at that time.
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                HomeMainIsSigninEntity mReceiveEntity = null;
                try {
                    Gson mGson = GsonUtil.getInstance().buildGson();
                    mReceiveEntity = mGson.fromJson(result, HomeMainIsSigninEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mReceiveEntity != null) {
                    if (mReceiveEntity.getResult().getCode() ==1) {
                    	//可签到
                    	tv_redDot.setVisibility(View.VISIBLE);
					}else if(mReceiveEntity.getResult().getCode() ==0){
						//不可签到
                    	tv_redDot.setVisibility(View.INVISIBLE);
					}else if(mReceiveEntity.getResult().getCode() ==90000){
						tokenFlag = 9;
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);
					}
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });
    
	}
    

	/**
	 * Code 1 sets the feedback marker from state "Y" and stores the page URL. Code 90000 replays
	 * this call after re-login with flag 8.
	 */
	private void queryQuestionInfo() {
		String url = "/lls/queryQuestionInfo";
		Map<String, String> map = new HashMap<>();
		map.put("token", AppCache.getInstance(mContext)
				.getLoginInfo().getToken());
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int status, String result) {
				QueryQuestionInfoEntity mQuestionInfoEntity = null;
				try {
					Gson mGson = GsonUtil.getInstance().buildGson();
					mQuestionInfoEntity = mGson.fromJson(
							result, QueryQuestionInfoEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mQuestionInfoEntity != null) {
					if (mQuestionInfoEntity.getResult().getCode() == 1) {
						if (mQuestionInfoEntity.getState().equals("Y")) {
							//有新的反馈
							redringring.setVisibility(View.VISIBLE);
						}else{
							//没有新的反馈
							redringring.setVisibility(View.INVISIBLE);
						}
						// The URL is stored only on code 1, so webUrl keeps its earlier value
						// after a failed or expired request.
						webUrl = mQuestionInfoEntity.getUrl();
					} else if (mQuestionInfoEntity.getResult().getCode() == 90000) {
						tokenFlag = 8;
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
			}
		});
	}

    /**
     * 首页接口
     */
    private GoldHomeEntity goldHomeEntity = null;
    /**
     * Fetches the three coin counts. A valid count is saved to both a field and ACache, and then
     * all three labels are redrawn. Each count string must be an integer, because parseInt runs on
     * it. Code 90000 replays the call with flag 1.
     */
    private void getHomeGoldDate(){
        String url = "/lls/queryTaoHomeGold";
        Map<String,String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(getActivity()).getLoginInfo().getToken());
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                ACache aCache = ACache.get(mContext);
                Gson gson = GsonUtil.getInstance().buildGson();
                goldHomeEntity = gson.fromJson(result,GoldHomeEntity.class);
                if (goldHomeEntity != null){
                    if(goldHomeEntity.getResult().getCode() == 1) {
                        // A count is cached only when it is zero or more, so getAcacheData later
                        // finds the last accepted value.
                        if (Integer.parseInt(goldHomeEntity.getCionTotal()) >= 0) {
                            goldtotal_num = Integer.parseInt(goldHomeEntity.getCionTotal());
                            aCache.put(Constant.GOLDTOTAL, goldHomeEntity.getCionTotal());
                        }
                        if (Integer.parseInt(goldHomeEntity.getCoinPlus()) >= 0) {
                            receive_goldnum = Integer.parseInt(goldHomeEntity.getCoinPlus());
                            aCache.put(Constant.GOLDRECEIVE, goldHomeEntity.getCoinPlus());
                        }
                        if (Integer.parseInt(goldHomeEntity.getCoinMinus()) >= 0) {
                            gold_usenum = Integer.parseInt(goldHomeEntity.getCoinMinus());
                            aCache.put(Constant.GOLDUSED, goldHomeEntity.getCoinMinus());
                        }
                        // A zero total is shown as "0" with no size change. Otherwise the size
                        // follows the length of the text shown before this update, with 20sp above
                        // 8 characters. For example, an earlier "1234567" leads to 24sp, and then
                        // the new total is written.
                        if (goldtotal_num == 0) {
                            tv_goldtotal_num.setText("0");
                        } else {
                        	//判断字符串长度设置字符串显示大小
                            if (tv_goldtotal_num.length() > 8) {
                                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            }else if (tv_goldtotal_num.length() > 6) {
                                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                            } else {
                                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                            }
                            tv_goldtotal_num.setText(goldtotal_num + "");
                        }
                        if (receive_goldnum == 0) {
                            tv_receivegold_num.setText("0");
                        } else {
                            tv_receivegold_num.setText(receive_goldnum + "");
                        }
                        if (gold_usenum == 0) {
                            tv_golduse_num.setText("0");
                        } else {
                            tv_golduse_num.setText(gold_usenum + "");
                        }
                    }else if (goldHomeEntity.getResult().getCode() == 90000) {
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });
    }

    /**
     * 获取任务数
     */
    private GoldHomeCountEntity goldHomeCountEntity;
    /**
     * Sends the platform as "ANDROID". On code 1 it stores taskFlag, which gotoAty reads to choose
     * the payment screen. Code 90000 replays the call with flag 2.
     */
    private void getHomeCountDate() {
        String url = "/lls/queryTaoHomeCount";
        Map<String,String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(getActivity()).getLoginInfo().getToken());
        map.put("iosOrAndroid", "ANDROID");
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                Gson gson = GsonUtil.getInstance().buildGson();
                goldHomeCountEntity = gson.fromJson(result, GoldHomeCountEntity.class);
                if (goldHomeCountEntity != null){
                    if(goldHomeCountEntity.getResult().getCode() == 1) {
                        int taskCount_num = 0;
                        taskFlag=goldHomeCountEntity.getTaskFlag();
                        // A count of zero or less leaves taskCount_num at 0.
                        if (Integer.parseInt(goldHomeCountEntity.getTaskCount()) > 0) {
                            taskCount_num = Integer.parseInt(goldHomeCountEntity.getTaskCount());
                        }
                        if (taskCount_num == 0) {
                            tv_taskCount_num.setVisibility(View.INVISIBLE);
                        } else {
                            tv_taskCount_num.setVisibility(View.INVISIBLE);
                        }
                    }else if (goldHomeCountEntity.getResult().getCode() == 90000) {
                        tokenFlag = 2;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });
    }

    /**
     * Puts the token into the path and sends through the SDK's HttpTaskManager rather than
     * OkHttpTaskManager. A non-empty game list replaces gp_lv's adapter. Other failure codes show
     * the server's message as a toast, and a network failure dismisses the loading indicator.
     */
    private void getGoldgame(){
        String url = "/lls/qryGoldGameGoods/{token}";
        url = url.replace("{token}", AppCache.getInstance(getActivity()).getLoginInfo().getToken());
        HttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                Gson gson = GsonUtil.getInstance().buildGson();
                GoldGameResultEntity goldGameResultEntity = gson.fromJson(result, GoldGameResultEntity.class);
                if (goldGameResultEntity != null){
                    if(goldGameResultEntity.getResult().getCode() == 1) {
                        if (goldGameResultEntity.getGameGoodsList().size() > 0) {
                            gamelist = goldGameResultEntity.getGameGoodsList();
                            mGameAdp = new GoldGameAdp(mContext,gamelist,GoldMainFragment.this);
                            gp_lv.setAdapter(mGameAdp);

                        }
                    }else if (goldGameResultEntity.getResult().getCode() == 90000) {
                        // Flag 4 is the same value queryAppHot uses, and the token handler maps it
                        // to queryAppHot.
                        tokenFlag = 4;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }else
                    {
                        toast(goldGameResultEntity.getResult().getMessage());
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
            }
        });

    }

    /**
     * Fills both path placeholders, the token and the "ANDROID" platform. A non-null, non-empty
     * list installs a new GoldGameAppdp on gp_lv. An empty list keeps whatever adapter was there.
     * Code 90000 replays the call with flag 4.
     */
    private void queryAppHot(){
        String url = "/lls/queryAppHot/{token}/{iosOrAndroid}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken()).replace("{iosOrAndroid}","ANDROID");

        OkHttpTaskManager.addTask(url,  new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {

                QueryAppHotModle mQueryAppHotModle = null;
                try {
                    Gson mGson = GsonUtil.getInstance().buildGson();
                    mQueryAppHotModle = mGson.fromJson(result, QueryAppHotModle.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mQueryAppHotModle != null) {
                    if(mQueryAppHotModle.getResult().getCode() == 1) {
                        if ( mQueryAppHotModle.getList() != null&&mQueryAppHotModle.getList().size()>0 ) {
                            applist = mQueryAppHotModle.getList();
                            mAppdp = new GoldGameAppdp(mContext, applist,GoldMainFragment.this);
                            gp_lv.setAdapter(mAppdp);
                        }
                    } else if (mQueryAppHotModle.getResult().getCode() == 90000) {
                        tokenFlag = 4;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }

            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("msg","zou......");
    }

    /**
     * 如果没有关联金币联盟或账户在金币联盟中不是注册成员，进入第一个页面；如果已经有了账号直接进入金币联盟列表
     */
    private void checkTribeUser() {
        // A loading indicator is shown here and dismissed in both callbacks before the result is
        // handled. Code 1 routes by state, and code 2 marks the user as not registered. Both of
        // those paths then open a tribe screen, and 90000 replays the call with flag 5.
        String url = "/lls/checkTribeUser/{token}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        showLoading(mContext);
        OkHttpTaskManager.addTask(url,  new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                CheckTribeUserEntity mCheckTribeUserEntity = null;
                try {
                    Gson mGson = GsonUtil.getInstance().buildGson();
                    mCheckTribeUserEntity = mGson.fromJson(result, CheckTribeUserEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mCheckTribeUserEntity != null) {
                    if (mCheckTribeUserEntity.getResult().getCode() == 1) {

                        PreferenceUtils mPreferenceUtils = new PreferenceUtils(getActivity());
                        if (mCheckTribeUserEntity.getState().equals("Y")) {
                            // The tribe id must be in preferences before saveTribeOnMemberLog
                            // runs, because that method reads the id back from preferences.
                            mPreferenceUtils.putCurrentTribeId(mCheckTribeUserEntity.getTribeId());
                            mPreferenceUtils.putCurrentRegister(true);
                            Intent mTribeIntent = new Intent(mContext, GlMyLeagueAty.class);
                            startActivity(mTribeIntent);
                            saveTribeOnMemberLog();
                        } else {
                            // State other than "Y" clears the stored tribe id but still marks the
                            // user registered, then opens the first-entry screen with isJoin set
                            // to true.
                            mPreferenceUtils.putCurrentTribeId("");
                            mPreferenceUtils.putCurrentRegister(true);
                            Intent mTribeIntent = new Intent(mContext, FirstEntryPanGold.class);
                            mTribeIntent.putExtra("isJoin", true);
                            startActivity(mTribeIntent);
                        }
                    } else if (mCheckTribeUserEntity.getResult().getCode() == 90000) {
                        tokenFlag = 5;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }else if (mCheckTribeUserEntity.getResult().getCode() == 2) {
                        // Code 2 marks the user unregistered, clears the tribe id and opens the
                        // first-entry screen without the isJoin extra.
                        PreferenceUtils mPreferenceUtils = new PreferenceUtils(getActivity());
                        mPreferenceUtils.putCurrentRegister(false);
                        mPreferenceUtils.putCurrentTribeId("");
                        Intent mTribeIntent = new Intent(mContext, FirstEntryPanGold.class);
                        startActivity(mTribeIntent);

                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
            }
        });
    }

    /**
     * 金币社区统计访问
     */
    public void saveTribeOnMemberLog() {
        // Posts the token and the tribe id currently in preferences to record a visit. Success
        // only logs the server message, and 90000 replays the call with flag 6.
        String url = "/lls/saveTribeOnMemberLog";
        Map<String, String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("tribeId", new PreferenceUtils(getActivity()).getCurrentTribeId());
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                PersonaRegisterResult mRegisterResult = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mRegisterResult = gson.fromJson(result, PersonaRegisterResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mRegisterResult != null) {
                    if (mRegisterResult.getResult().getCode() == 1) {
                        LogUtils.e("部落访问Message：", mRegisterResult.getResult().getMessage());
                    } else if (mRegisterResult.getResult().getCode() == 90000) {
                        tokenFlag = 6;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });

    }

    //查询是否加入部落
    private void queryMyUserTribe() {
        // On code 1 it reveals the two tribe panels that onStart hid. It stores the tribe id
        // statically and in preferences, then fills the icon, name, donation total and member
        // list. Code 90000 replays the call with flag 7. Any other outcome leaves the panels
        // hidden.
        String url = "/lls/queryMyUserTribe/{token}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        OkHttpTaskManager.addTask(url, new TaskHandler() {

            @Override
            public void taskResultSuccess(int status, String result) {
                QueryMyUserTribeModel mMyUserTribeModel = null;
                try {
                    Gson mGson = GsonUtil.getInstance().buildGson();
                    mMyUserTribeModel = mGson.fromJson(result, QueryMyUserTribeModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mMyUserTribeModel != null) {
                    if (mMyUserTribeModel.getResult().getCode() == 1) {
                        rl_goldshow.setVisibility(View.VISIBLE);
                        ll_gold_entrance.setVisibility(View.VISIBLE);
                        mTribeMyUserAdapterId = mMyUserTribeModel.getTribe().getId();
                        System.out.println(mTribeMyUserAdapterId);
                        mPreferencesUtil.putCurrentTribeId(mTribeMyUserAdapterId);
                        // ImageLoader loads the tribe icon into the view asynchronously.
                        ImageLoader.getInstance().displayImage(mMyUserTribeModel.getTribe().getIcon(), iv_goldmain_tribe1);
                        tv_goldmain_tribename.setText(mMyUserTribeModel.getTribe().getTribeName());
                        // getDonateTotal goes straight into setText, so it must be a CharSequence,
                        // such as a String, and not an int resource id.
                        tv_goldmain_tribe1.setText(mMyUserTribeModel.getTribe().getDonateTotal());
                        mTribeMyUserAdapter = new TribeMyUserAdapter(mContext, mMyUserTribeModel.getList());
                        lv_wholegoldshow.setAdapter(mTribeMyUserAdapter);
                    }else if (mMyUserTribeModel.getResult().getCode() == 90000) {
                        tokenFlag = 7;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int state, String result) {

            }
        });
    }


    /**
     * 动态设置listview的高度
     *
     * @param listView
     */
    public void fixListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        android.widget.ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the height is left unchanged. Otherwise each row is measured, and the
        // rows plus the dividers between them set the height.
        if (listAdapter != null) {
            int totalHeight = 0;
            int len=listAdapter.getCount();
            for (int i = 0; i<len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
                // regardless of the list's width.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // The height is the sum of the rows, plus one divider per gap (count - 1), minus 10dp.
            // For example, 3 rows of 100px with 2px dividers at density 3 give 300 + 4 - 30 =
            // 274px. With 0 rows the divider term is negative.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1))-DisplayUtils.dip2px(mContext, 10);
            listView.setLayoutParams(params);
        }
    }


}
