/*
 * Builds the app's dialogs for a FragmentActivity and sizes most of them to the screen before
 * handing them back. Each method creates a new dialog or dialog fragment and reads the default
 * display's width from the activity's WindowManager. For most dialogs it then writes 90% of that
 * width into the window's layout attributes. Only showBaseSimpleDialog and showBaseDialogFragment
 * call show() themselves; the others return the dialog without calling it. The class keeps no
 * state, so any instance, including one from getInstance, behaves the same.
 */
package fennotec.lls.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.wgt.BaseDialogFragment;
import fennotec.lls.ui.wgt.BaseDialogNew;
import fennotec.lls.ui.wgt.BaseLivingDialog;
import fennotec.lls.ui.wgt.dialog.BaseFirstDialog;
import fennotec.lls.ui.wgt.dialog.BaseFiveDialog;
import fennotec.lls.ui.wgt.dialog.BaseFourDialog;
import fennotec.lls.ui.wgt.dialog.BaseSimpleDialog;
import fennotec.lls.ui.wgt.dialog.BaseThreeDialog;
import fennotec.lls.ui.wgt.dialog.DialogFBSetting;
import fennotec.lls.ui.wgt.dialog.DialogFlowBagPay;

public class DialogUtils {

    private DialogUtils dialogUtils ;
    /**
     * Returns a new instance on every call rather than a cached one, which here is equivalent to
     * new DialogUtils().
     */
    public static DialogUtils getInstance(){
         return new DialogUtils();
    }

    /**
     * Builds a one-button message dialog whose confirm button only dismisses it, then widens its
     * window to 90% of the screen width.
     */
    public BaseDialogNew showDialog(FragmentActivity fragmentActivity, String title, String msg) {

        final BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(fragmentActivity, title, msg, "确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        WindowManager windowManager = fragmentActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The window is resized by read-modify-write: changing lp has no effect until
        // setAttributes pushes it back. For example, a 1080-pixel display gives 972, and the int
        // cast truncates, so 1081 (972.9) also gives 972.
        WindowManager.LayoutParams lp = mBaseDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        mBaseDialog.getWindow().setAttributes(lp);
        return mBaseDialog;
    }
    /**
     * Same construction and 90% sizing as showDialog but through BaseLivingDialog; its single
     * button also only dismisses.
     */
    public BaseLivingDialog showSimpleDialog(FragmentActivity fragmentActivity, String title, String msg) {

        final BaseLivingDialog mBaseDialog = BaseLivingDialog.getDialog(fragmentActivity, title, msg, "确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        WindowManager windowManager = fragmentActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mBaseDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        mBaseDialog.getWindow().setAttributes(lp);
        return mBaseDialog;
    }

    /**
     * The context builds the dialog, while the activity only supplies the display width. Returns
     * null when content is null or empty, since TextUtils.isEmpty covers both, so callers must
     * check before showing.
     */
    public BaseThreeDialog showThreeDialog(FragmentActivity fragmentActivity,
                                           Context context ,
                                           String content) {
        BaseThreeDialog baseThreeDialog = null;
        if(TextUtils.isEmpty(content)){
            return baseThreeDialog;
        }

        baseThreeDialog = new BaseThreeDialog(context);
        WindowManager windowManager = fragmentActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = baseThreeDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        baseThreeDialog.getWindow().setAttributes(lp);
        baseThreeDialog.setMessage(content);
        return baseThreeDialog;
    }

    /**
     * Takes the wallet activity itself rather than any FragmentActivity and passes it with the
     * value straight to the dialog's constructor; the activity also supplies the display width.
     */
    public DialogFlowBagPay showDialogFlowBagPay(FBWalletAty walletAty, Context context, int value) {
        DialogFlowBagPay dialogFlowBagPay = new DialogFlowBagPay(walletAty, context, value);
        WindowManager windowManager = walletAty.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogFlowBagPay.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        dialogFlowBagPay.getWindow().setAttributes(lp);
        return dialogFlowBagPay;
    }

    /**
     * Mirrors showDialogFlowBagPay for DialogFBSetting: the constructor receives the activity,
     * context and value, and the window is then set to 90% width.
     */
    public DialogFBSetting showDialogFBSetPwd(FragmentActivity fragmentActivity, Context context, int value) {
        DialogFBSetting dialogFBSetPwd = new DialogFBSetting(fragmentActivity, context, value);

        WindowManager windowManager = fragmentActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogFBSetPwd.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        dialogFBSetPwd.getWindow().setAttributes(lp);
        return dialogFBSetPwd;
    }
    /**
     * Two-button dialog with a cancel label first and a confirm-delete label second; both
     * listeners here only dismiss it.
     */
    public BaseFourDialog showFourDialog(FragmentActivity fragmentActivity,
                                         String title,
                                         String msg){
        final BaseFourDialog mBaseFourDialog = BaseFourDialog.getDialog(fragmentActivity, title, msg, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }},"确认删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        WindowManager windowManager = fragmentActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mBaseFourDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        mBaseFourDialog.getWindow().setAttributes(lp);
        // Applied after sizing, so a touch outside the window no longer dismisses the dialog; it
        // has to be closed another way, such as one of its buttons.
        mBaseFourDialog.setCanceledOnTouchOutside(false);
        return mBaseFourDialog;
    }
    /**
     * Same setup as showFourDialog but built through BaseFiveDialog: identical labels,
     * dismiss-only listeners, 90% width and no dismissal on outside touches.
     */
    public BaseFiveDialog showFiveDialog(FragmentActivity fragmentActivity, String title, String msg){

            final BaseFiveDialog mBaseFiveDialog = BaseFiveDialog.getDialog(fragmentActivity, title, msg, "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }},"确认删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            WindowManager windowManager = fragmentActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = mBaseFiveDialog.getWindow().getAttributes();
            lp.width = (int) (display.getWidth() * 0.9);
            mBaseFiveDialog.getWindow().setAttributes(lp);
            mBaseFiveDialog.setCanceledOnTouchOutside(false);
        return mBaseFiveDialog;
    }
    /**从底部弹出的Dialog*/
    public BaseFirstDialog getBaseFirstDialog(FragmentActivity fragmentActivity){
        // Creates a dialog anchored to the bottom of the screen with the DialogStyle window
        // animations and returns it without showing it.
        final BaseFirstDialog baseFirstDialog = new BaseFirstDialog(fragmentActivity);
        Window window = baseFirstDialog.getWindow();

        WindowManager windowManager = fragmentActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
       WindowManager.LayoutParams lp = baseFirstDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        // Gravity and animations are set on the window before any show(), so they apply from the
        // first time the dialog appears.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        return baseFirstDialog;
    }
    public void showBaseSimpleDialog(FragmentActivity fragmentActivity,String content){
        // Content is set before show() so the dialog opens with it. This builder returns nothing,
        // so the caller holds no reference with which to dismiss it.
        final BaseSimpleDialog baseSimpleDialog = new BaseSimpleDialog(fragmentActivity);
        baseSimpleDialog.setmContent(content);
        Window window = baseSimpleDialog.getWindow();
        WindowManager windowManager = fragmentActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = baseSimpleDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        // The dialog is centred and uses the Theme_Light_SimpleDialog animations; show() comes
        // last so these window settings apply from its first appearance.
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.Theme_Light_SimpleDialog);
        baseSimpleDialog.show();
    }
    /**
     * Creates a fresh fragment on every call and shows it through the activity's support
     * FragmentManager under tag, which lets it be looked up later with findFragmentByTag. Calling
     * twice with the same tag adds a second fragment.
     */
    public void showBaseDialogFragment(FragmentActivity parentAty,String tag){
        BaseDialogFragment dialogFragment = new BaseDialogFragment();
        dialogFragment.show(parentAty.getSupportFragmentManager(), tag);
    }
    /**
     * Returns a new, unshown fragment, leaving its configuration, the FragmentManager and the tag
     * to the caller.
     */
    public BaseDialogFragment getBaseDialogFragment(){
            BaseDialogFragment mDFragment = new BaseDialogFragment();
            return mDFragment;
    }
}
