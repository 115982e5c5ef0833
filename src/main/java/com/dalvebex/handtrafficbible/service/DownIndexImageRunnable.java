package com.dalvebex.handtrafficbible.service;

/**
 * DownIndexImageService的下载线程: 需要时下载首页图片.
 */
final class DownIndexImageRunnable implements Runnable {

	private final DownIndexImageService service;

	DownIndexImageRunnable(DownIndexImageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.isNeedDown();
	}
}
