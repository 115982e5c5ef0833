/*
 * Runnable that loads adImage.jpg from FileUtils.APP_AD_IMAGE_DIR into the welcome activity's
 * background image view through SDKTools.
 */
package fennotec.lls.ui.aty;

import fennotec.lls.util.FileUtils;
import fennotec.lls.util.SDKTools;

class ShowWelcomeImageTask implements Runnable {
    final WelcomeAty activity;

    ShowWelcomeImageTask(WelcomeAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SDKTools.showSDCardImagesToView(this.activity.mContext, "file://" + FileUtils.APP_AD_IMAGE_DIR + "adImage.jpg", this.activity.iv_welcome_bg);
    }
}
