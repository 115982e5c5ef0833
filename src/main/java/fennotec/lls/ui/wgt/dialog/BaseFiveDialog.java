/*
 * A general-purpose full-screen dialog with a title row, a message, a replaceable content area and
 * up to two bottom buttons, each bound to its own DialogInterface listener. Callers either
 * construct it directly or use the getDialog overloads. Those overloads delegate to the
 * seven-argument version, which builds a new dialog, applies a non-empty title and message, wires
 * the buttons it was given and makes the dialog cancellable. Button taps reach onClick, which
 * forwards to the stored listener with index 0 for the first button and 1 for the second. The
 * dialog built most recently is also kept in a static field.
 */
package fennotec.lls.ui.wgt.dialog;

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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

/**
 * 通用dialog
 */
@NBSInstrumented
public class BaseFiveDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so setDialogContentView can inflate layouts with the dialog's own context.
     */
    private Context mContext;
    /**
     * Overwritten by every call to the seven-argument getDialog, so it holds the last dialog
     * built, not one shared instance.
     */
    private static BaseFiveDialog mBaseDialog;
    /**
     * mBtnButton1 is the view with id bd_five_cancel and mBtnButton2 the view with id
     * bd_five_positive; onClick maps them to indices 0 and 1.
     */
    private Button mBtnButton1, mBtnButton2;
    private LinearLayout mLayoutBottom;
    private TextView titleView;
    private TextView mMsg;
    private LinearLayout mLayoutContent;
    private RelativeLayout mRlTitle;

    /**
     * Assigned only when setButton1 or setButton2 receives both text and a listener. While a field
     * is null, taps on the matching button are ignored.
     */
    private DialogInterface.OnClickListener mOnClickListener1;
    private DialogInterface.OnClickListener mOnClickListener2;

    public BaseFiveDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);//全屏
        this.mContext = context;
        setContentView(R.layout.dialog_five_util);
        // initViews must precede initEvents, because initEvents registers the click handler on the
        // buttons that initViews finds.
        initViews();
        initEvents();
        // Cancellable by back press and by an outside touch from the start. getDialog sets the
        // same flags again, so a caller who wants otherwise must change them after getDialog
        // returns.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        mBtnButton1.setOnClickListener(this);
        mBtnButton2.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_title);
        mMsg = (TextView) findViewById(R.id.tvd_four_message);
        mLayoutBottom = (LinearLayout) findViewById(R.id.dialog_layout_bottom);
        mBtnButton1 = (Button) findViewById(R.id.bd_five_cancel);
        mBtnButton2 = (Button) findViewById(R.id.bd_five_positive);
        mLayoutContent = (LinearLayout) findViewById(R.id.dialog_layout_content);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_dilog_title);
    }


    /**
     * 设置dialog中间部分的view
     *
     * @param resource
     */
    public void setDialogContentView(int resource) {
        // The layout is inflated with a null root, so its root layout attributes are not applied.
        // addView then uses the LinearLayout's default params; use the two-argument overload to
        // control size.
        View v = LayoutInflater.from(mContext).inflate(resource, null);
        // Existing children are removed first, so the content area holds only the layout set most
        // recently. The check just skips the removal when the area is already empty.
        if (mLayoutContent.getChildCount() > 0) {
            mLayoutContent.removeAllViews();
        }
        mLayoutContent.addView(v);
    }

    /**
     * 设置dialog中间部分的view
     *
     * @param resource
     */
    public void setDialogContentView(int resource, LinearLayout.LayoutParams params) {
        // Same replace-then-add sequence as the overload above, but the given params size the new
        // view inside the content area.
        View v = LayoutInflater.from(mContext).inflate(resource, null);
        if (mLayoutContent.getChildCount() > 0) {
            mLayoutContent.removeAllViews();
        }
        mLayoutContent.addView(v, params);
    }

    /**
     * 获取dialog对象
     *
     * @param context
     * @param title
     * @param message
     * @return
     */
    public static BaseFiveDialog getDialog(Context context, CharSequence title, CharSequence message) {
        // Delegates with every button argument null, so the result has no buttons wired.
        return getDialog(context, title, message, null, null, null, null);
    }

    /**
     * 获取dialog对象
     *
     * @param context
     * @param title
     * @param message
     * @param button1
     * @param listener1
     * @return
     */
    public static BaseFiveDialog getDialog(Context context, CharSequence title, CharSequence message, CharSequence button1,
                                            DialogInterface.OnClickListener listener1) {
        // Delegates with the second button left unset.
        return getDialog(context, title, message, button1, listener1, null, null);
    }

    /**
     * 获取dialog对象
     *
     * @param context
     * @param title
     * @param message
     * @param button1
     * @param listener1
     * @param button2
     * @param listener2
     * @return
     */
    public static BaseFiveDialog getDialog(Context context, CharSequence title, CharSequence message, CharSequence button1,
                                            DialogInterface.OnClickListener listener1, CharSequence button2, DialogInterface.OnClickListener listener2) {
        // Builds a fresh dialog on every call and stores it in the static field before configuring
        // it.
        mBaseDialog = new BaseFiveDialog(context);
        // TextUtils.isEmpty treats null and "" alike. An empty title or message therefore leaves
        // that view as the layout defines it, and the setter is not called.
        if (!TextUtils.isEmpty(title))
            mBaseDialog.setTitle(title);
        if (!TextUtils.isEmpty(message))
            mBaseDialog.setMessage(message);
        // Only the label is checked here. setButton1 hides the button when the listener is null,
        // so a label given without a listener ends up as a hidden button.
        if (button1 != null) {
            mBaseDialog.setButton1(button1, listener1);
        }
        if (button2 != null) {
            mBaseDialog.setButton2(button2, listener2);
        }
        mBaseDialog.setCancelable(true);
        mBaseDialog.setCanceledOnTouchOutside(true);
        return mBaseDialog;
    }

    /**
     * 判断是否存在控件
     *
     * @param button1
     * @param listener1
     * @param button2
     * @param listener2
     * @return
     */
    public boolean buttonIsExist(CharSequence button1, DialogInterface.OnClickListener listener1, CharSequence button2, DialogInterface.OnClickListener listener2) {
        // Shows the bottom bar when at least one button has both a label and a listener, hides it
        // otherwise, and returns the same decision. Example: ("OK", null, "Go", l) gives a visible
        // bar and true, while ("OK", null, null, null) gives a hidden bar and false.
        if ((button1 != null && listener1 != null) || (button2 != null && listener2 != null)) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            return true;
        } else {
            mLayoutBottom.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * 判断是否存在title和message
     *
     * @param title
     * @param message
     * @return
     */
    public boolean titleAndMessageIsExist(CharSequence title, CharSequence message) {
        // Returns true when either argument is non-null, even an empty string, and touches no
        // view.
        if (title != null || message != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        // A non-null title, even an empty one, shows the title row and sets the text; null hides
        // both the title view and its row.
        if (text != null) {
            mRlTitle.setVisibility(View.VISIBLE);
            titleView.setText(text);
        } else {
            titleView.setVisibility(View.GONE);
            mRlTitle.setVisibility(View.GONE);
        }
    }

    public void setMessage(CharSequence text) {
        // Null hides the message view; any other text, including an empty string, shows it with
        // that text.
        if (text != null) {
            mMsg.setVisibility(View.VISIBLE);
            mMsg.setText(text);
        } else {
            mMsg.setVisibility(View.GONE);
        }
    }

    public void setButton1(CharSequence text, DialogInterface.OnClickListener listener) {
        // Needs both label and listener. In that case it also switches the content area to the
        // transparent_white color resource and shows the bottom bar. Otherwise it hides only this
        // button, leaving the bar and any listener stored earlier unchanged.
        if (text != null && listener != null) {
            mLayoutContent.setBackgroundResource(R.color.transparent_white);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mBtnButton1.setVisibility(View.VISIBLE);
            mBtnButton1.setText(text);
            mOnClickListener1 = listener;
        } else {
            mBtnButton1.setVisibility(View.GONE);
        }
    }

    public void setButton2(CharSequence text, DialogInterface.OnClickListener listener) {
        // Same rules as setButton1, applied to the second button and its listener.
        if (text != null && listener != null) {
            mLayoutContent.setBackgroundResource(R.color.transparent_white);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mBtnButton2.setVisibility(View.VISIBLE);
            mBtnButton2.setText(text);
            mOnClickListener2 = listener;
        } else {
            mBtnButton2.setVisibility(View.GONE);
        }
    }

    /**
     * id is passed straight to setBackgroundResource, so it must name a drawable or color
     * resource.
     */
    public void setButton1Background(int id) {
        mBtnButton1.setBackgroundResource(id);
    }

    public void setButton2Background(int id) {
        mBtnButton2.setBackgroundResource(id);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Indices follow button position, not meaning: the view with the cancel id reports 0 and
        // the positive one reports 1. The dialog is not dismissed here; listeners must dismiss it
        // if needed.
        switch (v.getId()) {
            case R.id.bd_five_cancel:
                if (mOnClickListener1 != null) {
                    mOnClickListener1.onClick(this, 0);
                }
                break;
            case R.id.bd_five_positive:
                if (mOnClickListener2 != null) {
                    mOnClickListener2.onClick(this, 1);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


}
