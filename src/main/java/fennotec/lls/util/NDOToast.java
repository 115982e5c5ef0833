/*
 * Shows custom-layout toasts through the application context from LLS, in three styles: icon plus
 * text placed with NO_GRAVITY, text placed half a screen height above the bottom, and text placed
 * 200 pixels above the bottom. The two half-height variants share the static mToast, so a new
 * message replaces the view of that one toast object. The other variants build a fresh Toast on
 * every call, so rapid calls can queue several toasts.
 */
package fennotec.lls.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.LLS;

/**
 * Toast提示.
 */
public class NDOToast {

    /**
     * Created on first use by showToast(String) or showLongToast and reused afterwards; a freshly
     * inflated view is set on it every time.
     */
    private static Toast mToast = null;

    /**
     * 显示Toast提示.
     *
     * @param msg
     */
    public static void showToast(String msg, int resourceId) {
        // A new Toast is used here, so this message does not replace one already showing from
        // mToast.
        Toast toast = new Toast(LLS.getContext());
        View vToast = LayoutInflater.from(LLS.getContext()).inflate(R.layout.view_toast_msg_pic, null);
        ImageView ivTips = (ImageView) vToast.findViewById(R.id.tips_icon);
        // resourceId is the drawable shown in tips_icon, and msg goes into tips_msg.
        ivTips.setImageResource(resourceId);
        TextView tvTips = (TextView) vToast.findViewById(R.id.tips_msg);
        tvTips.setText(msg);
        toast.setView(vToast);
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示Toast提示.
     *
     * @param resId
     */
    public static void showToast(int resId, int resourceId) {
        Toast toast = new Toast(LLS.getContext());
        View vToast = LayoutInflater.from(LLS.getContext()).inflate(R.layout.view_toast_msg_pic, null);
        ImageView ivTips = (ImageView) vToast.findViewById(R.id.tips_icon);
        ivTips.setImageResource(resourceId);
        TextView tvTips = (TextView) vToast.findViewById(R.id.tips_msg);
        // resId is resolved to text at this point, so an id that is not a string resource throws
        // Resources.NotFoundException.
        tvTips.setText(LLS.getContext().getString(resId));
        toast.setView(vToast);
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private static int height;

    /**
     * Toast距屏幕底部半个屏幕高度显示
     */
    public static void showToast(String msg) {
        if (mToast == null) {
            mToast = new Toast(LLS.getContext());
        }
        View vToast = LayoutInflater.from(LLS.getContext()).inflate(R.layout.view_toast_msg, null);
        TextView tvToast = (TextView) vToast.findViewById(R.id.tips_msg);
        tvToast.setText(msg);
        mToast.setView(vToast);
        // The screen height is read on every call, so the offset follows rotation. For example, on
        // a 1920-pixel-high display the toast sits 960 pixels above the bottom edge.
        WindowManager wm = (WindowManager) LLS.getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        mToast.setGravity(Gravity.BOTTOM, 0, height / 2);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Same as showToast(String) but with LENGTH_LONG. Because both share mToast, a later short
     * toast reuses and reconfigures this same object.
     */
    public static void showLongToast(String msg) {
        if (mToast == null) {
            mToast = new Toast(LLS.getContext());
        }
        View vToast = LayoutInflater.from(LLS.getContext()).inflate(R.layout.view_toast_msg, null);
        TextView tvToast = (TextView) vToast.findViewById(R.id.tips_msg);
        tvToast.setText(msg);
        mToast.setView(vToast);
        WindowManager wm = (WindowManager) LLS.getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        mToast.setGravity(Gravity.BOTTOM, 0, height / 2);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Toast将在Activity高度的最下方显示
     */
    public static void showToast(int resId) {
        Toast toast = new Toast(LLS.getContext());
        View vToast = LayoutInflater.from(LLS.getContext()).inflate(R.layout.view_toast_msg, null);
        TextView tvTips = (TextView) vToast.findViewById(R.id.tips_msg);
        tvTips.setText(LLS.getContext().getString(resId));
        toast.setView(vToast);
        // This is a fixed 200-pixel offset from the bottom, whatever the screen size.
        toast.setGravity(Gravity.BOTTOM, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
