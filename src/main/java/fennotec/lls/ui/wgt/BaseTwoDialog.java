/*
 * Builds a full-screen dialog with an optional title, message, swappable content area and up to
 * two buttons, and passes button taps on to DialogInterface listeners. The constructor inflates
 * the fixed layout and wires both buttons before any setter runs, so the setters can assume the
 * views exist. The static getDialog overloads build a fresh instance, fill in whichever parts were
 * given, and return it. Each call replaces the instance held in the shared static field.
 */
package fennotec.lls.ui.wgt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

@NBSInstrumented
public class BaseTwoDialog extends Dialog implements View.OnClickListener {
    private LinearLayout mLayoutContent;
    private Context mContext;
    // mLayoutBottom包含mBtnButton1和mBtnButton2
    private LinearLayout mLayoutBottom;
    private TextView titleView;
    private RelativeLayout mRlTitle;
    private TextView mMsg;
    private Button mBtnButton1;
    private Button mBtnButton2;
    private DialogInterface.OnClickListener mOnClickListener1;
    private DialogInterface.OnClickListener mOnClickListener2;

    /**
     * Holds the instance built by the latest getDialog call and is overwritten on every call.
     */
    private static BaseTwoDialog mBaseDialog;

    public BaseTwoDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        // Order matters: setContentView must run before initViews, because findViewById finds
        // nothing until the layout is set, and initEvents uses the buttons that initViews looked
        // up.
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
     * 动态设置对话框的内容
     *
     * @param layoutResID 动态添加布局的资源id
     */
    public void setDialogContentView(int layoutResID) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied and
        // addView falls back to the container's default LinearLayout params; earlier content is
        // removed first, so the area holds one view at a time.
        View contentView = LayoutInflater.from(mContext).inflate(
                layoutResID, null);
        if (mLayoutContent.getChildCount() > 0) {
            mLayoutContent.removeAllViews();
        }
        mLayoutContent.addView(contentView);
    }

    public void setDialogContentView(int layoutResID,
                                     LinearLayout.LayoutParams params) {
        // Same as the one-argument form, except the caller's params decide the added view's size
        // and margins.
        View contentView = LayoutInflater.from(mContext).inflate(
                layoutResID, null);
        if (mLayoutContent.getChildCount() > 0) {
            mLayoutContent.removeAllViews();
        }
        mLayoutContent.addView(contentView, params);
    }

    public static BaseTwoDialog getDialog(Context context, CharSequence title,
                                          CharSequence msg) {
        // Passing null for every button makes buttonIsExist hide the bottom bar.
        return getDialog(context, title, msg, null, null, null, null);
    }

    public static BaseTwoDialog getDialog(Context context, CharSequence title,
                                          CharSequence msg, CharSequence button1,
                                          final OnClickListener onClickListener1) {
        return getDialog(context, title, msg, button1, onClickListener1, null,
                null);
    }

    public static BaseTwoDialog getDialog(Context context, CharSequence title,
                                          CharSequence msg, CharSequence button1,
                                          final OnClickListener onClickListener1,
                                          CharSequence button2,
                                          final OnClickListener onClickListener2) {

        mBaseDialog = new BaseTwoDialog(context);

        // Both setters run when either part is given, so a null title or message gets hidden; if
        // both are null neither setter runs and the views keep their layout defaults.
        if (mBaseDialog.titleAndMessageIsExist(title, msg)) {
            mBaseDialog.setTitle(title);
            mBaseDialog.setMessage(msg);
        }

        // When at least one text/listener pair is complete, both button setters run and each hides
        // its own button unless it got both text and listener, e.g. button1 with a null listener
        // plus a full button2 shows only button2.
        if (mBaseDialog.buttonIsExist(button1, onClickListener1, button2,
                onClickListener2)) {
            mBaseDialog.setButton1(button1, onClickListener1);
            mBaseDialog.setButton2(button2, onClickListener2);
        }

        mBaseDialog.setCancelable(true);
        mBaseDialog.setCanceledOnTouchOutside(true);

        return mBaseDialog;
    }

    /**
     * Besides returning the flag, shows the bottom bar when at least one button has both text and
     * listener and hides it otherwise.
     */
    public boolean buttonIsExist(CharSequence button1,
                                 final OnClickListener onClickListener1,
                                 CharSequence button2,
                                 final OnClickListener onClickListener2) {
        if ((button1 != null && onClickListener1 != null)
                || (button2 != null && onClickListener2 != null)) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            return true;
        } else {
            mLayoutBottom.setVisibility(View.GONE);
            return false;
        }

    }

    public boolean titleAndMessageIsExist(CharSequence title,
                                          CharSequence msg) {
        return title != null || msg != null;
    }

    /**
     * Set the dialog title
     */
    @Override
    public void setTitle(CharSequence title) {
        // A null title hides the whole title row.
        if (title != null) {
            mRlTitle.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            mRlTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Set the dialog message
     */
    public void setMessage(CharSequence message) {
        if (message != null) {
            mMsg.setVisibility(View.VISIBLE);
            mMsg.setText(message);
        } else {
            mMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Set the dialog button1
     */
    public void setButton1(CharSequence text,
                           DialogInterface.OnClickListener listener) {
        // Text and listener are both required; with either missing the button is hidden and any
        // earlier listener stays stored, though the hidden button cannot be tapped.
        if (text != null && listener != null) {
            // Showing a button also turns the content area white and makes the bottom bar visible,
            // even when called directly without buttonIsExist.
            mLayoutContent.setBackgroundResource(R.color.white);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mBtnButton1.setVisibility(View.VISIBLE);
            mBtnButton1.setText(text);
            mOnClickListener1 = listener;
        } else {
            mBtnButton1.setVisibility(View.GONE);
        }
    }

    /**
     * Set the dialog button2
     */
    public void setButton2(CharSequence text,
                           DialogInterface.OnClickListener listener) {
        // Same rules as setButton1, applied to the second button.
        if (text != null && listener != null) {
            mLayoutContent.setBackgroundResource(R.color.white);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mBtnButton2.setVisibility(View.VISIBLE);
            mBtnButton2.setText(text);
            mOnClickListener2 = listener;
        } else {
            mBtnButton2.setVisibility(View.GONE);
        }
    }

    /**
     * Set the dialog button1 background
     */
    public void setButton1Background(int background) {
        // Takes a drawable or color resource id, not a color value.
        mBtnButton1.setBackgroundResource(background);
    }

    /**
     * Set the dialog button2 background
     */
    public void setButton2Background(int background) {
        mBtnButton2.setBackgroundResource(background);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the handling and must stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Button1 reports which = 0 and button2 which = 1; the dialog is not dismissed here, so a
        // listener that should close it must do so itself. Taps on other ids fall through, which
        // lets subclasses route their own views through this method.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (mOnClickListener1 != null) {
                    mOnClickListener1.onClick(this, 0);
                }
                break;

            case R.id.btn_positive:
                if (mOnClickListener2 != null) {
                    mOnClickListener2.onClick(this, 1);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
