package fennotec.lls.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * 加载对话框: a spinner with a tip text (layout loading_progress), shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    private Context context;
    private ImageView imageView;
    private TextView tipTextView;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingProgressDialog);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.loading_progress, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        imageView = (ImageView) v.findViewById(R.id.img);
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        tipTextView.setText("");
        setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public static LoadingDialog createDialog(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog createDialog() {
        return this;
    }

    public LoadingDialog getDialog() {
        return this;
    }

    @Override
    public void show() {
        if (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing()) {
            return;
        }
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
        super.show();
    }

    /** From any thread: off the main thread (a loader's), the dialog is dismissed on the main thread. */
    @Override
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        if (isShowing()) {
            imageView.clearAnimation();
            super.dismiss();
        }
    }

    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        dismiss();
    }

    public void dismissProgress() {
        dismiss();
    }

    public void createProgressDialog() {
        showLoading();
    }

    public void cancelLoadingProgressDialog() {
        dismiss();
    }

    public void setLoadingText(String text) {
        tipTextView.setText(text);
    }

    public void setTipText(String text) {
        tipTextView.setText(text);
    }

    public void setMsgText(String text) {
        tipTextView.setText(text);
    }

    public void setMessage(String text) {
        tipTextView.setText(text);
    }

    /** Replaces the spinner with a still icon (done, fail). */
    public void setTipIcon(int resId) {
        imageView.clearAnimation();
        imageView.setImageResource(resId);
    }

    public void setImageView(int resId) {
        setTipIcon(resId);
    }

    /** 通知对话框 */
    public void showMessage(Context context, String message) {
        new AlertDialog.Builder(context).setTitle("通知").setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }
}
