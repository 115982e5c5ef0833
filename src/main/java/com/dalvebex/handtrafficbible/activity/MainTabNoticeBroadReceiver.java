/*
 * Forwards com.dalvebex.handtrafficbible.broad_msg_action broadcasts whose boolean extra msg is
 * true as message 10002 to MainTabActivity's static handler. Nothing is sent while that handler is
 * null.
 */
package com.dalvebex.handtrafficbible.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * 显示 更多活动 信息提示小图标
 * */
public class MainTabNoticeBroadReceiver  extends  BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.dalvebex.handtrafficbible.broad_msg_action")){
				if(intent.getBooleanExtra("msg", false)){
					Message msg=new Message();
					msg.what=10002;
					if(MainTabActivity.mHandler!=null){
						MainTabActivity.mHandler.sendMessage(msg);
					}
				}
			
			}
	 }
}
