package com.dalvebex.handtrafficbible.d;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用私有目录中的文件: 读出和写入.
 */
public class FileUtil {

	private final Context context;

	public FileUtil(Context context) {
		this.context = context;
	}

	/** 文件的内容, 没有该文件时为null. */
	public byte[] readFile(String name) {
		try {
			FileInputStream in = context.openFileInput(name);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/** 把content写入文件(覆盖). */
	public boolean writeFile(String content, String name) {
		try {
			FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
			try {
				out.write(content.getBytes("UTF-8"));
				return true;
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
	}
}
