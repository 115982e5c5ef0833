/*
 * BaseBody extended with two score strings, lastPnt and curValPnt, stored as text with no numeric
 * check, so comparing them means parsing both first.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseBody;

/**
 * 积分模块
 */
public class FindUserScoreBody extends BaseBody implements Serializable {

	private static final long serialVersionUID = 4909241338787602875L;
	private String lastPnt;
	private String curValPnt;

	public String getCurValPnt() {
		return curValPnt;
	}

	public void setCurValPnt(String curValPnt) {
		this.curValPnt = curValPnt;
	}

	public String getLastPnt() {
		return lastPnt;
	}

	public void setLastPnt(String lastPnt) {
		this.lastPnt = lastPnt;
	}

}
