/*
 * Builds a ranking snapshot from a JSON object: four header strings, the raw rankinList array, and
 * one parsed ActDarenAnkingListModel per array element. Parsing happens once, in the constructor;
 * the setters only replace stored values and derive nothing.
 */
package com.dalvebex.handtrafficbible.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActDarenAnkingModel extends SuperModel {
	private String time;
	private String rankId;
	private String inviteTotal;
	private String taskRule;
	private JSONArray rankinList;
	private List<ActDarenAnkingListModel> List = new ArrayList<ActDarenAnkingListModel>();

	public ActDarenAnkingModel(JSONObject jo) throws JSONException {

		this.time = getValue(jo, "time");
		this.rankId = getValue(jo, "rankId");
		this.inviteTotal = getValue(jo, "inviteTotal");
		this.taskRule = getValue(jo, "taskRule");
		// Unlike the header fields, this read is strict: a missing key or a non-array value throws
		// JSONException and the whole construction fails.
		this.rankinList = jo.getJSONArray("rankinList");

		// Each entry becomes an ActDarenAnkingListModel in array order; this is passed only for its getValue
		// helper.
		for (int i = 0; i < rankinList.length(); i++) {
			ActDarenAnkingListModel actDarenAnkingModelListModel = new ActDarenAnkingListModel(
					this, rankinList.getJSONObject(i));
			this.List.add(actDarenAnkingModelListModel);
		}

	}

	public String getInviteTotal() {
		return inviteTotal;
	}

	/**
	 * Returns the internal list itself, so additions or removals made by a caller change this
	 * model's contents.
	 */
	public List<ActDarenAnkingListModel> getList() {
		return List;
	}

	public String getRankId() {
		return rankId;
	}

	public JSONArray getRankinList() {
		return rankinList;
	}

	public String getTaskRule() {
		return taskRule;
	}

	public String getTime() {
		return time;
	}

	public void setInviteTotal(String inviteTotal) {
		this.inviteTotal = inviteTotal;
	}

	public void setList(List<ActDarenAnkingListModel> list) {
		List = list;
	}

	public void setRankId(String rankId) {
		this.rankId = rankId;
	}

	/**
	 * Replaces only the raw array; List keeps the entries parsed from the array given to the
	 * constructor.
	 */
	public void setRankinList(JSONArray rankinList) {
		this.rankinList = rankinList;
	}

	public void setTaskRule(String taskRule) {
		this.taskRule = taskRule;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
