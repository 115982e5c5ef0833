package com.dalvebex.handtrafficbible.service;

/**
 * DownIndexImageService的下载线程: 需要时下载首页图片.
 */
final class a_2 implements Runnable {

	private final DownIndexImageService service;

	a_2(DownIndexImageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.isNeedDown();
	}
}
