/*
 * Serializable response holder that combines a PersonalityResult with four String values: coins,
 * exchanged flow, consumed coins and a proportion. Each has a plain getter and setter.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class QueryMyCoinsInfoEntity implements Serializable{
	private static final long serialVersionUID = -2824856160331270892L;
	private PersonalityResult result;
	private String coins;
	private String exchangeFlow;
	private String consumeCoins;
	/**
	 * Held as text like the other amounts; nothing here converts or checks it, so the caller must
	 * parse it before any arithmetic.
	 */
	private String proportion;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public String getCoins() {
		return coins;
	}
	public void setCoins(String coins) {
		this.coins = coins;
	}
	public String getConsumeCoins() {
		return consumeCoins;
	}
	public void setConsumeCoins(String consumeCoins) {
		this.consumeCoins = consumeCoins;
	}
	public String getExchangeFlow() {
		return exchangeFlow;
	}
	public void setExchangeFlow(String exchangeFlow) {
		this.exchangeFlow = exchangeFlow;
	}
	public String getProportion() {
		return proportion;
	}
	public void setProportion(String proportion) {
		this.proportion = proportion;
	}
	
}
