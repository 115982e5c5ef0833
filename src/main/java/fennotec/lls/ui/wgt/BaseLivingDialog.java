package fennotec.lls.ui.wgt;

import android.content.Context;

/**
 * 直播/活动提示框: the same title, message and buttons as BaseTwoDialog, for one-button notices.
 * The buttons call their listeners with which 0 (first) and 1 (second); the listeners dismiss.
 */
public class BaseLivingDialog extends BaseTwoDialog {

    public BaseLivingDialog(Context context) {
        super(context);
    }

    public static BaseLivingDialog getDialog(Context context, CharSequence title,
                                     CharSequence msg) {
        return getDialog(context, title, msg, null, null, null, null);
    }

    public static BaseLivingDialog getDialog(Context context, CharSequence title,
                                     CharSequence msg, CharSequence button1,
                                     final OnClickListener onClickListener1) {
        return getDialog(context, title, msg, button1, onClickListener1, null, null);
    }

    public static BaseLivingDialog getDialog(Context context, CharSequence title,
                                     CharSequence msg, CharSequence button1,
                                     final OnClickListener onClickListener1,
                                     CharSequence button2,
                                     final OnClickListener onClickListener2) {
        BaseLivingDialog dialog = new BaseLivingDialog(context);
        if (dialog.titleAndMessageIsExist(title, msg)) {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        }
        if (dialog.buttonIsExist(button1, onClickListener1, button2, onClickListener2)) {
            dialog.setButton1(button1, onClickListener1);
            dialog.setButton2(button2, onClickListener2);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
