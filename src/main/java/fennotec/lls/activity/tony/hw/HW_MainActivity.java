/*
 * Screen that lets a signed-in user start an audio or video call to the number passed in its
 * launch intent, or sign out. Both call buttons open the outgoing-call screen with the same callee
 * number and an is_video_call flag. Exit calls LoginApi.logout, shows a progress dialog and then
 * waits for either a local broadcast with status 2 or a 5-second timer. Whichever comes first runs
 * returnToLogin, which turns off auto-login and opens the login screen. The status receiver is
 * registered only between onResume and onPause.
 */
package fennotec.lls.activity.tony.hw;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.login.LoginCfg;
import com.dalvebex.handtrafficbible.R;

public class HW_MainActivity extends Activity implements View.OnClickListener{
		
	private ProgressDialog progressDialog;
	
	private Handler handler;
	/**
	 * One shared instance, so removeCallbacks in cancelLogoutTimeout removes exactly the callback
	 * that startLogoutTimeout posted.
	 */
	private Runnable logoutRunnable = new Runnable() {
		@Override
		public void run() {
			returnToLogin();
		}
	};
	
	Button exitButton;
	Button audioButton;
	Button videoButton;
	
	private TextView titleText;
	private ImageView backImage;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);      
        setContentView(R.layout.hw_main);    
        exitButton = (Button)findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(this);
        audioButton = (Button)findViewById(R.id.btn_audio);
        audioButton.setOnClickListener(this);
        videoButton = (Button)findViewById(R.id.btn_video);
        videoButton.setOnClickListener(this);  
                
        titleText = (TextView) findViewById(R.id.tv_top_center);
        titleText.setText("可视通话");
        
        backImage = (ImageView) findViewById(R.id.im_top_left);
        backImage.setVisibility(View.INVISIBLE);
        backImage.setOnClickListener(this);
        
    }
    
	private void disconnect(
			@SuppressWarnings("unused") Intent data) {
		LoginApi.logout();	
		showDisconnectingDialog();
		startLogoutTimeout();
	}
	
	private void showDisconnectingDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.show();
		progressDialog.setMessage("Disconnecting....");
	}
	
	// Returns to the login screen after 5 seconds even if no status change arrives.
	private void startLogoutTimeout() {
		// Created lazily on the first logout, so cancelLogoutTimeout must allow for a null
		// handler.
		if (handler == null) {
			handler = new Handler();
		}
		handler.postDelayed(logoutRunnable, 5000);
	}

	private void cancelLogoutTimeout() {
		if (handler != null) {
			handler.removeCallbacks(logoutRunnable);
		}
	}
	
	protected void returnToLogin() {
		// Cancels the pending timer first, so that when status 2 arrives before 5 seconds the
		// timer cannot run this method a second time.
		cancelLogoutTimeout();
		LoginCfg loginCfg = new LoginCfg();
		// Auto-login is switched off both in the login config and in the "demo" preferences below.
		loginCfg.isAutoLogin = false;
		LoginApi.setCurrentUserLoginCfg(loginCfg);
		SharedPreferences sp = this.getSharedPreferences("demo",
				MODE_PRIVATE);

		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean("auto_login_flag", false);
		ed.commit();

		Intent it = new Intent(this, HW_LoginActivity.class);
		// With NO_HISTORY the login screen is not kept on the back stack once the user leaves it.
		it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		it.putExtra("logout", 1);
		startActivity(it);
		finish();

	}

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                statusReceiver,
                new IntentFilter("com.huawei.rcs.login.STATUS_CHANGED"));
    }
    
	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Defaults to -1 when the extra is absent, which matches no case and is only logged.
			int new_status = intent.getIntExtra("new_status", -1);
			
			LogApi.d("tag", "the status is "+new_status);
			switch(new_status) {
			// Status 2 ends the wait early, so the user does not have to sit through the full
			// 5-second timeout.
			case 2:
				returnToLogin();
						
			}
		}
	};

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each resume registers the receiver again
        // after it was removed here.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(statusReceiver);
    }
    
	@Override
	public void onClick(View v) {	
		Intent intents = new Intent();
		switch (v.getId()) {
		
	    case R.id.btn_audio: {
	    	
			intents.setClass(this, HW_CallOutgoingActivity.class);	
			intents.putExtra("is_video_call", false);
			// Copies the callee number from the intent that started this screen, so it is null if
			// that extra was never set.
			intents.putExtra("callee_number", getIntent().getStringExtra("callee_number"));
	    }
			break;
		case R.id.btn_video: {						
			intents.setClass(this, HW_CallOutgoingActivity.class);
			intents.putExtra("is_video_call", true);
			intents.putExtra("callee_number", getIntent().getStringExtra("callee_number"));										
		}
			break;
		case R.id.btn_exit:
		{
			// Returns before startActivity because disconnect reaches the login screen on its own,
			// through returnToLogin.
			disconnect(intents);
			return;
		}
		
		}
		startActivity(intents);
	}

}
