package com.dalvebex.handtrafficbible.a;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.model.APKUpgradeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析检查新版本的答复.
 */
public class UpgradeInfoParser {

	public static APKUpgradeInfo parse(String json) throws JSONException {
		new JSONObject(json);
		APKUpgradeInfo info = JSON.parseObject(json, APKUpgradeInfo.class);
		if (info == null) {
			throw new JSONException("没有版本信息");
		}
		return info;
	}
}
