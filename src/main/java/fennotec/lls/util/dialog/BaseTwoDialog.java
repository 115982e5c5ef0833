/*
 * Builds a full-screen themed dialog with a title bar, a message, a swappable content area and up
 * to two buttons, like the four-variant dialog but on its own layout and with a white content
 * background once a button is set. The constructor records each new instance in a shared static
 * field before inflating the layout. The seven-argument getDialog routes its arguments through
 * titleAndMessageIsExist and buttonIsExist, which decide whether the title, message and button
 * setters run at all. Button clicks reach only listeners that a button setter accepted.
 */
package fennotec.lls.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
public class BaseTwoDialog extends Dialog implements View.OnClickListener {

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
     * Static, so one reference is shared by every caller and outlives any single dialog.
     */
    private static BaseTwoDialog mBaseDialog;

    public BaseTwoDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        // the most recently built dialog, also when a subclass builds it
        mBaseDialog = this;
        // Must come before initViews, whose findViewById calls search this content view.
        setContentView(R.layout.dialog_two_util);
        initViews();
        initEvents();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initEvents() {
        mBtnButton1.setOnClickListener(this);
        mBtnButton2.setOnClickListener(this);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_title);
        mMsg = (TextView) findViewById(R.id.dialog_msg);
        mLayoutBottom = (LinearLayout) findViewById(R.id.dialog_layout_bottom);
        mBtnButton1 = (Button) findViewById(R.id.btn_cancel);
        mBtnButton2 = (Button) findViewById(R.id.btn_positive);
        mLayoutContent = (LinearLayout) findViewById(R.id.dialog_layout_content);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_dilog_title);
    }

    /**
     * Inflates without a parent, so the root's own layout attributes are dropped; the overload
     * below applies explicit params. Old children are cleared so only one custom view remains.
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
     * Message-only variant: with both button pairs null, buttonIsExist hides the bottom bar and no
     * button setter runs.
     */
    public static BaseTwoDialog getDialog(Context context, CharSequence title,
                                          CharSequence message) {
        return BaseTwoDialog.getDialog(context, title, message, null, null, null, null);
    }

    /**
     * One-button variant routed to the cancel-id button; button 2 gets null text, so setButton2
     * hides it whenever button 1's pair is complete.
     */
    public static BaseTwoDialog getDialog(Context context, CharSequence title,
                                          CharSequence message, CharSequence button1, DialogInterface.OnClickListener onClickListener) {
        return BaseTwoDialog.getDialog(context, title, message, button1, onClickListener, null, null);
    }

    /**
     * Each call builds a new dialog and overwrites the shared static field; onClick passes the
     * clicked dialog to listeners. Unlike BaseFourDialog, once either title or message is non-null
     * both setters run, so a null one is hidden explicitly.
     */
    public static BaseTwoDialog getDialog(Context context, CharSequence title,
                                          CharSequence message,
                                          CharSequence button1, DialogInterface.OnClickListener onClickListener1,
                                          CharSequence button2, DialogInterface.OnClickListener onClickListener2) {
        mBaseDialog = new BaseTwoDialog(context);
        // Example: title "T" with a null message runs setTitle("T"), which shows the bar, and
        // setMessage(null), which hides the message. With both null neither setter runs, and the
        // views keep the layout's defaults.
        if (mBaseDialog.titleAndMessageIsExist(title, message)) {
            mBaseDialog.setTitle(title);
            mBaseDialog.setMessage(message);
        }
        // Example: ("OK", l, null, null) makes buttonIsExist show the bar and return true;
        // setButton1 then shows button 1 while setButton2 hides button 2. With no complete pair
        // the bar is hidden and neither setter runs.
        if (mBaseDialog.buttonIsExist(button1, onClickListener1, button2, onClickListener2)) {
            mBaseDialog.setButton1(button1, onClickListener1);
            mBaseDialog.setButton2(button2, onClickListener2);
        }
        mBaseDialog.setCancelable(true);
        mBaseDialog.setCanceledOnTouchOutside(true);
        return mBaseDialog;
    }

    /**
     * True when at least one text-and-listener pair is fully non-null; the call also sets the
     * bottom bar's visibility, so it has an effect even if its result is ignored.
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

    public boolean titleAndMessageIsExist(CharSequence title, CharSequence message) {
        if (title != null || message != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(CharSequence text) {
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
     * Acts only on a complete pair: it paints the content area white, shows the bar and the
     * button, and stores the listener. An incomplete pair hides just this button and keeps any
     * listener stored earlier.
     */
    public void setButton1(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        if (text != null && (onClickListener != null)) {
            mLayoutContent.setBackgroundResource(R.color.white);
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
            mLayoutContent.setBackgroundResource(R.color.white);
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
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.btn_cancel:
			if (mOnClickListener1 != null) {
					// Listeners get 0 for cancel and 1 for positive, along with this dialog
					// instance.
					mOnClickListener1.onClick(this, 0);
			}
			break;
		case R.id.btn_positive:
			if (mOnClickListener2 != null) {
					mOnClickListener2.onClick(this, 1);
			}
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
