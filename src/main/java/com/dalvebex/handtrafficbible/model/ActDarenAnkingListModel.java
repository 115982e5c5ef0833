/*
 * Holds one ranking entry as plain strings read from a JSON object when ActDarenAnkingModel builds
 * it. It parses with the parent's inherited getValue, so each field follows SuperModel's rules and
 * is never null right after construction.
 */
package com.dalvebex.handtrafficbible.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ActDarenAnkingListModel{
	/**
	 * The parent model is kept only as the source of getValue; this entry never reads any of the
	 * parent's own data.
	 */
	final ActDarenAnkingModel ankingModel;
	private String inviteTotal;
	private String rank;
	private String accNbr;
	private String replaceAccNbr;
	private String taskRule;
	private String createTime;

	/**
	 * Throws NullPointerException if actDarenAnkingModel is null, because every field read calls
	 * through it; a null jo simply gives all-empty fields.
	 */
	public ActDarenAnkingListModel(
			ActDarenAnkingModel actDarenAnkingModel, JSONObject jo) throws JSONException{
		this.ankingModel = actDarenAnkingModel;

		this.inviteTotal = ankingModel.getValue(jo, "inviteTotal");
		this.rank = ankingModel.getValue(jo, "rank");
		this.accNbr = ankingModel.getValue(jo, "accNbr");
		this.replaceAccNbr =  ankingModel.getValue(jo, "replaceAccNbr");
		this.taskRule = ankingModel.getValue(jo, "taskRule");
		this.createTime = ankingModel.getValue(jo, "createTime");

	}

	public String getAccNbr() {
		return accNbr;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getInviteTotal() {
		return inviteTotal;
	}

	public String getRank() {
		return rank;
	}

	public String getReplaceAccNbr() {
		return replaceAccNbr;
	}

	public String getTaskRule() {
		return taskRule;
	}

	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setInviteTotal(String inviteTotal) {
		this.inviteTotal = inviteTotal;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setReplaceAccNbr(String replaceAccNbr) {
		this.replaceAccNbr = replaceAccNbr;
	}

	public void setTaskRule(String taskRule) {
		this.taskRule = taskRule;
	}

}
