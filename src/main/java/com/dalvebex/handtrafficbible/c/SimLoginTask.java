package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import com.dalvebex.handtrafficbible.d.NumberUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * 本机号码(SIM卡)登录; 成功码"1", returnMsg为{accNbr,token,cityCode}; 服务器不认这个号码时errorCode为"-2".
 */
public class SimLoginTask extends RequestTask<Map<String, Object>> {

	private final String phone;

	public SimLoginTask(Context context) {
		super(context);
		this.phone = NumberUtil.getPhoneNumber(context);
	}

	@Override
	protected Map<String, Object> request() {
		Map<String, Object> map = post("simLogin", "1", "phone", phone);
		if (map != null && "1".equals(map.get("errorCode"))) {
			try {
				if (!new JSONObject((String) map.get("returnMsg")).has("token")) {
					map.put("errorCode", "-2");
				}
			} catch (Exception e) {
				map.put("errorCode", "-2");
			}
		}
		return map;
	}
}
