package com.dalvebex.handtrafficbible.a;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.model.WonderfulModel;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 解析精彩活动列表.
 */
public class WonderfulListParser {

	public static ArrayList<WonderfulModel> parse(JSONArray array) {
		return new ArrayList<WonderfulModel>(JSON.parseArray(array.toString(), WonderfulModel.class));
	}
}
