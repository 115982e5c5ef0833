package com.dalvebex.handtrafficbible.a;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.model.TrafficPackageModel;

import org.json.JSONArray;

import java.util.List;

/**
 * 解析一个货架的流量包列表.
 */
public class TrafficPackageParser {

	public static TrafficPackageModel[] parse(JSONArray array) {
		List<TrafficPackageModel> list = JSON.parseArray(array.toString(), TrafficPackageModel.class);
		return list.toArray(new TrafficPackageModel[list.size()]);
	}
}
