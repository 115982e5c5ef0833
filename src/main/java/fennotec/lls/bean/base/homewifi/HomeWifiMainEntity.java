/*
 * Serializable holder for the home-page Wi-Fi status reply: a PersonalityResult outcome, an int
 * state code and several time amounts kept as plain Strings. Every field is reached through a bare
 * getter/setter pair with no checks, parsing or defaults, so each String getter returns null for a
 * field that was never set. Any numeric use of the time amounts must parse the strings at the
 * caller.
 */
package fennotec.lls.bean.base.homewifi;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 *  首页Wifi
 */
public class HomeWifiMainEntity implements Serializable {

	/**
	 * Fixed serialization id; changing it makes instances serialized before the change fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2094435527698864173L;

	/**
	 * Held as a String, not a number, although the getter's doc reads meaning from its sign, so a
	 * caller has to parse it before comparing it with zero.
	 */
	private String newOverFlowTimeLong; // 额外消耗时长
	private String overFlowTimeLong; // 额外消耗时长
	/**
	 * Primitive int, so an instance whose state was never set reads 0, the first code listed in
	 * the getter's doc.
	 */
	private int state; // 状态
	private String remainTimeLongMessage; // 显示的文字（套餐已耗尽）
	/**
	 * Stays null until setResult is called, so callers check it before reading the outcome.
	 */
	private PersonalityResult result; //成功，失败
	private String totalTimeLong; //套餐时长
	private String remainTimeLong; //剩余时长
	private String totalMinutesTimeLong; //话费获赠时长
	private String remainMinutesTimeLong; //话费剩余时长

	/**
	 * 是否超出 流量包 返回正值时，则 您的WiFi上网时长已超限，不影响使用 返回负值时，则剩余时长=0。如小于had_over_time_amount,则表示超限。
	 */
	public String getNewOverFlowTimeLong() {
		return newOverFlowTimeLong;
	}

	public void setNewOverFlowTimeLong(String newOverFlowTimeLong) {
		this.newOverFlowTimeLong = newOverFlowTimeLong;
	}

	public String getOverFlowTimeLong() {
		return overFlowTimeLong;
	}

	public void setOverFlowTimeLong(String overFlowTimeLong) {
		this.overFlowTimeLong = overFlowTimeLong;
	}

	/**
	 * 0：正常，1：套餐已耗尽，2：已超限
	 */
	public int getState() {
		return state;
	}

	public String getRemainTimeLongMessage() {
		return remainTimeLongMessage;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setRemainTimeLongMessage(String remainTimeLongMessage) {
		this.remainTimeLongMessage = remainTimeLongMessage;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getTotalTimeLong() {
		return totalTimeLong;
	}

	public void setTotalTimeLong(String totalTimeLong) {
		this.totalTimeLong = totalTimeLong;
	}

	public String getRemainTimeLong() {
		return remainTimeLong;
	}

	public void setRemainTimeLong(String remainTimeLong) {
		this.remainTimeLong = remainTimeLong;
	}

	public String getTotalMinutesTimeLong() {
		return totalMinutesTimeLong;
	}

	public void setTotalMinutesTimeLong(String totalMinutesTimeLong) {
		this.totalMinutesTimeLong = totalMinutesTimeLong;
	}

	public String getRemainMinutesTimeLong() {
		return remainMinutesTimeLong;
	}

	public void setRemainMinutesTimeLong(String remainMinutesTimeLong) {
		this.remainMinutesTimeLong = remainMinutesTimeLong;
	}

}
