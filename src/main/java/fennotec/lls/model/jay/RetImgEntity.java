/*
 * Pairs a PersonalityResult with an ImageInfo through plain accessors; both start null.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure.
 */
public class RetImgEntity implements Serializable {
    private PersonalityResult result;
    private ImageInfo imageInfo;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

}
