/*
 * Follows the same show and hide flow as PDialog, but createProgressDialog builds from
 * loading_progress_second and hands 24 mipmap frame ids with the image view to a LoadingImageView,
 * which it then starts. Every caller shares one static PDialogSecond, bound to the latest activity
 * passed to showLoading, and one static LoadingImageView. Each new dialog replaces that player,
 * and both the dialog's dismiss listener and dismissLoading stop it. initProgressDialog still
 * builds the loading_progress dialog with a view animation and does not touch the player.
 */
package fennotec.lls.module.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.ui.widget.app.LoadingImageView;

public class PDialogSecond {

    /**
     * Static and bound to the latest activity passed to showLoading; replaced when another activity is passed.
     */
    private static PDialogSecond pDialog = null;

    public PDialogSecond(Activity activity) {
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

    private static AnimationDrawable animationDrawable = null;

    /**
     * Static, so it holds the player of the most recent dialog built by any instance; both stop
     * calls act on whatever it holds when they run.
     */
    private static LoadingImageView loadingImageView = null;

    /**
     * 根据自定义布局文件创建对话框
     */
    public void createProgressDialog() {
        // Prevents stacking a second dialog over one that is still showing.
        if (activity != null && (loadingDialog == null || !loadingDialog.isShowing())) {

            // 第一步 ：从xml中读取view
            View v = inflater.inflate(R.layout.loading_progress_second, null);
            // main layout of the dialog
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
            // image
            ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);

            // 第三步：给Dialog设置Style、自定义contentView，宽、高全屏

            loadingDialog = new Dialog(activity, R.style.loadingProgressDialog);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

            loadingDialog.setCanceledOnTouchOutside(false);
            // The listener reads the static field at dismiss time, so if another dialog has been
            // built since, it stops the newer player rather than the one started for this dialog.
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (loadingImageView != null) {
                        loadingImageView.stop();
                    }
                }
            });

            // The list order, iv_loading1 through iv_loading24, is the order passed to the player.
            List<Integer> integerList = new ArrayList<>();
            integerList.add(R.mipmap.iv_loading1);
            integerList.add(R.mipmap.iv_loading2);
            integerList.add(R.mipmap.iv_loading3);
            integerList.add(R.mipmap.iv_loading4);
            integerList.add(R.mipmap.iv_loading5);
            integerList.add(R.mipmap.iv_loading6);
            integerList.add(R.mipmap.iv_loading7);
            integerList.add(R.mipmap.iv_loading8);
            integerList.add(R.mipmap.iv_loading9);
            integerList.add(R.mipmap.iv_loading10);
            integerList.add(R.mipmap.iv_loading11);
            integerList.add(R.mipmap.iv_loading12);
            integerList.add(R.mipmap.iv_loading13);
            integerList.add(R.mipmap.iv_loading14);
            integerList.add(R.mipmap.iv_loading15);
            integerList.add(R.mipmap.iv_loading16);
            integerList.add(R.mipmap.iv_loading17);
            integerList.add(R.mipmap.iv_loading18);
            integerList.add(R.mipmap.iv_loading19);
            integerList.add(R.mipmap.iv_loading20);
            integerList.add(R.mipmap.iv_loading21);
            integerList.add(R.mipmap.iv_loading22);
            integerList.add(R.mipmap.iv_loading23);
            integerList.add(R.mipmap.iv_loading24);

            loadingImageView = new LoadingImageView();
            loadingImageView.setAnimation(spaceshipImage, integerList);
            // Started before the finishing check below, so start runs even when show() is then
            // skipped.
            loadingImageView.start(true, 50);

            if (!activity.isFinishing()) {
                loadingDialog.setCancelable(cancelable);
                loadingDialog.show();
            }
        }
    }

    /**
     * Read at show time, so it must be set before createProgressDialog to take effect.
     */
    private boolean cancelable = true;

    /**
     * Unlike createProgressDialog, this uses loading_progress with the view animation and text
     * label, and sets no player or dismiss listener; the dialog is returned unshown, or the
     * showing one is returned as it is.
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
        // Skips dismissal for a finishing activity or a dialog that is not showing.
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

    /**
     * 开启菊花
     */
    public static void showLoading(FragmentActivity activity) {

        try {
            // The same activity reuses the instance and its dialog; a different one gets a new
            // PDialogSecond.
            if (pDialog == null || pDialog.activity != activity) {
                pDialog = new PDialogSecond(activity);
            }
            pDialog.createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭菊花
     */
    public static boolean dismissLoading() {
        try {

            // The player is stopped first and unconditionally, even when pDialog is null or the
            // dialog is not dismissed because its activity is finishing.
            if (loadingImageView != null) {
                loadingImageView.stop();
            }

            if (pDialog != null) {

                pDialog.cancelLoadingProgressDialog();
                // True only says an instance existed, not that a dialog was closed.
                return true;
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, and false is returned.
            e.printStackTrace();
        }
        return false;
    }

}
