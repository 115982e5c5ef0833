/*
 * Shows the user's phone bill screen: the masked phone number, the total fee, the balance, points,
 * expired points and a monthly flow list. On create it loads the bill from /lls/ubill/<token> and
 * a prompt text from a config endpoint, and the refresh button repeats the bill load. A successful
 * bill load copies credit and balance from UserManager into public fields. The exchange-flow click
 * later reads these fields to choose a goods id before opening ActDealWithTraffic. A 90000 status
 * leads to relogin, whose handler reloads the bill on message 10001. Back opens ActMain when the
 * screen was started with intentFlag 2.
 */
package fennotec.lls.activity.w.mybill;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.a.b.d.BillFlowAdapter;
import fennotec.lls.activity.ActMain;
import fennotec.lls.activity.jay.order.ActDealWithTraffic;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.model.jay.GoodsLisEntity;
import fennotec.lls.model.jay.MyBillEntity;
import fennotec.lls.model.jay.RetMyBillEntity;
import fennotec.lls.model.tony.homePage.MainBalanceEntity;
import fennotec.lls.model.tony.homePage.MaincreditEntity;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的话费界面
 */
public class ActBar5MyBill extends BaseActivity {
	
	private LoadingDialog loadingDialog;
	/** 提示文字 */
	private TextView promptView;
	/** 手机 */
	private TextView phoneView;
	/** 话费 */
	private TextView mb1View;
	/** 余额 */
    private TextView mb2View;
    /** 积分 */
	private TextView scoreView;
	/** 兑换流量*/
	TextView exchangeButton;
	/** 充话费*/
	TextView rechargeButton;
	/**
	 * Made visible only by a status-1 answer to loadPromptMessage.
	 */
	LinearLayout promptLayout;
	/** 流量 */
    private LinearLayout flowLayout;
	/** 失效积分 */
	private TextView failScoreView;
	ScrollView scrollView;
    /** 账单流量 */
    private ListView billList;
    /** 账单流量适配器 */
    private BillFlowAdapter flowAdapter;
    /** 账单结果对象 */
    private RetMyBillEntity billResult;
    /** 流量集合对象 */
    private ArrayList<MyBillEntity> flowItems;

    /**
     * Stays null until a bill load succeeds. While either credit or balance is null, the exchange
     * click leaves the goods id unset.
     */
    public MaincreditEntity credit;
    public MainBalanceEntity balance;

    /**登录失败的handler*/
    private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bar5_my_bill);
        initTopBar();
		initTitleBar();
		initViews();
        // 加载账单信息
        loadBill();
		// Both loads call initHandler, each replacing the handler field. The handler in place when
		// a 90000 answer arrives is the one relogin gets.
		loadPromptMessage();

	}

    /**
     * 登录失败的handle提示
     */
    private void initHandler() {

        // Message 10001 reloads the bill, which builds yet another handler; 10000 only logs.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    loadBill();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });
    }

	private void initTitleBar() {
        titleText.setText("我的话费");
        // The right title button serves as refresh and only repeats the bill load, not the prompt
        // load.
        rightButton.setText("刷新");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadBill();
            }
        });
	}

	private void loadPromptMessage(){
        initHandler();
        // A status-1 body is expected to hold gold.configContent.
        String url = "/lls/paradise/earncoin/HFSYWXTS";
		ApiClient.get(url, new ResponseCallback() {

            @Override
            public void onSuccess(int statusCode, String result) {
                if (statusCode == 1) {
                    String promptText = "";
                    try {
                        // The views are shown before parsing, so on a JSON error they appear with
                        // whatever text they already had.
                        promptLayout.setVisibility(View.VISIBLE);
                        promptView.setVisibility(View.VISIBLE);

				        JSONObject result1 = new JSONObject(result);
                        JSONObject goldRecord = result1.getJSONObject("gold");
                        promptText = goldRecord.getString("configContent");
                        promptView.setText(promptText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });
	}

	/**
	 * Handles the exchange and recharge views that initViews registers with this activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mb_tv_exchangeflow:
            EventTracker.track(context, "WDHF_DHLL", "2").send();

            GoodsLisEntity goodsLisEntity = new GoodsLisEntity();
            try {
                // The check is on balance and credit; credit is what gets read.
                if(balance!=null && credit!=null){
                    // At 1000 points or more, item 3211 is chosen, otherwise 3210; for example,
                    // 999 gives 3210. Points that cannot be parsed also fall back to 3210. If
                    // balance or credit is null, no id is set.
                    if(Integer.parseInt(credit.getCredit())>=1000){
                        goodsLisEntity.setId(3211L);
                    }else{
                        goodsLisEntity.setId(3210L);
                    }
			   }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                goodsLisEntity.setId(3210L);
            }

			// Flag 3, an empty dataSource and the goods entity under "orderGoodsList" are what the
			// traffic screen receives.
			Intent mIntent = new Intent(context, ActDealWithTraffic.class);
			mIntent.putExtra("intentFlag", 3);
			mIntent.putExtra("dataSource", "");
			Bundle bundledetail = new Bundle();
			bundledetail.putSerializable("orderGoodsList", goodsLisEntity);
			mIntent.putExtras(bundledetail);
			startActivity(mIntent);
			break;

		case R.id.mb_tv_recharge:
            EventTracker.track(context, "WDHF_CZJF", "2").send();
            openActivity(ActBar5Recharge.class, null, false);
			break;
		default:
			break;
		}
	}

	protected void initViews() {
        loadingDialog = new LoadingDialog(this);
		promptView = (TextView) findViewById(R.id.view_prompt_message);
		phoneView = (TextView) findViewById(R.id.mb_tv_phone);
		scrollView = (ScrollView) findViewById(R.id.mb_sc_);
		mb1View = (TextView) findViewById(R.id.mb_tv_mb1);
		mb2View = (TextView) findViewById(R.id.mb_tv_mb2);
		scoreView = (TextView) findViewById(R.id.mb_tv_score);
		exchangeButton = (TextView) findViewById(R.id.mb_tv_exchangeflow);
		rechargeButton = (TextView) findViewById(R.id.mb_tv_recharge);
		promptLayout = (LinearLayout) findViewById(R.id.mb_tv_prompt);
        flowLayout = (LinearLayout) findViewById(R.id.ll_my_bill);
		failScoreView = (TextView) findViewById(R.id.mb_tv_failscore);
        billList = (ListView) findViewById(R.id.lv_my_bill);

		// The user info's name value is passed through ChannelUtil.maskPhone before display.
		phoneView.setText(ChannelUtil.maskPhone(UserManager.getInstance(context).getUserInfo().getName()));

		exchangeButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
	}

    /**
     * 加载账单信息
     */
    protected void loadBill() {
        initHandler();
        loadingDialog.show();
        String url = "/lls/ubill/" + UserManager.getInstance(context).getUserInfo().getToken();
        ApiClient.get(url, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String result) {
                Log.e("msg", "ubill");
                // The body is parsed with fastjson outside the try block below, so only the later
                // reads are guarded.
                billResult = JSON.parseObject(result, RetMyBillEntity.class);
                loadingDialog.dismiss();
                try {
                    // Success is judged by result.code in the parsed body. The callback's
                    // statusCode is checked for 90000 only when that code is not 1.
                    if (billResult.getResult().getCode() == 1) {
                        mb1View.setText(billResult.getSumFee() + "元");
                        // Credit and balance come from UserManager, not from this response. Each
                        // is shown only when non-null.
                        credit = UserManager.getInstance(context).getCreditEntity();
                        balance = UserManager.getInstance(context).getBalanceEntity();
                        if(credit!=null){
                            scoreView.setText(credit.getCredit() + "分");
                            failScoreView.setText(credit.getVoidCredit() + "分");
                        }

                        if(balance!=null){
                            mb2View.setText(balance.getBalance() + "元");
                        }
                        //加载月流量信息
                        flowItems = billResult.getFlowList();
                        // The flow section is made visible only for a non-empty list; otherwise
                        // its visibility is left as it was.
                        if (flowItems != null && flowItems.size() > 0) {
                            flowLayout.setVisibility(View.VISIBLE);
                            flowAdapter = new BillFlowAdapter(context, flowItems);
                            billList.setAdapter(flowAdapter);
                            ChannelUtil.setListViewHeight(billList);
                        }
                    } else if (statusCode == 90000) {
                        LoginHelper.getInstance(context).relogin(handler);
                    } else {
                        showMessage(billResult.getResult().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                try {
                    // The try keeps an exception in showMessage from skipping the dismiss.
                    showMessage(error);
                } catch (Exception s) {
                }
                loadingDialog.dismiss();
            }
        });
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This runs after super.onBackPressed. With intentFlag 2 it starts ActMain; any other
		// value, including a missing extra (0), calls finishPage(true).
		if (getIntent().getIntExtra("intentFlag", 0) == 2) {
			startActivity(new Intent(ActBar5MyBill.this, ActMain.class));
		} else {
			finishPage(true);
		}
	}
}
