package com.dalvebex.handtrafficbible.d;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 网络图片加载: 交给universal-image-loader.
 */
public class k {

	private final ImageLoader loader = ImageLoader.getInstance();

	public k(Context context) {
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	/** 把url的图片显示到imageView. */
	public void a(String url, ImageView imageView) {
		loader.displayImage(url, imageView);
	}
}
