/*
 * Holds one goods record with icon, ID, name, type, info, image and order date, all as strings
 * read and written through paired accessors; no value is checked or converted.
 */
package fennotec.lls.model.w.gold;

import java.io.Serializable;

public class MyGoodsModel implements Serializable {

	String GOODS_ICON;
	String ID;
	String GOODS_NAME;
	String GOODS_TYPE;
	String GOODS_INFO;
	String GOODS_IMG;
	String ORDER_DATE;
	public String getORDER_DATE() {
		return ORDER_DATE;
	}

	/**
	 * The parameter name differs in case from ORDER_DATE, so the plain assignment reaches the
	 * field without this; the other setters rely on the same difference.
	 */
	public void setORDER_DATE(String oRDER_DATE) {
		ORDER_DATE = oRDER_DATE;
	}

	public String getGOODS_ICON() {
		return GOODS_ICON;
	}

	public void setGOODS_ICON(String gOODS_ICON) {
		GOODS_ICON = gOODS_ICON;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getGOODS_NAME() {
		return GOODS_NAME;
	}

	public void setGOODS_NAME(String gOODS_NAME) {
		GOODS_NAME = gOODS_NAME;
	}

	public String getGOODS_TYPE() {
		return GOODS_TYPE;
	}

	public void setGOODS_TYPE(String gOODS_TYPE) {
		GOODS_TYPE = gOODS_TYPE;
	}

	public String getGOODS_INFO() {
		return GOODS_INFO;
	}

	public void setGOODS_INFO(String gOODS_INFO) {
		GOODS_INFO = gOODS_INFO;
	}

	public String getGOODS_IMG() {
		return GOODS_IMG;
	}

	public void setGOODS_IMG(String gOODS_IMG) {
		GOODS_IMG = gOODS_IMG;
	}

}
