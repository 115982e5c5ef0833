/*
 * Parses one conversion record from a JSON object into eight string fields, using SuperModel's
 * getValue so that absent keys become empty strings.
 */
package com.dalvebex.handtrafficbible.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ActConvertRecordsModel extends SuperModel {

	private String cardType;
	private String paymentCharge;
	private String totalAmount;
	private String totalAmountUsed;
	private String expDate;
	private String amount;
	private String accountId;
	private String result;

	/**
	 * Each key goes through getValue, so a missing key, a null jo or the text "null" yields "" and
	 * never null.
	 */
	public ActConvertRecordsModel(JSONObject jo) throws JSONException {
		super();
		this.accountId = getValue(jo, "accountId");
		this.amount = getValue(jo, "amount");
		this.paymentCharge = getValue(jo, "paymentCharge");
		this.totalAmount = getValue(jo, "totalAmount");
		this.totalAmountUsed = getValue(jo, "totalAmountUsed");
		this.expDate = getValue(jo, "expDate");
		this.cardType = getValue(jo, "cardType");
		this.result = getValue(jo, "result");
	}

}
