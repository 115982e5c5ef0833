/*
 * Serializable pairing of a PersonalityResult with one ImageInfoEntity; the two fields are
 * independent and both start null, since nothing sets them at construction.
 */
package fennotec.lls.bean.base.app;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class ImageInfoModel implements Serializable{

	
	private static final long serialVersionUID = 4521669488199772363L;
	
	private PersonalityResult result;

	private ImageInfoEntity imageInfo;
	
	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public ImageInfoEntity getImageInfo() {
		return imageInfo;
	}

	public void setImageInfo(ImageInfoEntity imageInfo) {
		this.imageInfo = imageInfo;
	}

}
