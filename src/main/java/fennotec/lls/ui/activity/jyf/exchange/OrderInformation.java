/*
 * A bottom-sliding popup that confirms a points redemption: it shows the masked account, the item
 * name, a decrypted code, and either the effective time or the points cost depending on getIsFlow.
 * The constructor inflates the layout, binds the views in findView, fills them in setText (which
 * also creates the token handler), and then configures the window. The confirm button requires
 * non-empty input and calls getData, which posts the token, channel code, goods id and the entered
 * text to the exchange endpoint. On success it opens ShowMessage with the server's message and
 * closes the popup. On an expired-token code it starts a re-login, and mTokenHandler then calls
 * getData again.
 */
package fennotec.lls.ui.activity.jyf.exchange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.module.jyf.recharge.ExchangeNewDetailsEntity;
import fennotec.lls.module.jyf.recharge.ShowMessageEntity;
import fennotec.lls.module.utils.PDialog;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.SecretUtils;
import fennotec.lls.util.ToolsUtil;

public class OrderInformation extends PopupWindow {// 兑换订单详情
	private View mMenuView;
	private EditText et_code;
	private Button btn_pay;
	private TextView tv_code, text_one, text_two, text_three, text_four;
	private TextView tv_one_context, tv_two_context, tv_three_context, tv_four_context, tv_reminder;
	Calendar calendar;
	private Context mcontext;
	/**
	 * Arrives encrypted; setText decrypts it with SecretUtils.decryptMode and shows the result in
	 * tv_code.
	 */
	private String vcode;
	private ImageView close_dialog;
	private ExchangeNewDetailsEntity mExpenseListEntity;
	/**
	 * Created lazily on the first showLoading and reused for every later request from this popup.
	 */
	private PDialog pDialog = null;
	private Handler mTokenHandler;
	private LoadingDialog mLoadingDialog;
	/**
	 * Hosts the loading dialog, while mcontext is used for inflation, toasts and starting
	 * ShowMessage.
	 */
	private FragmentActivity mainAty;

	public OrderInformation(FragmentActivity aty,Context context, ExchangeNewDetailsEntity entity, String vcode) {
		super(context);
		mcontext = context;
		mainAty = aty;
		mExpenseListEntity = entity;
		this.vcode = vcode;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(
				R.layout.dialog_order_information, null);
		// findView must run before setText, since setText writes into the views it binds.
		findView();
		setText();
		Log.e("ddddd", String.valueOf(entity.getId()));

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x3c000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);;

	}

	private void findView(){
		calendar = Calendar.getInstance();
		et_code = (EditText)mMenuView.findViewById(R.id.et_code);
		tv_code = (TextView)mMenuView.findViewById(R.id.tv_code);
		text_one = (TextView)mMenuView.findViewById(R.id.text_one);
		text_two = (TextView)mMenuView.findViewById(R.id.text_two);
		text_three = (TextView)mMenuView.findViewById(R.id.text_three);
		text_four = (TextView)mMenuView.findViewById(R.id.text_four);
		tv_one_context = (TextView)mMenuView.findViewById(R.id.tv_one_context);
		tv_two_context = (TextView)mMenuView.findViewById(R.id.tv_two_context);
		tv_three_context = (TextView)mMenuView.findViewById(R.id.tv_three_context);
		tv_four_context = (TextView)mMenuView.findViewById(R.id.tv_four_context);
		close_dialog = (ImageView)mMenuView.findViewById(R.id.close_dialog);
		tv_reminder = (TextView)mMenuView.findViewById(R.id.tv_reminder);
		btn_pay = (Button)mMenuView.findViewById(R.id.btn_pay);
	}

	@SuppressLint("SimpleDateFormat")
	private void setText(){
		// The handler is created here, before any button click can reach getData's expired-token
		// branch.
		initTokenHandler();
		String codes = new String(SecretUtils.decryptMode(vcode));
		tv_reminder.setVisibility(View.GONE);
		text_one.setText("兑换账号:");
		text_two.setText("兑换内容:");
		// Only one of rows three and four is visible: true shows the effective-time row, and false
		// shows the points-cost row.
		if(mExpenseListEntity.getIsFlow()){
			text_three.setVisibility(View.GONE);
			tv_three_context.setVisibility(View.GONE);
			text_four.setVisibility(View.VISIBLE);
			tv_four_context.setVisibility(View.VISIBLE);
			text_four.setText("生效时间:");
			tv_four_context.setText(mExpenseListEntity.getEffectDesc());
		}else{
			text_three.setVisibility(View.VISIBLE);
			tv_three_context.setVisibility(View.VISIBLE);
			text_three.setText("消耗积分:");
			tv_three_context.setText(mExpenseListEntity.getPriceDescribe());
			text_four.setVisibility(View.GONE);
			tv_four_context.setVisibility(View.GONE);
		}
		tv_code.setText(codes);
		btn_pay.setText("确认兑换");
		String phoneNum = AppCache.getInstance(mcontext).getLoginInfo().getName();
		// Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
		// 123****8901.
		phoneNum = phoneNum.substring(0,3)+"****"+phoneNum.substring(7,phoneNum.length());
		tv_one_context.setText(phoneNum);
		tv_two_context.setText(mExpenseListEntity.getName());
		close_dialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing only dismisses the popup; no request is sent.
				dismiss();
			}
		});
		btn_pay.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Empty input shows a toast and blocks the request.
				if(et_code.getText().toString().equals("")
						|| et_code.getText().toString() == null){
					Toast.makeText(mcontext, "请输入验证码", Toast.LENGTH_LONG).show();
				}else{
					getData();
				}

			}
		});
	}

	/**
	 *  积分兑换的网络请求
	 */
	public void getData() {
		showLoading();
		String url = "/lls/integralExchange";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", AppCache.getInstance(mcontext).getLoginInfo().getToken());
		map.put("channelCode",ToolsUtil.channelCode(mcontext)+"");
		map.put("goodsId", String.valueOf(mExpenseListEntity.getId()));
		// The trimmed input is sent under the key "password".
		map.put("password",et_code.getText().toString().trim());
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String respData) {
				dismissLoading();
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					ShowMessageEntity entity = gson.fromJson(respData, ShowMessageEntity.class);
					// This checks the callback's first argument, not the parsed result code; the
					// popup stays open, so the re-run getData reads the same input.
					if (code ==90000) {
						LoginOutTimeUtil.getInstance(mcontext.getApplicationContext()).login(mTokenHandler);
				}else{
					// Any other code is treated as finished: the server message is passed to
					// ShowMessage and the popup is dismissed.
					Intent intent = new Intent(mcontext, ShowMessage.class);
					intent.putExtra("message", entity.getResult().getMessage());
					mcontext.startActivity(intent);
						dismiss();
					}

				}catch (Exception e){

				}
			}

			@Override
			public void taskResultFail(int errorNo, String description) {
				dismissLoading();
				// The popup stays open after a failure, so the user can tap confirm again.
				Toast.makeText(mcontext, description,Toast.LENGTH_LONG).show();
			}
		});

	}





	private void initTokenHandler() {
		mTokenHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// 登录成功
				if (msg.what == 10001) {
					getData();

				} else if (msg.what == 10000) {
					// 重新登录失败
					Log.e("login", "登录失败");
				}
				// Returning false lets the message fall through to the Handler's own handleMessage
				// as well; message 10000 only logs.
				return false;
			}
		});
	}




	/**
	 * 显示dialog
	 */
	public void showLoading() {
		try {
			if (pDialog == null) {
				// Built on the hosting FragmentActivity; errors while showing are printed, not
				// thrown.
				pDialog = new PDialog(mainAty);
			}
			pDialog.createProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭dialog
	 */
	public boolean dismissLoading() {
		try {
			if (pDialog != null) {
				pDialog.cancelLoadingProgressDialog();
				// Returns true only when a dialog existed and cancelling did not throw; the
				// callers here ignore the result.
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
