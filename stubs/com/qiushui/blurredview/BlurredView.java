/* Stand-in for BlurredView (a blurred image background, not served by any registry): a small working version with the members the app calls. */
package com.qiushui.blurredview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows an image under a blurred copy of it. The blurred level (0 to 100) is the blurred copy's
 * opacity; with the blur disabled only the plain image shows.
 */
public class BlurredView extends RelativeLayout {
    private final ImageView plainImage;
    private final ImageView blurredImage;
    private int level;
    private boolean blurEnabled = true;

    public BlurredView(Context context) {
        this(context, null);
    }

    public BlurredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        plainImage = new ImageView(context);
        blurredImage = new ImageView(context);
        plainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blurredImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(plainImage, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(blurredImage, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        apply();
    }

    public void setBlurredImg(Bitmap bitmap) {
        plainImage.setImageBitmap(bitmap);
        blurredImage.setImageBitmap(bitmap == null ? null : blur(bitmap));
    }

    public void setBlurredLevel(int level) {
        this.level = Math.max(0, Math.min(100, level));
        apply();
    }

    public void enableBlurredView() {
        blurEnabled = true;
        apply();
    }

    public void disableBlurredView() {
        blurEnabled = false;
        apply();
    }

    private void apply() {
        blurredImage.setAlpha(blurEnabled ? level / 100f : 0f);
    }

    /** Blurs by scaling down to an eighth and back up with filtering. */
    private static Bitmap blur(Bitmap bitmap) {
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
