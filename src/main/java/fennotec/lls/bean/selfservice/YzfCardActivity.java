/*
 * Holds four Strings for the JDSC activity entry: content, URL, name and icon. YzfCardInfo reaches
 * this entry through configOfJDSC. Accessors store and return values unchanged, and each field is
 * null until set.
 */
package fennotec.lls.bean.selfservice;

public class YzfCardActivity {

	private String contentOfJDSC;

	private String urlOfJDSC;

	private String nameOfJDSC;

	private String iconOfJDSC;

	public String getContentOfJDSC() {
		return contentOfJDSC;
	}

	public void setContentOfJDSC(String contentOfJDSC) {
		this.contentOfJDSC = contentOfJDSC;
	}

	public String getUrlOfJDSC() {
		return urlOfJDSC;
	}

	public void setUrlOfJDSC(String urlOfJDSC) {
		this.urlOfJDSC = urlOfJDSC;
	}

	public String getNameOfJDSC() {
		return nameOfJDSC;
	}

	public void setNameOfJDSC(String nameOfJDSC) {
		this.nameOfJDSC = nameOfJDSC;
	}

	public String getIconOfJDSC() {
		return iconOfJDSC;
	}

	public void setIconOfJDSC(String iconOfJDSC) {
		this.iconOfJDSC = iconOfJDSC;
	}

}
