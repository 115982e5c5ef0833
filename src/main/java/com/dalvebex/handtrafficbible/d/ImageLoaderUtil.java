package com.dalvebex.handtrafficbible.d;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 网络图片加载: 交给universal-image-loader.
 */
public class ImageLoaderUtil {

	private final ImageLoader loader = ImageLoader.getInstance();

	public ImageLoaderUtil(Context context) {
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	/** 把url的图片显示到imageView. */
	public void displayImage(String url, ImageView imageView) {
		loader.displayImage(url, imageView);
	}
}
