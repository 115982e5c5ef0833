/*
 * Collects request parameters in a lazily created map keyed by name. The file helpers number each
 * non-null file under a base key, and the checked setters skip unset values (null or empty
 * strings, or -1) and store numbers as strings. getParameters hands back the live map, so later
 * setter calls change what a caller already holds.
 */
package com.fennotec.androidsdk.network;

import java.io.File;
import java.util.HashMap;

/**
 * @ClassName: SuperParameter.java
 * @Description: 网络请求参数基类，用来处理统一核心参数
 * 
 */
public class SuperParameter {

	/**
	 * Null until the first setter, getParameters or cleanParameterOptions call creates it.
	 */
	private HashMap<String, Object> params;

	/**
	 * 添加一组图片
	 * 
	 * @param files
	 */
	public void addPic(File... files) {
		// n counts only non-null files, so addPic(null, a, b) stores a as "pic" and b as "pic1"; a
		// second call restarts at "pic" and replaces earlier files.
		int n = 0;
		for (File temp : files) {
			if (temp != null) {
				// 每个文件一个键(pic、pic1、pic2…)，后一个不覆盖前一个
				setParameter(n == 0 ? "pic" : "pic" + n, temp);
				n++;
			}
		}
	}

	/**
	 * 添加一组语音文件
	 * 
	 * @param files
	 */
	public void addVoice(File... files) {
		int n = 0;
		for (File temp : files) {
			if (temp != null) {
				// 每个文件一个键(voice、voice1、voice2…)，后一个不覆盖前一个
				setParameter(n == 0 ? "voice" : "voice" + n, temp);
				n++;
			}
		}
	}

	/**
	 * 添加一组视频
	 * 
	 * @param files
	 */
	public void addVideo(File... files) {
		int n = 0;
		for (File temp : files) {
			if (temp != null) {
				// 每个文件一个键(vid、vid1、vid2…)，后一个不覆盖前一个
				setParameter(n == 0 ? "vid" : "vid" + n, temp);
				n++;
			}
		}
	}

	/**
	 * 清空配置项
	 */
	public void cleanParameterOptions() {
		if (params != null) {
			params.clear();
		} else {
			params = new HashMap<String, Object>();
		}
	}

	/**
	 * 获取配置项
	 * 
	 * @return 配置项
	 */
	public HashMap<String, Object> getParameters() {
		if (params == null)
			params = new HashMap<String, Object>();
		return params;
	}

	/**
	 * 设置参数
	 */
	public void setParameter(String key, Object value) {
		if (params == null) {
			params = new HashMap<String, Object>();
		}
		// Replaces any earlier value under the same key.
		params.put(key, value);
	}

	/**
	 * 设置需要判断是否为空的参数
	 */
	public void setCheckEmptyParameter(String key, String value) {
		if (value != null && value.length() > 0)
			setParameter(key, value);
	}

	/**
	 * 设置需要判断是否为空的参数 注意不通过该方法设置的基本类型，请默认设置为-1，不然无法判断是不是为设置
	 */
	public void setCheckEmptyParameter(String key, int value) {
		// -1 means unset, so a real value of -1 is never sent; 3 is stored as "3".
		if (value != -1)
			setParameter(key, String.valueOf(value));
	}

	/**
	 * 设置需要判断是否为空的参数 注意不通过该方法设置的基本类型，请默认设置为-1，不然无法判断是不是为设置
	 */
	public void setCheckEmptyParameter(String key, float value) {
		// A float 2 is stored as "2.0", not "2".
		if (value != -1)
			setParameter(key, String.valueOf(value));
	}

	/**
	 * 设置需要判断是否为空的参数 注意不通过该方法设置的基本类型，请默认设置为-1，不然无法判断是不是为设置
	 */
	public void setCheckEmptyParameter(String key, double value) {
		if (value != -1)
			setParameter(key, String.valueOf(value));
	}
}
