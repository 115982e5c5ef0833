/*
 * Shows a list of banks, lets the user pick one and returns the choice to the calling activity. On
 * create it reuses the list adapter kept in AppCache when that cache has items. Otherwise it
 * fetches /lls/bank, turns each bank into a name/code map and stores both the maps and a new
 * adapter in AppCache, so later openings skip the request. Tapping a row finishes with result code
 * 200 and bankname/bankcode extras read from AppCache.bankItems at that position. The channel
 * view, back and pause each set RESULT_OK with an empty intent. A 90000 status starts a relogin,
 * and the handler repeats the load when it gets message 10001.
 */
package fennotec.lls.activity.w.mybill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.model.w.BankModel;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行选择activity
 */
public class ActBar5Bank extends BaseActivity2 {

	private LoadingDialog loadingDialog;
	private TextView channelView;
	private ListView listView;
	/**
	 * Parsed server list; it is only used as input for AppCache.bankItems.
	 */
	List<BankModel> banks;
    /**
     * Replaced by initHandler on every load and handed to relogin when the server answers 90000.
     */
    private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
        // The cached adapter is built over AppCache.bankItems, so it is reused only while that
        // list is non-empty. Row positions then match the indexes the item click reads from the
        // same list.
        if (AppCache.bankAdapter != null && AppCache.bankItems.size() != 0) {
            listView.setAdapter(AppCache.bankAdapter);
        } else {
            loadBanks();
        }

	}

    /**
     * Keeps the input order, so row n of the adapter maps to bank n. An empty list gives an empty
     * ArrayList.
     */
    private ArrayList<Map<String, Object>> buildItemMaps(List<BankModel> list){
        ArrayList<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
        Iterator<BankModel> it = list.iterator();
        while (it.hasNext()){
            Map<String, Object> map = new HashMap<String, Object>();
            BankModel bankModel = it.next();
            map.put("name", bankModel.getBANK_NAME());
            map.put("code", bankModel.getBANK_CODE());
            listData.add(map);
        }
        return listData;
    }

    /**
     * initHandler runs before the request so that a 90000 answer has a live handler to pass to
     * relogin.
     */
    private void loadBanks() {
        initHandler();
        loadingDialog.show();
        String url = "/lls/bank";
        ApiClient.get(url, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String result) {
                if (statusCode == 1) {
                    try {
                        JSONObject result1 = new JSONObject(result);
                        // The body must hold a "bank" array. A missing key throws JSONException,
                        // which is caught, leaving the list unset while the dialog is still
                        // dismissed below.
                        banks = JSON.parseArray(result1.getJSONArray("bank").toString(), BankModel.class);
                        AppCache.bankItems = buildItemMaps(banks);
                        // Only "name" is bound to the row text; "code" stays in the map for the
                        // click result.
                        AppCache.bankAdapter = new SimpleAdapter(ActBar5Bank.this
                                , AppCache.bankItems
                                , R.layout.item_bank
                                , new String[]{"name"}
                                , new int[]{R.id.tv_bank_name});
                        listView.setAdapter(AppCache.bankAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    /** 显示从服务器拿到的银行list*/
                } else if (statusCode == 90000) {
                /** 如果登陆失败，需重新登陆*/
                    LoginHelper.getInstance(getApplicationContext()).relogin(handler);
                } else {
                    try {
                        JSONObject result1 = new JSONObject(result);
                        // A failing body is expected to carry result.message; without it the error
                        // is only printed.
                        Toast.makeText(getApplicationContext(), result1.getJSONObject("result").getString("message"), 1000).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                loadingDialog.dismiss();

            }

            @Override
            public void onFailure(int statusCode, String error) {
                /** 请求失败时提示错误信息*/
                Toast.makeText(getApplicationContext(), error, 1000).show();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 登录失败的handle提示
     */
    private void initHandler() {

        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {

                    // A successful relogin repeats the whole load, which builds a new handler
                    // again.
                    loadBanks();

                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");

                }
                return false;
            }
        });
    }

	private void initViews() {
		 AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_bar5_bank);
		loadingDialog = new LoadingDialog(this);
		channelView = (TextView) findViewById(R.id.bk_tv_chanel);
		channelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.bk_lv);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                Log.i("pos", "" + AppCache.bankItems.get(pos).get("code"));
                Intent in = new Intent();
                // Prefixing with "" turns a null name or code into the text "null" instead of a
                // null extra.
                in.putExtra("bankname", "" + AppCache.bankItems.get(pos).get("name"));
                in.putExtra("bankcode", "" + AppCache.bankItems.get(pos).get("code"));
                // Code 200 marks a chosen bank, apart from the RESULT_OK used by every other way
                // out.
                setResult(200, in);
                finish();
            }

        });

	}
	@Override
	protected void onPause() {
		 Intent intent = new Intent();
		  setResult(RESULT_OK, intent);
		   super.onPause();
	}

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
