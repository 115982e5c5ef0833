/*
 * Shows a full-screen dialog with three text views, a first, a second and a cancel entry, and lets
 * each carry a label and its own DialogInterface listener. The constructor inflates the layout,
 * looks up the three views and registers the dialog itself as their click handler. Setters later
 * fill in labels and listeners, either one at a time or all at once through setViewTextValue. A
 * tap reaches onClick, which forwards to the listener stored for that view with index 0, 1 or 2.
 * These indices match the array positions used by setViewTextValue, so one shared listener can
 * switch on them.
 */
package fennotec.lls.ui.wgt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

@NBSInstrumented
public class BaseFirstDialog extends Dialog implements View.OnClickListener {
    /**
     * Looked up once in findView. initListener and every setter dereference them, so findView has
     * to run first in the constructor.
     */
    private TextView dtv_first_tv1, dtv_first_tv2, dtv_first_cancel;
    /**
     * Stays null until setFirstTextValue or setViewTextValue assigns it; while null, taps on the
     * first view are ignored.
     */
    private DialogInterface.OnClickListener mFirstTextViewListener;
    private DialogInterface.OnClickListener mSecTextViewListener;
    private DialogInterface.OnClickListener mCancelTextViewListener;


    public BaseFirstDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.d_first_base);
        findView();
        initListener();
        // initView runs last and has an empty body. Any setup placed there can rely on the views
        // already being found and wired.
        initView();
    }

    private void findView() {
        dtv_first_tv1 = (TextView) findViewById(R.id.dtv_first_tv1);
        dtv_first_tv2 = (TextView) findViewById(R.id.dtv_first_tv2);
        dtv_first_cancel = (TextView) findViewById(R.id.dtv_first_cancel);
    }

    private void initListener() {
        dtv_first_tv1.setOnClickListener(this);
        dtv_first_tv2.setOnClickListener(this);
        dtv_first_cancel.setOnClickListener(this);
    }

    private void initView() {
    }

    /**
     * Also forces the view visible, so a view hidden in the layout appears once it is labelled. A
     * null listener keeps the label but leaves the view inert to taps.
     */
    public void setFirstTextValue(String textValue, DialogInterface.OnClickListener listener) {
        dtv_first_tv1.setText(textValue);
        dtv_first_tv1.setVisibility(View.VISIBLE);
        mFirstTextViewListener = listener;
    }

    public String getFirstTextValue() {
        return dtv_first_tv1.getText().toString();
    }

    /**
     * Same pattern as setFirstTextValue, for the second view; its listener receives index 1.
     */
    public void setSecTextValue(String textValue, DialogInterface.OnClickListener listener) {
        dtv_first_tv2.setText(textValue);
        dtv_first_tv2.setVisibility(View.VISIBLE);
        mSecTextViewListener = listener;
    }

    public String getSecTextValue() {
        return dtv_first_tv2.getText().toString();
    }

    /**
     * Same pattern for the cancel view; its listener receives index 2. Nothing here dismisses the
     * dialog.
     */
    public void setCancelTextValue(String textValue, DialogInterface.OnClickListener listener) {
        dtv_first_cancel.setText(textValue);
        dtv_first_cancel.setVisibility(View.VISIBLE);
        mCancelTextViewListener = listener;
    }

    public String getCancelTextValue() {
        return dtv_first_cancel.getText().toString();
    }

    /**
     * @param textValueArr 传数值的是几，设置值的键值就是几
     * @FirstDialog.setViewTextValue(new String[]{"aa", "bb", "cc"},
     * new DialogInterface.OnClickListener() {
     * @Override public void onClick(DialogInterface dialog, int which) {
     * switch(which) {
     * case 0:
     * break;
     * case 1:
     * break;
     * case 2:
     * break;
     * }
     * }
     * });
     */
    public void setViewTextValue(String[] textValueArr, DialogInterface.OnClickListener listener) {
        // An empty array returns with nothing changed. Otherwise the loop sends entry i to the
        // setter for slot i, all with the same listener, and entries past index 2 fall to default
        // and are dropped. Example: {"aa", "bb"} labels the first two views and leaves the cancel
        // view as the layout defines it.
        if (textValueArr.length == 0) {
            return;
        } else {
            for (int i = 0; i < textValueArr.length; i++) {
                switch (i) {
                    case 0:
                        setFirstTextValue(textValueArr[0], listener);
                        break;
                    case 1:
                        setSecTextValue(textValueArr[1], listener);
                        break;
                    case 2:
                        setCancelTextValue(textValueArr[2], listener);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls of the instrumentation library bracket the whole switch, so any
        // listener work happens between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each branch passes this dialog and a fixed index: 0 for the first view, 1 for the second
        // and 2 for cancel. The dialog is not dismissed here, so a listener must call dismiss
        // itself if it wants the dialog to close.
        switch (v.getId()) {
            case R.id.dtv_first_tv1:
                if (mFirstTextViewListener != null) {
                    mFirstTextViewListener.onClick(this, 0);
                }
                break;
            case R.id.dtv_first_tv2:
                if (mSecTextViewListener != null) {
                    mSecTextViewListener.onClick(this, 1);
                }
                break;
            case R.id.dtv_first_cancel:
                if (mCancelTextViewListener != null) {
                    mCancelTextViewListener.onClick(this, 2);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
