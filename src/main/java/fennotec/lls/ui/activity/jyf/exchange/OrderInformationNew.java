/*
 * Shows a bottom popup that confirms a points exchange and submits it with a code the user types.
 * The constructor inflates the layout, findView binds the widgets, and setText fills them and
 * wires the close and confirm buttons. Confirm calls getData, which posts the token, channel code,
 * goods id and typed code to /lls/integralExchange. Status 90000 starts a re-login through
 * LoginOutTimeUtil with mTokenHandler, whose 10001 message reruns getData. Any other status opens
 * ShowMessage with the server text and closes the popup. pDialog is created lazily and shared by
 * showLoading and dismissLoading.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.base.exchangenew.IntegralListEntity;
import fennotec.lls.module.jyf.recharge.ShowMessageEntity;
import fennotec.lls.module.utils.PDialog;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.SecretUtils;
import fennotec.lls.util.ToolsUtil;

public class OrderInformationNew extends PopupWindow{
	private View mMenuView;
	private Button btn_pay;
	private TextView text_four,text_three,text_two,text_one,tv_one_context,tv_two_context,tv_three_context,tv_four_context,tv_reminder,tv_code;
	private ImageView close_dialog;
	Calendar calendar;
	private EditText et_code;
	/**
	 * Passed through SecretUtils.decryptMode in setText, and the resulting bytes are shown in
	 * tv_code.
	 */
	private String vcode;
	/**
	 * Supplies the goodsId sent in getData, the name shown, and getFlow, which chooses between the
	 * effect-time row and the points-cost row.
	 */
	private fennotec.lls.bean.base.exchangenew.IntegralListEntity mExpenseListEntity;
	private PDialog pDialog = null;
	private LoadingDialog mLoadingDialog;
    private Context mcontext;
    private FragmentActivity mainAty;
    private Handler mTokenHandler;
    /**
     * findView must run before setText because setText uses the bound views. setText also creates
     * mTokenHandler, so it exists before any getData call.
     */
    public OrderInformationNew(FragmentActivity mMainAty,Context context,IntegralListEntity expenseListEntity,String code){
    	super(context);
    	mcontext=context; 
    	this.mainAty=mMainAty;
    	this.mExpenseListEntity=expenseListEntity;
    	this.vcode=code;
    	LayoutInflater inflater = (LayoutInflater)context
			      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);      
        mMenuView = inflater.inflate(R.layout.dialog_order_information, null);
        findView();
        setText();
        Log.e("ddddd", String.valueOf(expenseListEntity.getId()));
        	 //设置弹出窗体的View  
        this.setContentView(mMenuView);
         //设置弹出窗体的宽  
        this.setWidth(LayoutParams.FILL_PARENT);
         //设置弹出窗体的高  
        this.setHeight(LayoutParams.WRAP_CONTENT);  
         //设置弹出窗体可点击  
        this.setFocusable(true);  
         //设置弹出窗体动画效果  
        this.setAnimationStyle(R.style.AnimBottom);
	    //实例化一个ColorDrawable颜色为半透明  
	    ColorDrawable dw = new ColorDrawable(0x3c000000);  
	    //设置弹出窗体的背景  
	    this.setBackgroundDrawable(dw);
	    
    }
    
    private void findView(){
    	calendar = Calendar.getInstance();
    	et_code=(EditText)mMenuView.findViewById(R.id.et_code);
    	tv_code=(TextView)mMenuView.findViewById(R.id.tv_code);
    	text_one=(TextView)mMenuView.findViewById(R.id.text_one);
    	text_two=(TextView)mMenuView.findViewById(R.id.text_two);
    	text_three=(TextView)mMenuView.findViewById(R.id.text_three);
    	text_four=(TextView)mMenuView.findViewById(R.id.text_four);
    	tv_one_context=(TextView)mMenuView.findViewById(R.id.tv_one_context);
    	tv_two_context=(TextView)mMenuView.findViewById(R.id.tv_two_context);
    	tv_three_context=(TextView)mMenuView.findViewById(R.id.tv_three_context);
    	tv_four_context=(TextView)mMenuView.findViewById(R.id.tv_four_context);
    	close_dialog=(ImageView)mMenuView.findViewById(R.id.close_dialog);
    	tv_reminder=(TextView)mMenuView.findViewById(R.id.tv_reminder);
    	btn_pay=(Button)mMenuView.findViewById(R.id.btn_pay);
    }
    
    @SuppressLint("SimpleDateFormat") 
    private void setText(){
    	// Created here so the handler is ready before the confirm button can start getData.
    	initTokenHandler();
    	// new String(byte[]) decodes with the platform default charset.
    	String codes=new String(SecretUtils.decryptMode(vcode));
		tv_reminder.setVisibility(View.GONE);
		text_one.setText("兑换账号:");
		text_two.setText("兑换内容:");
		// A true flag shows row four with the effect description and hides row three. A false flag
		// shows row three with the points cost and hides row four. Rows one and two always show.
		if(mExpenseListEntity.getFlow()){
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
		// Keeps characters 0–2 and everything from index 7, and puts four asterisks in between, so
		// 13812345678 becomes 138****5678. The login name must have at least 7 characters or
		// substring throws.
		String phones=phoneNum.substring(0, 3)+"****"+phoneNum.substring(7, phoneNum.length());
		tv_one_context.setText(phones);
		tv_two_context.setText(mExpenseListEntity.getName());
		close_dialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				OrderInformationNew.this.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		btn_pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Only an exactly empty field is rejected with a toast; trimming happens later in
				// getData.
				if(et_code.getText().toString().equals("") || et_code.getText().toString()==null){
					Toast.makeText(mcontext, "请输入验证码", Toast.LENGTH_LONG).show();
				}else{
					getData();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
    	
    }
    public void getData(){
        // Both callbacks below dismiss this dialog, so every request closes it once.
        showLoading();
    	String url="/lls/integralExchange";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", AppCache.getInstance(mcontext).getLoginInfo().getToken());
		map.put("channelCode", String.valueOf(ToolsUtil.channelCode(mcontext)));
		map.put("goodsId", String.valueOf(mExpenseListEntity.getId()));
		map.put("password", et_code.getText().toString().trim());
		OkHttpTaskManager.addTask(url,map, new TaskHandler() {
			
			@Override
			public void taskResultSuccess(int status, String result) {
				dismissLoading();
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					// Parsing happens before the status check. Any exception in this block is
					// swallowed, leaving the popup open with the loading dialog already gone.
					ShowMessageEntity messageEntity = NBSGsonInstrumentation.fromJson(gson, result, ShowMessageEntity.class);
					if(status==90000){
						// After a successful re-login the handler calls getData again, which reads
						// et_code afresh and shows loading again.
						LoginOutTimeUtil.getInstance(mcontext.getApplicationContext()).login(mTokenHandler);
					}else{
						Intent it = new Intent(mcontext, ShowMessage.class);
				    	it.putExtra("message", messageEntity.getResult().getMessage());
				    	mcontext.startActivity(it);
				    	// The popup closes only after ShowMessage is started, so the result screen
				    	// replaces it.
				    	OrderInformationNew.this.dismiss();
					}
					
				} catch (Exception e) {
				} 
			}
			
			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				// The raw result string is shown and the popup stays open, so the user can retry.
				Toast.makeText(mcontext, result, Toast.LENGTH_LONG).show();
			}
		});
    }
    //初始化登录成功回调接口
   	private void initTokenHandler(){
   		// Message 10001 repeats the exchange and 10000 is only logged. Returning false lets the
   		// Handler's own handleMessage run as well.
   		mTokenHandler = new Handler(new Handler.Callback() {
   			
   			@Override
   			public boolean handleMessage(Message msg) {
   				if(msg.what == 10001){
   					getData();
   	            } else if(msg.what == 10000){
   	            	Log.e("login","登录失败");
   	            }
   				return false;
   			}
   		});
   	}
    public void showLoading() {
		try {
			// One PDialog, tied to mainAty, is reused across calls; errors are printed, not
			// thrown.
			if (pDialog == null) {
				pDialog = new PDialog(mainAty);
			}
			pDialog.createProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns true only when a dialog exists and cancelling it did not throw.
	 */
	public boolean dismissLoading() {
		try {
			if (pDialog != null) {
				pDialog.cancelLoadingProgressDialog();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
