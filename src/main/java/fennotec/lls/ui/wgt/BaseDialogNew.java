package fennotec.lls.ui.wgt;

import android.content.Context;

/**
 * 通用提示框: title, message and up to two buttons (layout dialog_two_util).
 * The buttons call their listeners with which 0 (first) and 1 (second); the listeners dismiss.
 */
public class BaseDialogNew extends BaseTwoDialog {

    public BaseDialogNew(Context context) {
        super(context);
    }

    public static BaseDialogNew getDialog(Context context, CharSequence title,
                                     CharSequence msg) {
        return getDialog(context, title, msg, null, null, null, null);
    }

    public static BaseDialogNew getDialog(Context context, CharSequence title,
                                     CharSequence msg, CharSequence button1,
                                     final OnClickListener onClickListener1) {
        return getDialog(context, title, msg, button1, onClickListener1, null, null);
    }

    public static BaseDialogNew getDialog(Context context, CharSequence title,
                                     CharSequence msg, CharSequence button1,
                                     final OnClickListener onClickListener1,
                                     CharSequence button2,
                                     final OnClickListener onClickListener2) {
        BaseDialogNew dialog = new BaseDialogNew(context);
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
