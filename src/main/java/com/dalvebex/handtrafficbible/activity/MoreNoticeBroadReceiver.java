/*
 * Relays broad_msg_num_action broadcasts whose boolean extra msg is true as message 10002 to
 * MoreActivity's static handler, which redraws its badges. Nothing is sent while that handler is
 * null.
 */
package com.dalvebex.handtrafficbible.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

public class MoreNoticeBroadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.dalvebex.handtrafficbible.broad_msg_num_action")){
				if(intent.getBooleanExtra("msg", false)){
					Message msg=new Message();
					msg.what=10002;
					if(MoreActivity.mHandler!=null){
						MoreActivity.mHandler.sendMessage(msg);
					}
				}
			}
			
		}
	}
