/*
 * Tracks circuit-switched call state from system broadcasts, forwards each change to SciCall and
 * keeps a static idle flag that other code can query. While monitoring is off, every broadcast is
 * only logged. An outgoing-call broadcast is reported only for an all-digit number with the SIM
 * ready. Any other action is read as a phone-state change.
 */
package com.huawei.rcs.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.system.SysApi;
import com.huawei.sci.SciCall;

public class CSCallStateReceiver extends BroadcastReceiver{
	/**
	 * The flag is static so it is shared across receiver instances, and it starts out idle.
	 */
	private static boolean isCSCallStateIdle = true;
	private static boolean ifMonitorCSCallState = true;
	private static final String TAG = "V2OIP";
	/**
	 * Matches only whole strings of digits, so numbers containing +, * or # are not reported.
	 */
	private static final String REGEX_CONSTANT_NUMBERS = "[0-9]+";
	
	public static boolean isCSCallStateIdle(){
		return isCSCallStateIdle;
	}
	protected static boolean ifMonitorCSCallState(){
		return ifMonitorCSCallState;
	}
	
	protected static void setMonitorCSCallState(boolean bmonitorCSCallState){
		ifMonitorCSCallState = bmonitorCSCallState;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		LogApi.d(TAG, "CSCallStateReceiver onReceive: action " + intent.getAction() + " ifMonitorCSCallState = " + ifMonitorCSCallState);
		if(ifMonitorCSCallState){
			if(intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){
				String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
				LogApi.d(TAG, "CSCallStateReceiver onReceive outgoing numuber: " + phoneNumber);
				if(SysApi.PhoneUtils.isSimCardReady(context)){
					if(phoneNumber != null) {
						 // matches must cover the whole string. For example, "10086" passes and
						 // "+8613800000000" does not.
						 if(phoneNumber.matches(REGEX_CONSTANT_NUMBERS)){								 
							SciCall.notifyCSOutgoing(phoneNumber);
							isCSCallStateIdle = false;
						 }
					}
				}else{
					LogApi.d(TAG, "CSCallStateReceiver SimCard is not ready");
				}
			}else{
				String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
				String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);		
				LogApi.d(TAG, "CSCallStateReceiver onReceive: cscall state " + stateStr + " number = " + number);
				
				// Ringing marks the line busy even when the number is empty, but SciCall is told
				// about the incoming call only when a number is present.
				if(TelephonyManager.EXTRA_STATE_RINGING.equals(stateStr)){
					isCSCallStateIdle = false;
					if(!TextUtils.isEmpty(number)){
						SciCall.notifyCSIncoming(number);
					}
				}
				// A null or unknown state matches none of these checks, so the flag keeps its
				// previous value.
				if(TelephonyManager.EXTRA_STATE_IDLE.equals(stateStr)){
					isCSCallStateIdle = true;
					SciCall.notifyCSIdle();
				}
				if(TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateStr)){
					isCSCallStateIdle = false;
					SciCall.notifyCSOffHook();
				}
			}
			LogApi.d(TAG, "CSCallStateReceiver isCSCallStateIdle = " + isCSCallStateIdle);
		}
	}

}
