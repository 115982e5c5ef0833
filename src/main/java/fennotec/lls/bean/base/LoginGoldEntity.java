/*
 * Serializable response holder pairing a PersonalityResult with a GoldAnnouncementEntity. Both
 * start null and are set and returned by reference through the accessors.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class LoginGoldEntity implements Serializable{
	private static final long serialVersionUID = -3262520314814741604L;
	private PersonalityResult result;
     private GoldAnnouncementEntity goldAnnouncement;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public GoldAnnouncementEntity getGoldAnnouncement() {
		return goldAnnouncement;
	}
	public void setGoldAnnouncement(GoldAnnouncementEntity goldAnnouncement) {
		this.goldAnnouncement = goldAnnouncement;
	}
	
}
