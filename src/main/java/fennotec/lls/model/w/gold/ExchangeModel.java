package fennotec.lls.model.w.gold;

import java.io.Serializable;

/**
 * Goods offered for gold in the paradise list. Field names match the server's upper-case JSON
 * keys; GOODS_TYPE "SHAKE" is the shake game, COUNT_NUM its shakes made today ("0": none yet).
 */
public class ExchangeModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ID;
	private String GOODS_NAME;
	private String GOODS_ICON;
	private String GOLD_NUM;
	private String GOODS_TYPE;
	private String COUNT_NUM;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getGOODS_NAME() {
		return GOODS_NAME;
	}

	public void setGOODS_NAME(String GOODS_NAME) {
		this.GOODS_NAME = GOODS_NAME;
	}

	public String getGOODS_ICON() {
		return GOODS_ICON;
	}

	public void setGOODS_ICON(String GOODS_ICON) {
		this.GOODS_ICON = GOODS_ICON;
	}

	public String getGOLD_NUM() {
		return GOLD_NUM;
	}

	public void setGOLD_NUM(String GOLD_NUM) {
		this.GOLD_NUM = GOLD_NUM;
	}

	public String getGOODS_TYPE() {
		return GOODS_TYPE;
	}

	public void setGOODS_TYPE(String GOODS_TYPE) {
		this.GOODS_TYPE = GOODS_TYPE;
	}

	public String getCOUNT_NUM() {
		return COUNT_NUM;
	}

	public void setCOUNT_NUM(String COUNT_NUM) {
		this.COUNT_NUM = COUNT_NUM;
	}
}
