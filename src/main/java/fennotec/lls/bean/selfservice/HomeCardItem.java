package fennotec.lls.bean.selfservice;

import java.util.ArrayList;
import java.io.Serializable;

public class HomeCardItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cardCode;
	private String cardName;
	private ArrayList<HomeCardItemBody> inItems;
	private ArrayList<HomeCardItemBottom> items;

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public ArrayList<HomeCardItemBody> getInItems() {
		return inItems;
	}

	public void setInItems(ArrayList<HomeCardItemBody> inItems) {
		this.inItems = inItems;
	}

	public ArrayList<HomeCardItemBottom> getItems() {
		return items;
	}

	public void setItems(ArrayList<HomeCardItemBottom> items) {
		this.items = items;
	}
}
