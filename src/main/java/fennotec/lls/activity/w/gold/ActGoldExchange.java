/*
 * Shows one gold-priced item's details and leads on to ordering it. onCreate binds the views, and
 * loadDetail requests the item by the "id" extra. It fills in the name, gold cost, market price,
 * rules, usage and range, and hides whatever is empty. Tapping the exchange text opens
 * ActGoldConfirmation with the same id. On code 90000 a login is started, and its handler reloads
 * the details on message 10001.
 */
package fennotec.lls.activity.w.gold;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.imagecache.ImageLoader;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换页
 * 
 */
public class ActGoldExchange extends BaseActivity2 {

	// Object needed

	LoadingDialog loadingDialog;
	/**
	 * Created in initViews with an empty callback, so finishing a load triggers nothing on this
	 * page.
	 */
	protected ImageLoader imageLoader;

	// Views needed

	private TextView nameText;
	private TextView needText;
	private TextView priceText;
	private TextView ruleText;
	private TextView useText;
	private TextView useText1;
	private TextView useText2;
	private TextView rangeText;
	private TextView rangeText1;
	private TextView exchangeButton;
	private TextView titleText;

	private TextView ruleText1;
	private TextView ruleText2;
	private ImageView bgImage;
	/**
	 * Made visible only when the detail response has code 1.
	 */
	private FrameLayout goldLayout;

	private LinearLayout ecLayout;

	/**
	 * Passed to LoginHelper on code 90000. It reloads the detail on message 10001 and only logs on
	 * 10000.
	 */
	private Handler loadHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initTitleViews();
		initTitleBar();
		loadDetail();
	}

	/**
	 * 加载金币商品的详细信息
	 */
	private void loadDetail() {
		// Rebuilt on every call, including the reload after a login.
		createLoadHandler();
		loadingDialog.show();
		// The starting intent must carry an "id" extra. For example, id "7" requests
		// "/lls/paradise/goldDetail/7".
		String Suffix = "/lls/paradise/goldDetail/"
				+ getIntent().getExtras().getString("id");
		ApiClient.request(Suffix, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				if (code == 1) {
					try {

						goldLayout.setVisibility(View.VISIBLE);
						JSONObject json = (new JSONObject(result))
								.getJSONObject("gold");
						nameText.setText(json.getString("goodsName"));
						// The cost line wraps goldNum in fixed text, so goldNum "200" reads
						// 金币：200个.
						needText.setText("金币：" + json.getString("goldNum")
								+ "个");
						priceText
								.setText("市场价：" + json.getString("sellPrice")
										+ "元");
						// 隐藏为空项
						if (json.getString("goodsName").length() == 0)
							nameText.setVisibility(View.GONE);
						// needText and priceText are hidden only when both of their keys are
						// empty. orderNum and totalNum are read for this check alone.
						if (json.getString("orderNum").length() == 0
								&& json.getString("goldNum").length() == 0)
							needText.setVisibility(View.GONE);
						if (json.getString("totalNum").length() == 0
								&& json.getString("sellPrice").length() == 0)
							priceText.setVisibility(View.GONE);
						// Each section with empty text hides its value view and its two companion
						// views.
						if (json.getString("goodsRule").length() != 0) {
							ruleText.setText(json.getString("goodsRule"));
						} else {
							ruleText.setVisibility(View.GONE);
							ruleText1.setVisibility(View.GONE);
							ruleText2.setVisibility(View.GONE);
						}
						if (json.getString("goodsDesc").length() != 0) {
							useText.setText(json.getString("goodsDesc"));
						} else {
							useText.setVisibility(View.GONE);
							useText1.setVisibility(View.GONE);
							useText2.setVisibility(View.GONE);
						}
						if (json.getString("goodsRange").length() != 0) {
							rangeText.setText(json.getString("goodsRange"));
						} else {
							rangeText.setVisibility(View.GONE);
							rangeText1.setVisibility(View.GONE);
						}
						// 隐藏有关兑换的所有控件
						if (rangeText.getText().length() == 0
								&& useText.getText().length() == 0
								&& ruleText.getText().length() == 0) {
							ecLayout.setVisibility(View.GONE);
							titleText.setVisibility(View.GONE);
						}
						bgImage.setImageBitmap(imageLoader
								.loadBitmap(json.getString("goodsIcon"), true));

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (code == 90000) {
					LoginHelper.getInstance(getApplicationContext()).login(loadHandler);
				} else {
					// Other codes show result.message but, unlike the confirmation page, keep this
					// page open.
					try {
						Toast.makeText(
								getApplicationContext(),
								(new JSONObject(result))
										.getJSONObject("result").getString(
												"message"), 1000).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(int status, String result) {
				// A failed request shows the raw text and leaves the page open.
				Toast.makeText(getApplicationContext(), result, 1000).show();
				loadingDialog.dismiss();
			}
		});
	}

	private void createLoadHandler() {
		loadHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					loadDetail();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		tvTitle.setText("兑换");
		tvBack.setVisibility(View.VISIBLE);
		tvBack.setText(getResources().getString(R.string.fh));
		tvBack.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				ActGoldExchange.this.onBackPressed();
			}
		});
	}

	/**
	 * 初始化页面各控件
	 */
	private void initViews() {
		// 加入管理类
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_gold_exchange);
		// Sends the TJB_JBSPXX event once each time the page is created.
		EventTracker.create(getApplicationContext(), "TJB_JBSPXX", "1").send();
		loadingDialog = new LoadingDialog(this);

		imageLoader = new ImageLoader(this, new ImageLoader.ImageLoadListener() {

			@Override
			public void onLoaded() {

			}

		});

		goldLayout = (FrameLayout) findViewById(R.id.fl_gold);
		titleText = (TextView) findViewById(R.id.tv_ec);
		ecLayout = (LinearLayout) findViewById(R.id.ll_ec);
		exchangeButton = (TextView) findViewById(R.id.ec_tv_ecnow);
		nameText = (TextView) findViewById(R.id.tv_ec_name);
		ruleText = (TextView) findViewById(R.id.tv_ec_ecexplain);
		ruleText1 = (TextView) findViewById(R.id.tv_ec_ecexplain1);
		ruleText2 = (TextView) findViewById(R.id.tv_ec_ecexplain2);
		nameText = (TextView) findViewById(R.id.tv_ec_name);
		needText = (TextView) findViewById(R.id.tv_ec_need);
		priceText = (TextView) findViewById(R.id.tv_ec_price);
		useText = (TextView) findViewById(R.id.tv_ec_useexplain);
		useText1 = (TextView) findViewById(R.id.tv_ec_useexplain1);
		useText2 = (TextView) findViewById(R.id.tv_ec_useexplain2);
		rangeText = (TextView) findViewById(R.id.tv_ec_userange);
		rangeText1 = (TextView) findViewById(R.id.tv_ec_userange1);

		bgImage = (ImageView) findViewById(R.id.iv_ec_bg);
		exchangeButton.setOnClickListener(this);
		Log.i("id", "" + getIntent().getExtras().getString("id"));
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ec_tv_ecnow:
			// 统计点击“立即兑换”按钮
			EventTracker.create(getApplicationContext(), "TJB_LJDH", "2").send();
			Intent intent = new Intent(getApplicationContext(),
					ActGoldConfirmation.class);
			// Forwards the same "id" extra. The "" + prefix turns a missing id into the text
			// "null" rather than a null value.
			intent.putExtra("id", "" + getIntent().getExtras().getString("id"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
}
