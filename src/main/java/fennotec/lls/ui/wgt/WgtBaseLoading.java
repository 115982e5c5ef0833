/*
 * Shows and hides a modal loading dialog with an animated image for one activity, and can also
 * show a simple notice alert. The static showLoading and dismissLoading route through one shared
 * instance, which is recreated when the activity changes, so callers need no reference of their
 * own. createProgressDialog builds a fresh dialog only when none is showing. It reads the cancel
 * flag at that moment, so setDialogCancelable must be called first to affect the next dialog.
 */
package fennotec.lls.ui.wgt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

public class WgtBaseLoading {

    /**
     * 进度
     */
    private Dialog loadingDialog;
    private Activity activity;
    private LayoutInflater inflater;
    private Resources resources;

    public WgtBaseLoading(Activity mActivity) {
        this.activity = mActivity;
        this.inflater = LayoutInflater.from(mActivity);
        this.resources = mActivity.getResources();
    }

    /**
     * 创建progressDialog
     */
    public void createProgressDialog() {
        if (activity == null) {
            return;
        }
        // While a dialog is on screen, repeated calls do nothing, so nested show requests do not
        // stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            View v = inflater.inflate(R.layout.view_baseloading, null);
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
            ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
            TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_baseloading);
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
            tipTextView.setText("");
            tipTextView.setVisibility(View.VISIBLE);
            loadingDialog = new Dialog(activity, R.style.loadingProgressDialog);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
            loadingDialog.setCanceledOnTouchOutside(false);
            /** 默认为true，点击返回键取消加载 **/
            if (!activity.isFinishing()) {
                loadingDialog.setCancelable(cancelable);
                loadingDialog.show();
            }
        }
    }

    /**
     * 判断当前Dialog是否显示
     * 
     * @return
     */
    public boolean loadingDialogIsShow() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return true;
        }
        return false;
    }

    private boolean cancelable = true;

    /**
     * 设置progressDialog是否可以取消
     * 
     * @param cancelable
     */
    public void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 取消progress
     */
    public void cancelLoadingProgressDialog() {
        if (activity == null) {
            return;
        }
        // Only a showing dialog of a live activity is dismissed; in every other case the call does
        // nothing.
        if (!activity.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Works apart from the loading dialog: it builds an alert with a notice title and one confirm
     * button that cancels it.
     */
    public void showDialogInterface(Context mContext, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("通知");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
            }
        });
        builder.show();
    }

    /**
     * One shared instance, bound to the activity last passed to showLoading; a call for another
     * activity replaces it.
     */
    private static WgtBaseLoading uiLoadingWgt = null;

    /**
     * 显示加载框
     */
    public static void showLoading(FragmentActivity activity) {
        // Any exception from creating or showing the dialog is printed and swallowed, so the
        // caller never sees a failure.
        try {
            if (uiLoadingWgt == null || uiLoadingWgt.activity != activity) {
                uiLoadingWgt = new WgtBaseLoading(activity);
            }
            uiLoadingWgt.createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消加载框
     */
    public static boolean dismissLoading() {
        // Returns true whenever a shared instance exists, even if no dialog was showing. Returns
        // false if showLoading was never called or if dismissing threw.
        try {
            if (uiLoadingWgt != null) {
                uiLoadingWgt.cancelLoadingProgressDialog();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
