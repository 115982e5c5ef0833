/*
 * Drives a sign-up screen in two network steps. One button asks the server to text a verification
 * code to the entered phone number. The other checks the form on the device and posts the phone,
 * password and code to the registration endpoint. Both requests go through ApiClient.request with
 * form pairs and an anonymous ResponseCallback; the shared loadingDialog is shown before each
 * request and dismissed as the first step of either callback. Replies are parsed with fastjson,
 * and a result code of 1 counts as success, which on registration opens the login activity.
 */
package fennotec.lls.activity.tony.hw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

/**
 * The activity is itself the click listener for both buttons, so onClick tells them apart by view
 * id.
 */
public class HW_RegisterActivity extends Activity implements View.OnClickListener{

	Button getCodeButton;
	Button registerButton;
	EditText phoneEdit;
	EditText codeEdit;
	EditText pwdEdit;
	EditText rePwdEdit;
	EditText inviteCodeEdit;
	
	/**
	 * Set to the activity in onCreate so the anonymous callbacks and showToast have a Context
	 * without reaching for the activity's own this.
	 */
	Context context;
	/**
	 * Created once and reused as the busy indicator for every request; result messages each use a
	 * fresh LoadingDialog instead.
	 */
	private LoadingDialog loadingDialog = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);      
        setContentView(R.layout.hw_register); 
        // context and loadingDialog must be set before bindViews attaches the listeners, because
        // every click path uses both.
        context = this;
        loadingDialog = new LoadingDialog(this);
        bindViews();
    }

    private void bindViews()
    {
    	// Each id must exist in the hw_register layout; a missing one yields null and a
    	// NullPointerException when its listener is set or its text is read.
    	phoneEdit = (EditText)findViewById(R.id.et_phone);
    	pwdEdit = (EditText)findViewById(R.id.et_pwd);    	    	
    	rePwdEdit = (EditText)findViewById(R.id.et_repwd);    	    	
    	codeEdit = (EditText)findViewById(R.id.et_getCode);    	    	
    	getCodeButton  = (Button)findViewById(R.id.btn_getCode);
    	registerButton  = (Button)findViewById(R.id.btn_register);
    	inviteCodeEdit  = (EditText)findViewById(R.id.et_Invite_code);
    	getCodeButton.setOnClickListener(this);
    	registerButton.setOnClickListener(this);
    	phoneEdit.setText("");
    	pwdEdit.setText("");
    }
     
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_getCode:
			requestRandomCode();
			break;
		case R.id.btn_register:
			submitRegister();
			break;
		default:
			break;
		}
	}
	
	private void requestRandomCode(){	
		// An empty phone number makes this a silent no-op: no dialog, no request and no toast.
		if(!phoneEdit.getText().toString().equals("")){	
			loadingDialog.show();				
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();				
			String urlpath = "/lls/getRandomCode";
			BasicNameValuePair tokenName = new BasicNameValuePair("token", "");   
			BasicNameValuePair mobileNbrName = new BasicNameValuePair("phone",phoneEdit.getText().toString());
			BasicNameValuePair randomSourceName = new BasicNameValuePair("randomSource", "RT");
			nameValuePairs.add(tokenName);
			nameValuePairs.add(mobileNbrName);
			nameValuePairs.add(randomSourceName);		   
		
			ApiClient.request(urlpath, nameValuePairs, new ResponseCallback() {
			       @Override
			         public void onSuccess(int statusCode, String response) {					    	 
			    	 loadingDialog.dismiss();	
					try {				
						// A reply that is not valid JSON or has no result object throws here and
						// only prints a stack trace; the busy dialog was already dismissed, so the
						// screen is not left blocked.
						ActHWRCodeEntity HWRCodeEntity = JSON.parseObject(response, ActHWRCodeEntity.class);
						// Code 1 shows a fixed "code sent" message; any other code shows the
						// server's own message text.
						if(HWRCodeEntity.getResult().getCode()==1){
							LoadingDialog pDialog  = new LoadingDialog(HW_RegisterActivity.this);
							pDialog.showMessage(context, "验证码已发送，请注意查收");
						}else {
							LoadingDialog pDialog  = new LoadingDialog(HW_RegisterActivity.this);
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
	
	/**
	 * Checks run in a fixed order and stop at the first failure, so only one toast appears per
	 * tap. For example, phone "138", passwords "a" and "b", and an empty code give the mismatch
	 * toast, not the missing-code one, because the match check comes first.
	 */
	private void submitRegister(){
		if(phoneEdit.getText().toString().equals("")){
			showToast("请输入电话号码并重新获取验证码");		
			return;
		} else if (pwdEdit.getText().toString().equals("")||rePwdEdit.getText().toString().equals("")){
			showToast("请输入密码");	
			return;
		} else if(!pwdEdit.getText().toString().equals(rePwdEdit.getText().toString())){
			showToast("两次输入的密码不一致，请重新输入");	
			return;
		}else if(codeEdit.getText().toString().equals("")){
			showToast("请输入验证码");	
			return;
		}else{	
			loadingDialog.show();				
			String urlpath = "/lls/userRegister";
			BasicNameValuePair tokenName = new BasicNameValuePair("token", "");   
			BasicNameValuePair mobileNbrName = new BasicNameValuePair("phone",phoneEdit.getText().toString());
			// Both password fields are equal by this point, so reading rePwdEdit sends the same
			// value as pwdEdit.
			BasicNameValuePair pwdName = new BasicNameValuePair("pwd", rePwdEdit.getText().toString());
			BasicNameValuePair codeName = new BasicNameValuePair("code", codeEdit.getText().toString());
			// The same phone number goes out twice, under both phone and smsPhone.
			BasicNameValuePair smsPhoneName = new BasicNameValuePair("smsPhone", phoneEdit.getText().toString());
			BasicNameValuePair inviteCodeName = new BasicNameValuePair("inviteCode", "");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(tokenName);
			nameValuePairs.add(mobileNbrName);
			nameValuePairs.add(pwdName);
			nameValuePairs.add(codeName);
			nameValuePairs.add(smsPhoneName);
			nameValuePairs.add(inviteCodeName);
				
			ApiClient.request(urlpath, nameValuePairs, new ResponseCallback() {
			    @Override
			    public void onSuccess(int statusCode, String response) {					    	 
			    	loadingDialog.dismiss();	
					try {				
						PostResult results = JSON.parseObject(response, PostResult.class);											
						// On code 1 the server message is shown and the login screen started; this
						// activity is not finished, so Back returns to it.
						if(results.getResult().getCode()==1){
							LoadingDialog pDialog  = new LoadingDialog(HW_RegisterActivity.this);
							pDialog.showMessage(context,results.getResult().getMessage());
							startActivity(new Intent(context, HW_LoginActivity.class));
						}else {
							LoadingDialog pDialog  = new LoadingDialog(HW_RegisterActivity.this);
							pDialog.showMessage(context,results.getResult().getMessage());
						}
					} catch (Exception e1) {
						e1.printStackTrace();
				 }																										
			  }
				
			    @Override
			    public void onFailure(int statusCode, String response) {
			    	loadingDialog.dismiss();	
			    	// The failure text from ApiClient is shown to the user unchanged.
			    	showToast(response);
			    }
			}); 
		}  
	}
	
	private void showToast(String message){
	   Toast.makeText(context, message , Toast.LENGTH_SHORT).show();
	}
	
}
