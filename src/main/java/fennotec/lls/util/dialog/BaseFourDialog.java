/*
 * Builds a full-screen themed dialog with an optional title bar, a message line, a swappable
 * content area and up to two text buttons on a bottom bar. The constructor inflates the fixed
 * layout and looks up every view before any setter can run. The static getDialog factories create
 * a fresh instance, fill it through the setters and keep it in a shared static field. Each button
 * forwards clicks to the listener stored by its setter, so a listener fires only after setButton1
 * or setButton2 accepted both its text and its listener.
 */
package fennotec.lls.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

@NBSInstrumented
public class BaseFourDialog extends Dialog implements View.OnClickListener {

    /**
     * Used only to get a LayoutInflater for replacement content views in setDialogContentView.
     */
    private Context mContext;
    private TextView titleView;
    private TextView mMsg;
    private Button mBtnButton1;
    private Button mBtnButton2;
    private DialogInterface.OnClickListener mOnClickListener1;
    private DialogInterface.OnClickListener mOnClickListener2;
    private LinearLayout mLayoutBottom;
    private LinearLayout mLayoutContent;
    private RelativeLayout mRlTitle;
    /**
     * Written only by the seven-argument getDialog, so it holds the last dialog built there and
     * not dialogs created directly with the constructor.
     */
    private static BaseFourDialog mBaseDialog;

    public BaseFourDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        // Must come before initViews, because findViewById searches this content view and would
        // find nothing before it is set.
        setContentView(R.layout.dialog_four_util);
        initViews();
        initEvents();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Both buttons always get this dialog as their click listener; whether a click does anything
     * depends on the listener fields filled by the button setters.
     */
    private void initEvents() {
        mBtnButton1.setOnClickListener(this);
        mBtnButton2.setOnClickListener(this);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_title);
        mMsg = (TextView) findViewById(R.id.tvd_four_message);
        mLayoutBottom = (LinearLayout) findViewById(R.id.dialog_layout_bottom);
        mBtnButton1 = (Button) findViewById(R.id.bd_four_cancel);
        mBtnButton2 = (Button) findViewById(R.id.bd_four_positive);
        mLayoutContent = (LinearLayout) findViewById(R.id.dialog_layout_content);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_dilog_title);
    }

    /**
     * Inflating with no parent means the resource root's own layout attributes are not applied,
     * and the overload below takes explicit params instead. Existing children are removed first,
     * so the content area holds only the new view.
     */
    public void setDialogContentView(int resource) {
        View v = LayoutInflater.from(mContext).inflate(resource, null);
        if (mLayoutContent.getChildCount() > 0)
            mLayoutContent.removeAllViews();
        mLayoutContent.addView(v);
    }

    public void setDialogContentView(int resource, LinearLayout.LayoutParams params) {
        View v = LayoutInflater.from(mContext).inflate(resource, null);
        if (mLayoutContent.getChildCount() > 0)
            mLayoutContent.removeAllViews();
        mLayoutContent.addView(v, params);
    }

    /**
     * Message-only variant: both button texts are null, so neither button setter runs and both
     * buttons keep the layout's default state.
     */
    public static BaseFourDialog getDialog(Context context, CharSequence title,
                                          CharSequence message) {
        return BaseFourDialog.getDialog(context, title, message, null, null, null, null);
    }

    /**
     * One-button variant: the text and listener go to button 1, the view with id bd_four_cancel,
     * and button 2 is left untouched.
     */
    public static BaseFourDialog getDialog(Context context, CharSequence title,
                                          CharSequence message, CharSequence button1, DialogInterface.OnClickListener onClickListener) {
        return BaseFourDialog.getDialog(context, title, message, button1, onClickListener, null, null);
    }

    /**
     * Each call builds a new dialog and stores it in the shared static field. Button clicks pass
     * the dialog whose button was clicked to the listeners. Empty or null title and message are
     * skipped, which leaves their views in the
     * layout's default state.
     */
    public static BaseFourDialog getDialog(Context context, CharSequence title,
                                          CharSequence message,
                                          CharSequence button1, DialogInterface.OnClickListener onClickListener1,
                                          CharSequence button2, DialogInterface.OnClickListener onClickListener2) {
        mBaseDialog = new BaseFourDialog(context);
        // TextUtils.isEmpty treats null and an empty string alike, so from here setTitle only ever
        // gets non-empty text.
        if (!TextUtils.isEmpty(title))
            mBaseDialog.setTitle(title);
        if (!TextUtils.isEmpty(message))
            mBaseDialog.setMessage(message);
        // Only null text skips the setter; non-null text with a null listener still calls
        // setButton1, which then hides that button.
        if (button1 != null)
            mBaseDialog.setButton1(button1, onClickListener1);
        if (button2 != null)
            mBaseDialog.setButton2(button2, onClickListener2);
        mBaseDialog.setCancelable(true);
        mBaseDialog.setCanceledOnTouchOutside(true);
        return mBaseDialog;
    }

    /**
     * Returns true when at least one text-and-listener pair is fully non-null, and sets the bottom
     * bar's visibility to match. Example: ("OK", null, "Go", l) returns true because the second
     * pair is complete.
     */
    public boolean buttonIsExist(CharSequence button1, DialogInterface.OnClickListener onClickListener1,
                                 CharSequence button2, DialogInterface.OnClickListener onClickListener2) {
        if ((button1 == null || onClickListener1 == null) && (button2 == null || onClickListener2 == null)) {
            mLayoutBottom.setVisibility(View.GONE);
            return false;
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * An empty string counts as present here, unlike the isEmpty checks in getDialog.
     */
    public boolean titleAndMessageIsExist(CharSequence title, CharSequence message) {
        if (title != null || message != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(CharSequence text) {
        // Null hides both the title text and its enclosing bar; non-null text shows the bar and
        // sets the text.
        if (text != null) {
            mRlTitle.setVisibility(View.VISIBLE);
            titleView.setText(text);
        } else {
            titleView.setVisibility(View.GONE);
            mRlTitle.setVisibility(View.GONE);
        }

    }

    public void setMessage(CharSequence text) {
        if (text != null) {
            mMsg.setVisibility(View.VISIBLE);
            mMsg.setText(text);
        } else {
            mMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when both text and listener are non-null: it tints the content area with
     * transparent_white, shows the bottom bar and this button, and stores the listener for
     * onClick. Otherwise it only hides this button, leaving the bar and any earlier stored
     * listener as they were.
     */
    public void setButton1(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        if (text != null && (onClickListener != null)) {
            mLayoutContent.setBackgroundResource(R.color.transparent_white);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mBtnButton1.setVisibility(View.VISIBLE);
            mBtnButton1.setText(text);
            mOnClickListener1 = onClickListener;
        } else {
            mBtnButton1.setVisibility(View.GONE);

        }
    }

    public void setButton2(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        if (text != null && (onClickListener != null)) {
            mLayoutContent.setBackgroundResource(R.color.transparent_white);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mBtnButton2.setVisibility(View.VISIBLE);
            mBtnButton2.setText(text);
            mOnClickListener2 = onClickListener;
        } else {
            mBtnButton2.setVisibility(View.GONE);

        }
    }

    public void setButton1Background(int id) {
        mBtnButton1.setBackgroundResource(id);
    }

    public void setButton2Background(int id) {
        mBtnButton2.setBackgroundResource(id);
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter call pairs with the exit call after the switch, and both cases
        // break so that the exit is reached.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bd_four_cancel:
                if (mOnClickListener1 != null) {
					// Button 1 reports which 0 and button 2 reports 1. These are not the
					// DialogInterface BUTTON_* constants. The dialog passed is this
					// instance.
					mOnClickListener1.onClick(this, 0);
                }
                break;
            case R.id.bd_four_positive:
                if (mOnClickListener2 != null) {
					mOnClickListener2.onClick(this, 1);
                }
                break;
        }
		NBSEventTraceEngine.onClickEventExit();
    }
}
