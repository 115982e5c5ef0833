/* Stand-in for UltimateBar (a status bar helper, not served by any registry): sets the status bar colour through the window. */
package org.zackratos.ultimatebar;

import android.app.Activity;
import android.os.Build;

public class UltimateBar {
    private final Activity activity;

    public UltimateBar(Activity activity) {
        this.activity = activity;
    }

    /** Colours the status bar of a screen whose content is a drawer. */
    public void setColorBarForDrawer(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
