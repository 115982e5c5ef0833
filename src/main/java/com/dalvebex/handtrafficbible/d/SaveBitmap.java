package com.dalvebex.handtrafficbible.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 首页图片存在应用的文件目录中: 按网址得文件名, 保存和读出.
 */
public class SaveBitmap {

	private final Context context;

	public SaveBitmap(Context context) {
		this.context = context;
	}

	/** 网址的文件名 (最后一个/之后的部分). */
	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/** 保存图片的数据, 不是图片时不保存. */
	public boolean save(byte[] data, String name) {
		if (data == null || BitmapFactory.decodeByteArray(data, 0, data.length) == null) {
			return false;
		}
		try {
			FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name));
			try {
				out.write(data);
				return true;
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	/** 读出保存的图片, 没有时为null. */
	public Bitmap getBitmap(String name) {
		File file = new File(context.getFilesDir(), name);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
