/*
 * Shows and hides a full-screen loading dialog built from the loading_progress layout, with an
 * animation started on its image. The static showLoading and dismissLoading share one static
 * PDialog. showLoading replaces it when a different activity is passed, then has it create and
 * show a new dialog unless its current one is still showing; dismissLoading forwards to that
 * instance. initProgressDialog builds the same dialog without showing it.
 */
package fennotec.lls.module.utils;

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

/**
 * 对话框
 *
 */
@SuppressWarnings("deprecation")
public class PDialog {

    /**
     * The activity must be non-null, because the inflater and resources are taken from it here.
     */
    public PDialog(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        resources = activity.getResources();
    }

    /**
     * 弹出框
     */
    private Dialog loadingDialog;
    /**
     * 上下文
     */
    private Activity activity;
    /**
     * xml环境
     */
    private LayoutInflater inflater;
    /**
     * system resources
     */
    private Resources resources;

    /**
     * 根据自定义布局文件创建对话框
     */
    public void createProgressDialog() {
        // The guard keeps a repeat call from stacking a second dialog over one that is showing; a
        // dismissed dialog is replaced by a fresh one.
        if (activity != null && (loadingDialog == null || !loadingDialog.isShowing())) {

            // 第一步 ：从xml中读取view
            View v = inflater.inflate(R.layout.loading_progress, null);
            // main layout of the dialog
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
            // image
            ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
            // label
            TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

            // 第二步：加载动画，并且开始播放
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.loading_animation);
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
            tipTextView.setText("");
            tipTextView.setVisibility(View.VISIBLE);
            // 第三步：给Dialog设置Style、自定义contentView，宽、高全屏

            loadingDialog = new Dialog(activity, R.style.loadingProgressDialog);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

            loadingDialog.setCanceledOnTouchOutside(false);
            // The dialog is built even for a finishing activity, but then show() and the
            // cancelable setting are skipped, so no window is added for an activity that is
            // closing.
            if (!activity.isFinishing()) {
                loadingDialog.setCancelable(cancelable);
                loadingDialog.show();
            }
        }
    }

    /**
     * Read when the dialog is shown, so setDialogCancelable must come before createProgressDialog
     * to affect that dialog.
     */
    private boolean cancelable = true;

    /**
     * Builds the dialog but neither shows it nor applies the cancelable or outside-touch settings;
     * if a dialog is already showing, that same one is returned.
     */
    public Dialog initProgressDialog() {
        if (loadingDialog == null || (!loadingDialog.isShowing())) {
            // 第一步 ：从xml中读取view
            View v = inflater.inflate(R.layout.loading_progress, null);
            // main layout of the dialog
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
            // image
            ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
            // label
            TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

            // 第二步：加载动画，并且开始播放
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.loading_animation);
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
            tipTextView.setText("");
            tipTextView.setVisibility(View.VISIBLE);
            // 第三步：给Dialog设置Style、自定义contentView，宽、高全屏

            loadingDialog = new Dialog(activity, R.style.loadingProgressDialog);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        }

        return loadingDialog;
    }

    /**
     * 设置是否可取消
     *
     * @param cancelable
     */
    public void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 隐藏LoadingProgressDialog
     */
    public void cancelLoadingProgressDialog() {
        if (activity != null && (!activity.isFinishing()) && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 通知对话框
     *
     * @param message
     */
    public void showDialogInterface(Context mContext, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("通知");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
            }
        });
        builder.show();
    }

    // ===================================//

    private static PDialog pDialog = null;

    /**
     * 开启菊花
     */
    public static void showLoading(FragmentActivity activity) {

        try {
            // Reference comparison: the same activity reuses the instance, so a repeated call
            // while a dialog is showing does nothing, while a different activity gets a new
            // PDialog.
            if (pDialog == null || pDialog.activity != activity) {
                pDialog = new PDialog(activity);
            }
            pDialog.createProgressDialog();
        } catch (Exception e) {
            // Errors from building or showing are printed and swallowed, so the caller gets no
            // dialog and no error.
            e.printStackTrace();
        }
    }

    /**
     * 关闭菊花
     */
    public static boolean dismissLoading() {
        try {
            if (pDialog != null) {
                pDialog.cancelLoadingProgressDialog();
                // True only means an instance existed; the dialog stays up if its activity was
                // finishing.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
