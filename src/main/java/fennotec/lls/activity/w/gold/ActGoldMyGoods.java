/*
 * Lists the goods the user has exchanged, fetched with the user's token in the request path.
 * loadGoods parses the "list" array into MyGoodsModel objects and binds them through
 * GoodsListAdapter. Code 90000 starts a login whose success message reloads the list. Other codes
 * put the server message into emptyView and a toast. Tapping a row whose GOODS_TYPE is "PHONECARD"
 * copies its GOODS_INFO to the clipboard; "FLOW" and other types do nothing.
 */
package fennotec.lls.activity.w.gold;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.a.d.GoodsListAdapter;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.model.w.gold.MyGoodsModel;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的商品列表
 */
public class ActGoldMyGoods extends BaseActivity2 implements AdapterView.OnItemClickListener {
	ListView goodsList;
	GoodsListAdapter goodsAdapter;
	LoadingDialog loadingHelper;
	private TextView emptyView;
	private Handler handler;
	/**
	 * Replaced wholesale on each successful load; it is the same list the adapter is built from.
	 */
	private List<MyGoodsModel> goods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initTitleViews();
		initTitleBar();
		loadGoods();
	}

	private void loadGoods() {
		initHandler();
		loadingHelper.show();
		// The token is read at each call, so a reload after login builds the path from whatever
		// UserManager holds at that moment.
		String Suffix = "/lls/paradise/order/" + UserManager.getInstance(getApplicationContext()).getUser().getToken();
		ApiClient.request(Suffix, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				if (code == 1) {
					// 加载数据
					try {
						// The org.json array is turned back into a string so fastjson can map each
						// element onto MyGoodsModel. A JSONException keeps the previous adapter.
						goods = JSON.parseArray(new JSONObject(result).getJSONArray("list").toString(), MyGoodsModel.class);
						goodsAdapter = new GoodsListAdapter(getApplicationContext(), goods);
						goodsList.setAdapter(goodsAdapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (code == (90000)) {
					LoginHelper.getInstance(getApplicationContext()).login(handler);
				} else {
					try {
						// emptyView appears only on error codes. A successful response with an
						// empty list leaves it hidden and shows an empty ListView.
						emptyView.setVisibility(View.VISIBLE);
						String msg = (new JSONObject(result).getJSONObject("result").getString("message"));
						emptyView.setText(msg);
						Toast.makeText(getApplicationContext(), msg, 1000).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				loadingHelper.dismiss();
			}

			@Override
			public void onFailure(int status, String result) {
				// Unlike ActGoldMakeGold, a network failure here leaves the activity open.
				Toast.makeText(getApplicationContext(), result, 1000).show();
				loadingHelper.dismiss();
			}
		});
	}

	/**
	 * 初始化处理登录结果的Handler，登录成功后重新加载数据。
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					// Message 10001 reruns loadGoods, which shows the dialog again and replaces
					// this handler.
					loadGoods();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	// 初始化标题栏
	private void initTitleBar() {
		titleView.setText("我兑换的商品");
		backTextButton.setVisibility(View.VISIBLE);
		backTextButton.setText(getResources().getString(R.string.fh));
		backTextButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	// 初始化界面组件
	private void initViews() {
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_gold_mygoods);
		goodsList = (ListView) findViewById(R.id.mg_lv);
		emptyView = (TextView) findViewById(R.id.tv_mygoods_null);

		// goodsAdapter is still null at this point, so the list has no adapter until loadGoods
		// succeeds.
		goodsList.setAdapter(goodsAdapter);
		loadingHelper = new LoadingDialog(ActGoldMyGoods.this);
		goodsList.setOnItemClickListener(this);
	}

	// 将充值卡密复制到剪贴板中
	@SuppressLint("NewApi")
	private void copyToClipboard(String invitationCode) {
		int sdkInt = Build.VERSION.SDK_INT;
		// The split is at SDK 11: SDK 12 and above use android.content.ClipboardManager, while SDK
		// 11 and below take the older android.text one.
		if (sdkInt > 11) {
			ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			copy.setText(invitationCode);
			Toast.makeText(this, "充值卡密成功复制到粘贴板", Toast.LENGTH_SHORT).show();
		} else if (sdkInt <= 11) {
			android.text.ClipboardManager copyq = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			copyq.setText(invitationCode);
			Toast.makeText(this, "充值卡密复制到粘贴板", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows come from the adapter, so the cast relies on GoodsListAdapter returning
		// MyGoodsModel items.
		MyGoodsModel myGoodsModel = (MyGoodsModel) parent.getItemAtPosition(position);
		if (null != myGoodsModel) {
			// GOODS_TYPE must be non-null, because equals is called on it.
			if (myGoodsModel.getGOODS_TYPE().equals("FLOW")) {
				// 流量类不需要弹出充值卡密
			} else if (myGoodsModel.getGOODS_TYPE().equals("PHONECARD")) {
				// 只有类型为“充值卡”的时候弹出充值卡密
				copyToClipboard(myGoodsModel.getGOODS_INFO());
			}
		}
	}
}
