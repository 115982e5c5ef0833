/*
 * Serializable holder pairing a PersonalityResult with an ImageInfo. Both are reached only through
 * plain getters and setters and stay null until set.
 */
package fennotec.lls.module.guide;
import fennotec.lls.model.jay.ImageInfo;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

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
