package com.dalvebex.handtrafficbible;

/**
 * 应用范围的状态: 首页查到的"一百元"活动标记, 供流量订单页使用.
 */
public class MyApplication {

	private static int isOneHundred;

	public static int getIsOneHundred() {
		return isOneHundred;
	}

	public static void setIsOneHundred(int isOneHundred) {
		MyApplication.isOneHundred = isOneHundred;
	}
}
