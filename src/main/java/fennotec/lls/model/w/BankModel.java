package fennotec.lls.model.w;

import java.io.Serializable;

public class BankModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String BANK_CODE;
	private String BANK_NAME;

	public String getBANK_CODE() {
		return BANK_CODE;
	}

	public void setBANK_CODE(String BANK_CODE) {
		this.BANK_CODE = BANK_CODE;
	}

	public String getBANK_NAME() {
		return BANK_NAME;
	}

	public void setBANK_NAME(String BANK_NAME) {
		this.BANK_NAME = BANK_NAME;
	}
}
