/*
 * Serializable record of one rule, with an integer id, a rule code and a rule name, all set
 * through setters.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 流量查询 => 三网数据实体
 */
public class RuleModel implements Serializable {

	private int id;

	private String ruleCode;
	private String ruleName;

	/**
	 * Fields start as 0 and null.
	 */
	public RuleModel() {

	}

	public int getId() {
		return id;
	}

	public String getRuleCode() {
		return ruleCode;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

}
