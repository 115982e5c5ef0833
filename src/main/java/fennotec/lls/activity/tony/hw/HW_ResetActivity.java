/*
 * Drives a password-reset screen with the same two-step flow as registration. One button requests
 * a verification code for the entered phone number. The other checks the form and posts the phone,
 * new password and code to the reset endpoint. Clicks reach the private ResetClickListener, which
 * dispatches by button id to requestResetCode or submitReset. Each request shows the shared
 * loadingDialog and goes through ApiClient.request. Either callback dismisses the dialog first,
 * and the success callback then parses the JSON reply with fastjson. The screen stays open after
 * every outcome.
 */
package fennotec.lls.activity.tony.hw;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.activity.tony.hw.model.ActHWRCodeEntity;
import fennotec.lls.activity.tony.hw.model.PostResult;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.util.LoadingDialog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HW_ResetActivity extends Activity{	
	
	/**
	 * Set to the activity in onCreate so the callbacks and showToast have a Context from inside
	 * anonymous classes.
	 */
	private Context context;
	private EditText accountEdit;
	private EditText codeEdit;
	private EditText newPwdEdit;
	private EditText reNewPwdEdit;
	private Button getCodeButton;
	private Button resetButton;
	/**
	 * Created once in onCreate and reused as the busy indicator for both requests.
	 */
	private LoadingDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_act_reset);
		
		this.context = this;
		loadingDialog = new LoadingDialog(this);
			
		// Runs after context and loadingDialog are set, since the listeners it attaches use both.
		bindViews();
	}

	private void bindViews(){
		accountEdit = (EditText)findViewById(R.id.et_hw_reset_accnbr);
		codeEdit = (EditText)findViewById(R.id.et_hw_reset_rcode);
		newPwdEdit = (EditText)findViewById(R.id.et_hw_reset_newPwd);
		reNewPwdEdit = (EditText)findViewById(R.id.et_hw_reset_ReNewPwd);
		getCodeButton = (Button)findViewById(R.id.btn_hw_reset_getRCode);
		resetButton = (Button)findViewById(R.id.btn_hw_resetPwd);	
		
		// All four input fields start empty each time the activity is created.
		accountEdit.setText("");
		codeEdit.setText("");
		newPwdEdit.setText("");
		reNewPwdEdit.setText("");
		
		// One listener instance serves both buttons; its switch routes by view id, and any other
		// id does nothing.
		ResetClickListener resetOnClickListener = new ResetClickListener();
		getCodeButton.setOnClickListener(resetOnClickListener);
		resetButton.setOnClickListener(resetOnClickListener);		
	}
	
	private class ResetClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_hw_reset_getRCode:
				requestResetCode();	
				break;
			case R.id.btn_hw_resetPwd:
				submitReset();
				break;
			default:
				break;
			}
		}
	}
	
	private void requestResetCode(){		
		// Unlike the registration screen, an empty phone number here gets a toast instead of being
		// silently ignored.
		if(accountEdit.getText().toString().equals("")){
			showToast("请输入电话号码");
		}else{
			loadingDialog.show();				
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();				
			String urlpath = "/lls/getRandomCode";
			BasicNameValuePair tokenName = new BasicNameValuePair("token", "");   
			BasicNameValuePair mobileNbrName = new BasicNameValuePair("phone",accountEdit.getText().toString());
			// The request is built with the same three pairs as the registration screen's code
			// request, so both screens ask the server in the same way.
			BasicNameValuePair randomSourceName = new BasicNameValuePair("randomSource", "RT");
			nameValuePairs.add(tokenName);
			nameValuePairs.add(mobileNbrName);
			nameValuePairs.add(randomSourceName);		   
		
			ApiClient.request(urlpath, nameValuePairs, new ResponseCallback() {
			       @Override
			         public void onSuccess(int statusCode, String response) {					    	 
			    	 loadingDialog.dismiss();	
					try {				
						// Invalid JSON or a missing result object throws into the catch, which
						// only prints a stack trace; the dialog is already dismissed by then.
						ActHWRCodeEntity HWRCodeEntity = JSON.parseObject(response, ActHWRCodeEntity.class);
						if(HWRCodeEntity.getResult().getCode()==1){
							LoadingDialog pDialog  = new LoadingDialog(HW_ResetActivity.this);
							pDialog.showMessage(context, "验证码已发送，请查收短信");
						}else {
							LoadingDialog pDialog  = new LoadingDialog(HW_ResetActivity.this);
							pDialog.showMessage(context,HWRCodeEntity.getResult().getMessage());
						}
				} catch (Exception e1) {
					e1.printStackTrace();
				}																										
		 }
		       @Override
		       public void onFailure(int statusCode, String response) {
		    	   loadingDialog.dismiss();	
			Toast.makeText(context, response, Toast.LENGTH_SHORT).show();			
		  }
		
	   }); 		
		}
	}
	
	private void submitReset(){
		// Checks stop at the first failure in this order: phone, both passwords present, passwords
		// match, code present. For example, an empty phone with mismatched passwords shows only
		// the phone toast.
		if(accountEdit.getText().toString().equals("")){
			showToast("请输入电话号码并重新获取验证码");		
			return;
		} else if (newPwdEdit.getText().toString().equals("")||reNewPwdEdit.getText().toString().equals("")){
			showToast("请输入密码");	
			return;
		} else if(!newPwdEdit.getText().toString().equals(reNewPwdEdit.getText().toString())){
			showToast("两次输入的密码不一致，请重新输入");	
			return;
		}else if(codeEdit.getText().toString().equals("")){
			showToast("请输入验证码");	
			return;
		}else{	
			loadingDialog.show();				
			String urlpath = "/lls/resetpwd";
			BasicNameValuePair tokenName = new BasicNameValuePair("token", "");   
			BasicNameValuePair mobileNbrName = new BasicNameValuePair("phone",accountEdit.getText().toString());
			// newPwdEdit and reNewPwdEdit hold the same text by now, so either field gives the
			// sent password.
			BasicNameValuePair pwdName = new BasicNameValuePair("pwd", reNewPwdEdit.getText().toString());
			BasicNameValuePair codeName = new BasicNameValuePair("code", codeEdit.getText().toString());
			// The account number is sent under both phone and smsPhone.
			BasicNameValuePair smsPhoneName = new BasicNameValuePair("smsPhone", accountEdit.getText().toString());
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(tokenName);
			nameValuePairs.add(mobileNbrName);
			nameValuePairs.add(pwdName);
			nameValuePairs.add(codeName);
			nameValuePairs.add(smsPhoneName);
				
			ApiClient.request(urlpath, nameValuePairs, new ResponseCallback() {
			    @Override
			    public void onSuccess(int statusCode, String response) {					    	 
			    	loadingDialog.dismiss();	
					try {				
						PostResult results = JSON.parseObject(response, PostResult.class);											
						// Only codes 1 and 0 display anything, and both show the server's message;
						// any other code leaves no visible result beyond the dismissed dialog.
						if(results.getResult().getCode()==1){
							LoadingDialog pDialog  = new LoadingDialog(HW_ResetActivity.this);
							pDialog.showMessage(context,results.getResult().getMessage());
						}
						else if(results.getResult().getCode()==0){
							LoadingDialog pDialog  = new LoadingDialog(HW_ResetActivity.this);
							pDialog.showMessage(context,results.getResult().getMessage());
						}
					} catch (Exception e1) {
						e1.printStackTrace();
				 }																										
			  }
				
			    @Override
			    public void onFailure(int statusCode, String response) {
			    	loadingDialog.dismiss();	
			    	// Failure text from ApiClient is shown unchanged as a short toast.
			    	showToast(response);
			    }
			}); 
		}  
	}
	
	private void showToast(String message){
	   Toast.makeText(context, message , Toast.LENGTH_SHORT).show();
	}
}
