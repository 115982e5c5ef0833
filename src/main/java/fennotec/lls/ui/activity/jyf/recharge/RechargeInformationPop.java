/*
 * Shows a bottom popup that summarizes a phone-bill recharge order from a RechargeOrderInformation
 * and lets the user confirm payment. On confirm with an 11-character account, it either opens
 * ActRechargeWebView with the order, or, for the WeChat payment label, builds a salted MD5-signed
 * JSON, Base64- and URL-encodes it, sends it through OkHttpTaskManager, re-signs the reply with
 * the same salt and passes the prepay id to WXPayTools. The constructor inflates the layout before
 * findView, and findView runs before setText, since setText writes into the looked-up views and
 * attaches their listeners. showLoading creates the loading dialog lazily, and dismissLoading
 * closes it together with the popup.
 */
package fennotec.lls.ui.activity.jyf.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.LLS;
import fennotec.lls.imagecache.CryptTool;
import fennotec.lls.module.jyf.recharge.RechargeOrderInformation;
import fennotec.lls.module.jyf.recharge.WXPayWAPEntity;
import fennotec.lls.module.llswxpay.WXPayTools;
import fennotec.lls.util.LogUtils;
import fennotec.lls.module.utils.PDialog;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;

import org.json.JSONObject;

@NBSInstrumented
public class RechargeInformationPop extends PopupWindow
{

	// 签名用的盐
	private static final String SIGN_SALT = "YOUR_SIGN_SALT";

	private Button btn_pay;
	private ImageView close_dialog;
	private TextView text_one, text_two, text_three, text_four, text_five, tv_one_context,
			tv_two_context, tv_three_context, tv_foue_context, tv_five_context, tv_reminder;
	/**
	 * Set once in the constructor and read by setText, the pay click and initWXPayParams.
	 */
	RechargeOrderInformation mInformation;

	private String payWayText;

	private LinearLayout ll_code;

	/**
	 * Created on the first showLoading and reused afterwards; dismissLoading treats null as no
	 * loading ever shown.
	 */
	private PDialog pDialog = null;// 对话框
	private LoadingDialog mLoadingDialog;
	private android.content.Context mcontext;
	private View mMenuView;
	private FragmentActivity activity;

	/**
	 * @param context
	 * @param activity
	 * @param mInformation
	 */
	public RechargeInformationPop(Context context, FragmentActivity activity,
			RechargeOrderInformation mInformation)
	{
		super(context);
		mcontext = context;
		this.activity = activity;
		this.mInformation = mInformation;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(mcontext.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null parent, so the root's own layout params are not applied; the
		// popup's width and height are set below instead.
		mMenuView = inflater.inflate(R.layout.dialog_order_information, null);
		findView();
		setText();

		Log.e("ddddd", String.valueOf(mInformation.getPaynum()));

		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x3C000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	private void findView()
	{
		ll_code = (LinearLayout) mMenuView.findViewById(R.id.ll_code);
		text_one = (TextView) mMenuView.findViewById(R.id.text_one);
		text_two = (TextView) mMenuView.findViewById(R.id.text_two);
		text_three = (TextView) mMenuView.findViewById(R.id.text_three);
		text_four = (TextView) mMenuView.findViewById(R.id.text_four);
		text_five = (TextView) mMenuView.findViewById(R.id.text_five);
		tv_one_context = (TextView) mMenuView.findViewById(R.id.tv_one_context);
		tv_two_context = (TextView) mMenuView.findViewById(R.id.tv_two_context);
		tv_three_context = (TextView) mMenuView.findViewById(R.id.tv_three_context);
		tv_foue_context = (TextView) mMenuView.findViewById(R.id.tv_four_context);
		tv_five_context = (TextView) mMenuView.findViewById(R.id.tv_five_context);

		close_dialog = (ImageView) mMenuView.findViewById(R.id.close_dialog);

		tv_reminder = (TextView) mMenuView.findViewById(R.id.tv_reminder);

		btn_pay = (Button) mMenuView.findViewById(R.id.btn_pay);

	}

	private void setText()
	{
		// Only four label/value rows plus the reminder are used here; the code row and fifth pair
		// are hidden.
		ll_code.setVisibility(View.GONE);
		text_five.setVisibility(View.GONE);
		tv_five_context.setVisibility(View.GONE);
		tv_reminder.setVisibility(View.VISIBLE);

		text_one.setText("充值账号:");
		text_two.setText("充值金额:");
		text_three.setText("支付方式:");
		text_four.setText("支付金额:");

		btn_pay.setText("确认支付");
		tv_one_context.setText(mInformation.getPhonenum());

		tv_reminder.setText("温馨提示：因银行到帐时间不同，系统将在交费后24小时内上账");

		// With a voucher, the shown recharge amount is the recharge number plus the voucher value,
		// e.g. "50" and "10" give "60元"; both strings must parse as integers or parseInt throws
		// out of the constructor.
		if (mInformation.isUseYhq())
		{
			tv_two_context.setText((Integer.parseInt(mInformation.getRechargenum())
					+ Integer.parseInt(mInformation.getYhqprice()) + "元"));
		}
		else
		{
			tv_two_context.setText(mInformation.getRechargenum() + "元");
		}
		tv_three_context.setText(mInformation.getPayway());
		tv_foue_context.setText(mInformation.getPaynum() + "元");

		// 销毁界面
		close_dialog.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				NBSEventTraceEngine.onClickEventEnter(v, this);
				DataCollectionUtil.getInstance(mcontext, "WDHF_QXZF", "2").dataCollection();
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// 确认支付
		btn_pay.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				NBSEventTraceEngine.onClickEventEnter(v, this);
				DataCollectionUtil.getInstance(mcontext, "WDHF_QRZF", "2").dataCollection();
				// The global flag on LLS is set on every confirm click, before the length check.
				LLS.isEnableBalance = true;

				// Only the length of the displayed account text is checked, not its digits; on
				// failure the toast is shown and the popup stays open.
				if (tv_one_context.getText().toString().length() != 11)
				{
					Toast.makeText(mcontext.getApplicationContext(), "请输入11位四川电信手机号码！",
							Toast.LENGTH_LONG).show();
				}
				else
				{
					// The payment-method text picks the path: the WeChat label goes to
					// handleWXPay, any other value opens the web payment page.
					if (mInformation != null && mInformation.getPayway().equals("微信支付"))
					{
						handleWXPay();
					}
					else
					{
						// 访问服务器的真正支付路径
						Intent intent = new Intent(mcontext, ActRechargeWebView.class);
						intent.putExtra("pay", mInformation);
						mcontext.startActivity(intent);
						// On the web path the popup closes at once; on the WeChat path it closes
						// through dismissLoading when the request returns.
						dismiss();
					}

				}
				NBSEventTraceEngine.onClickEventExit();

			}
		});

	}

	/**
	 * Shows the loading dialog first, then sends the encoded parameters as the wapjson query
	 * value; if initWXPayParams returns null or empty, no request is sent.
	 */
	private void handleWXPay()
	{
		// 显示loading状态
		showLoading();
		String enStr = initWXPayParams();
		if (!TextUtils.isEmpty(enStr))
		{
			//需要UTF8编码
			try {
				// Base64 text can hold '+', '/', '=' and line breaks, which must be
				// percent-encoded to travel as a query value; if encoding throws, the unencoded
				// string is sent.
				enStr = URLEncoder.encode(enStr, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			OkHttpTaskManager.addTask("http://pay.example/weixin/toLlsWxPay" + "?wapjson=" + enStr,
					new TaskHandler()
					{
						@Override
						public void taskResultSuccess(int op, String result)
						{
							LogUtils.e("WXPAY", "调用成功返回的结果集: " + result);
							try
							{
								// Loading, and the popup with it, is dismissed before parsing, so
								// this happens even if parsing throws.
								dismissLoading();
								Gson gson = GsonUtil.getInstance().buildGson();
								WXPayWAPEntity entity = NBSGsonInstrumentation.fromJson(gson, result, WXPayWAPEntity.class);
								// Only result code 0 goes on; any other code or a null entity ends
								// here with nothing shown.
								if (entity != null && entity.getResult().getCode() == 0)
								{
									// The signature must match before oid and web order are cached
									// on LLS or WeChat is called; on mismatch the server's message
									// is shown.
									if (checkWAPParamsEquals(entity))
									{
										// Overwrites the previous order's values on each
										// successful reply.
										LLS.wxOid = entity.getOid();// 每次请求都需要缓存一下oid
										LLS.wxWebOrder = entity.getWebOrder();
										// 开始吊起微信支付
										String prepayId = entity.getPrepayid();
										WXPayTools wxPayTools = new WXPayTools(mcontext);
										if (!wxPayTools.getIsWXInstalled())
										{
											LMToast.showToast("您尚未安装微信");
										}
										else
										{
											// Only prepay_id is handed over, via
											// setResultunifiedorder, before genPayReq is called.
											final Map<String, String> wxMap = new HashMap<String, String>();
											wxMap.put("prepay_id", prepayId);
											wxPayTools.setResultunifiedorder(wxMap);
											wxPayTools.genPayReq();
										}

									}
									else
									{
										// 微信WAP请求接口返回的数据异常
										LMToast.showToast(entity.getResult().getMessage());
									}
								}
							}
							catch (Exception e)
							{
								// Any exception from parsing or starting the payment is printed
								// and dropped.
								e.printStackTrace();
							}
						}

						@Override
						public void taskResultFail(int op, String result)
						{
							LogUtils.e("WXPAY", "调用失败: " + result);
							LMToast.showToast(result);
							dismissLoading();
						}
					});
		}
	}

	/**
	 * 用于组装微信支付接口所需的参数，随后生成BASE64
	 * 
	 * @return
	 */
	public String initWXPayParams()
	{
		// ACCNBR：手机号码
		// ACCTYPE：类型
		// AMOUNT：支付金额
		// CHANNELID：渠道id
		// LOGINNBR：登录号码
		// VOUCHERACTID：优惠券代码
		// SIGN：各参数以“$”间隔拼接后追加盐，再做MD5
		String base64 = null;
		try
		{
			JSONObject jsonMap = new JSONObject();
			jsonMap.put("ACCNBR", mInformation.getPhonenum());
			jsonMap.put("ACCTYPE", "50");
			// Sends the recharge number, not the pay amount shown in the fourth row.
			jsonMap.put("AMOUNT", mInformation.getRechargenum());
			/*
			 * 微信通道的渠道号统一为：100256
			 */
			jsonMap.put("CHANNELID", "100256");
			jsonMap.put("LOGINNBR", AppCache.getInstance(mcontext).getLoginInfo()
					.getName());
			jsonMap.put("VOUCHERACTID", mInformation.getYhqid());
			// MD5签名
			String md5Params = mInformation.getPhonenum() + "$"
					+ "50" + "$" + mInformation.getRechargenum() + "$"
					+ mInformation.getYhqid() + "$" + "100256" + "$"
					+ AppCache.getInstance(mcontext).getLoginInfo().getName() + SIGN_SALT;
			jsonMap.put("SIGN", CryptTool.md5Digest(md5Params));
			// BASE64编码
			base64 = Base64.encodeToString(NBSJSONObjectInstrumentation.toString(jsonMap).getBytes(), Base64.DEFAULT);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return base64;
	}

	/**
	 * 初步验证微信WAP返回的参数是否对的上号
	 * 
	 * @param result
	 * @return
	 */
	private boolean checkWAPParamsEquals(WXPayWAPEntity result)
	{
		boolean equals = false;
		if (result != null)
		{
			// Joins appid, nonce, oid, partnerid, prepayid, timestamp and web order with "$", with
			// no separator before the salt; a null field is appended as "null".
			StringBuffer strParams = new StringBuffer();
			strParams.append(result.getAppid());
			strParams.append("$");
			strParams.append(result.getNonce_str());
			strParams.append("$");
			strParams.append(result.getOid());
			strParams.append("$");
			strParams.append(result.getPartnerid());
			strParams.append("$");
			strParams.append(result.getPrepayid());
			strParams.append("$");
			strParams.append(result.getTimestamp());
			strParams.append("$");
			strParams.append(result.getWebOrder());
			LogUtils.e("msg", "加密之前: " + strParams.toString());
			strParams.append(SIGN_SALT);
			String sign = null;
			try
			{
				// 再次加密从微信WAP返回的参数,然后做比较
				sign = CryptTool.md5Digest(strParams.toString());
				LogUtils.e("msg", "再次加密从微信WAP返回的参数然后做比较:" + sign);

				// String.equals is case-sensitive, so the digest and the reply's sign must agree
				// in hex letter case; a null reply or a digest error returns false.
				if (sign.equals(result.getSign()))
				{
					equals = true;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return equals;
	}

	public void showLoading()
	{
		try
		{
			// One PDialog is reused across calls; any exception while showing is only printed.
			if (pDialog == null)
			{
				pDialog = new PDialog(activity);
			}
			pDialog.createProgressDialog();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	public boolean dismissLoading()
	{
		try
		{
			if (pDialog != null)
			{
				pDialog.cancelLoadingProgressDialog();
				// Closes the popup as well as the progress dialog; returns false, closing nothing,
				// when no loading was shown.
				dismiss();
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}
}
