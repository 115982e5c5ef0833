/*
 * Records traffic in a background loop every three minutes for as long as the process lives. While
 * the account settings still report a first run, it first clears all stored messages and then
 * marks the first run done, so the clear happens once.
 */
package com.dalvebex.handtrafficbible.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalvebex.handtrafficbible.d.TrafficController;

/**
 * 流量控制程序
 * 
 */
public class TrafficControlService extends Service implements Runnable {

	private static final int SLEEP_TIME = 1000 * 60 * 3;// 流量统计计时器,3分钟

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Thread thread = new Thread(this);
		thread.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void run() {
		TrafficController trafficController = new TrafficController(this);
		com.dalvebex.handtrafficbible.d.AccountUtil accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(
				this);
		if (accountUtil.isFirst()) {
			com.dalvebex.handtrafficbible.d.MessageDBHelper db = new com.dalvebex.handtrafficbible.d.MessageDBHelper(this);
			db.clearMessages();
			accountUtil.saveNotFirst();
		}
		while (true) {
			trafficController.recordTraffic();
			try {
				Thread.sleep(TrafficControlService.SLEEP_TIME);
			} catch (InterruptedException e) {
				// An interrupt is only logged; the loop keeps going and records traffic again at
				// once.
				e.printStackTrace();
			}
		}
	}
}
