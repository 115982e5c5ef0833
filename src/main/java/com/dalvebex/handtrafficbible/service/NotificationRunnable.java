package com.dalvebex.handtrafficbible.service;

/**
 * MessageService的通知线程; 服务现在没有要下载的通知, 线程也就没有工作.
 */
final class NotificationRunnable implements Runnable {

	private final MessageService service;

	NotificationRunnable(MessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
	}
}
