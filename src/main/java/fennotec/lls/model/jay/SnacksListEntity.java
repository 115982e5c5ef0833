package fennotec.lls.model.jay;

import java.io.Serializable;

public class SnacksListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String icon;
	private String id;
	private String originalPrirce;
	private String sellPriceType;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOriginalPrirce() {
		return originalPrirce;
	}

	public void setOriginalPrirce(String originalPrirce) {
		this.originalPrirce = originalPrirce;
	}

	public String getSellPriceType() {
		return sellPriceType;
	}

	public void setSellPriceType(String sellPriceType) {
		this.sellPriceType = sellPriceType;
	}
}
