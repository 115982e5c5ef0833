/*
 * Screen that asks for the current wallet password and checks it with the server before a new one
 * can be set. When the box is full, verifyPassword posts the login token and the 3DES-encrypted
 * password. Code 1 opens EnterNewPWAty, codes 2, 3 and 4 shake and clear the box with an error,
 * and 90000 starts a re-login whose handler message retries the check. Result code 100, from the
 * back button or passed up from EnterNewPWAty, closes this screen with 100 as well.
 */
package fennotec.lls.ui.activity.flowbagpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.widget.flowbag.PayEditText;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ThreeDESUtil;
import fennotec.lls.base.V;

@NBSInstrumented
public class EnterOriginalPWAty  extends BaseChildAty {
    private PayEditText pay_pwframe;
    private TextView tv_pwError;
    private Context mContext;
	/**
	 * Set to 1 when the server answers 90000; the token handler only retries verification while it
	 * holds 1.
	 */
	private int tokenFlag;
	/**
	 * Passed to LoginOutTimeUtil on re-login; it is built in initView, so it exists before any
	 * input can finish.
	 */
	private Handler mTokenHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		// 添加Activity
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.aty_fbpay_enteroriginalpw);
	}

	@Override
	protected void findViewById() {
		pay_pwframe=V.f(this, R.id.pay_pwframe);
		tv_pwError=V.f(this,R.id.tv_pwError);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initView() {
		setActivityTitle("修改钱包密码");
		pay_pwframe.initStyle(R.drawable.edit_num_bgwhite, 6, 0.33f, R.color.color999999, R.color.color999999, 20);//初始化
		pay_pwframe.showCuteSoftInput();
		// The finish callback ignores its argument; verifyPassword reads the password from the box
		// again.
		pay_pwframe.setOnTextFinishListener(new PayEditText.OnTextFinishListener()//设置输入监听
        {
            @Override
            public void onFinish(String str) 
            {
				verifyPassword();
            }

            @Override
            public void onInput(String str) 
            {

            }
        });
		initTokenHandler();
	}
	
	private void initTokenHandler() {
		mTokenHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 重新登录成功后再次验证密码
				if (msg.what == 10001) {
					// The flag makes a retry follow only a 90000 answer to verifyPassword.
					if (tokenFlag == 1) {
						verifyPassword();
					}
				}
			}

		};
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.btn_baseLeft://返回
			// Same result code that onActivityResult passes up when EnterNewPWAty returns 100.
			setResult(100);
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	//验证钱包密码是否正确
	public void verifyPassword(){
		showLoading();
		String url="/lls/verifyPassword";
		Map<String,String> map=new HashMap<String, String>();
		// The token is read from the cached login info on every call, so a retry after re-login
		// sends the refreshed one.
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		// Only the request carries the encrypted form; the plain text stays in the box and is
		// later handed to EnterNewPWAty.
		map.put("password", ThreeDESUtil.encryptAndroidRequest(pay_pwframe.getPwdText()));
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {
			
			@Override
			public void taskResultSuccess(int result, String data) {
				dismissLoading();
				// Stays null if parsing fails, and then no branch runs, so only the loading dialog
				// is dismissed.
				PersonaRegisterResult personaRegisterResult = null;
	    		try {
	    			Gson gson = GsonUtil.getInstance().buildGson();
					personaRegisterResult = gson.fromJson(data, PersonaRegisterResult.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
	    		if(personaRegisterResult!=null){
	    			if(personaRegisterResult.getResult().getCode()==1){
	    				Intent intent =new Intent(mContext,EnterNewPWAty.class);
	    	          	intent.putExtra("pwdCode", pay_pwframe.getPwdText());//原钱包密码
	    	            intent.putExtra("type","2");//修改密码
	    	            // Request code 100; if the next screen returns result 100,
	    	            // onActivityResult closes this one too.
	    	            startActivityForResult(intent,100);
	    			} else if(personaRegisterResult.getResult().getCode()==90000){
	    				// Marks that a retry is wanted; the login reports to mTokenHandler, which
	    				// calls verifyPassword again on message 10001.
	    				tokenFlag = 1;
	    				LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
		            }else if(personaRegisterResult.getResult().getCode()==3){
		            	Animation shakeAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_layout_shake); 
		            	pay_pwframe.startAnimation(shakeAnim);//震动一下
		            	pay_pwframe.clearText();
		            	pay_pwframe.showCuteSoftInput();
		            	// Code 3 messages are split at their '$' marks and shown as HTML through
		            	// colourString.
		            	tv_pwError.setText(colourString(personaRegisterResult.getResult().getMessage()));
		            }else if(personaRegisterResult.getResult().getCode()==2||personaRegisterResult.getResult().getCode()==4){
		            	Animation shakeAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_layout_shake); 
		            	pay_pwframe.startAnimation(shakeAnim);//震动一下
		            	tv_pwError.setText(personaRegisterResult.getResult().getMessage());
		            	pay_pwframe.showCuteSoftInput();
		            	pay_pwframe.clearText();
		            }
	    		}
				
			}
			
			@Override
			public void taskResultFail(int result, String data) {
				// Transport failures only hide the loading dialog; the typed password is not
				// cleared.
				dismissLoading();
			}
		});
	}
	
	/**
	 * Splits data at its first and last '$' into three parts and wraps each in a red font tag, so
	 * "a$b$c" gives a, b and c, with a space before c. With no '$', only one, or null data, a call
	 * throws, the exception is caught and null is returned.
	 */
	private Spanned colourString(String data) {
		Spanned colourString = null;
		try {
			System.out.println(" "+data.substring(0, data.indexOf("$")));
			System.out.println(" "+data.substring(data.indexOf("$")+1, data.lastIndexOf("$")));
			System.out.println(" "+data.substring(data.lastIndexOf("$") +1,data.length()));
			colourString = Html
					.fromHtml("<font color='#ee4433'>"+ data.substring(0, data.indexOf("$")) +"</font><font color='#ee4433'>" + data.substring(data.indexOf("$")+1, data.lastIndexOf("$"))+ "</font> <font color='#ee4433'>" + data.substring(data.lastIndexOf("$") +1,data.length())+ "</font>");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return colourString;
	}
	
	
	//结果码为100时向上传递并关闭
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==100){
			setResult(100);
			finish();
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
