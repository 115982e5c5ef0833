package fennotec.lls.ui.widget.flowbag;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入框: a row of boxes, one digit each, fed by a hidden number field. The listener hears
 * every change (onInput) and the full password once all boxes are filled (onFinish).
 */
public class PayEditText extends LinearLayout {

    public interface OnTextFinishListener {
        void onInput(String str);

        void onFinish(String str);
    }

    private final EditText mInput;
    private final LinearLayout mBoxes;
    private int mCount = 6;
    private boolean mShowPwd = false;
    private OnTextFinishListener mListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mInput.setCursorVisible(false);
        mInput.setBackgroundColor(Color.TRANSPARENT);
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setLayoutParams(new LayoutParams(1, 1));
        mBoxes = new LinearLayout(context);
        mBoxes.setOrientation(HORIZONTAL);
        addView(mBoxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mInput);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                showDigits(text);
                if (mListener != null) {
                    mListener.onInput(text);
                    if (text.length() == mCount) {
                        mListener.onFinish(text);
                    }
                }
            }
        });
        mBoxes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCuteSoftInput();
            }
        });
        initStyle(0, mCount, 0.33f, 0, 0, 20);
    }

    /**
     * @param bgResId     background of each box (0: none)
     * @param count       number of digits
     * @param borderWidth divider width between boxes, in dp
     * @param borderColor colour resource of the dividers
     * @param textColor   colour resource of the digits
     * @param textSize    digit size, in sp
     */
    public void initStyle(int bgResId, int count, float borderWidth, int borderColor, int textColor, int textSize) {
        mCount = count;
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        mBoxes.removeAllViews();
        int divider = (int) Math.max(1, borderWidth * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                View line = new View(getContext());
                if (borderColor != 0) {
                    line.setBackgroundColor(ContextCompat.getColor(getContext(), borderColor));
                }
                mBoxes.addView(line, new LayoutParams(divider, LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (textColor != 0) {
                box.setTextColor(ContextCompat.getColor(getContext(), textColor));
            }
            if (bgResId != 0) {
                box.setBackgroundResource(bgResId);
            }
            box.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
            mBoxes.addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showDigits(getPwdText());
    }

    private void showDigits(String text) {
        int index = 0;
        for (int i = 0; i < mBoxes.getChildCount(); i++) {
            View child = mBoxes.getChildAt(i);
            if (child instanceof TextView) {
                String digit = index < text.length() ? String.valueOf(text.charAt(index)) : "";
                ((TextView) child).setText(mShowPwd || digit.isEmpty() ? digit : "●");
                index++;
            }
        }
    }

    /** Shows the typed digits (true) or dots (false). */
    public void setShowPwd(boolean showPwd) {
        mShowPwd = showPwd;
        showDigits(getPwdText());
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        mListener = listener;
    }

    public String getPwdText() {
        return mInput.getText().toString();
    }

    public void clearText() {
        mInput.setText("");
    }

    /** Focuses the field and brings up the number keyboard. */
    public void showCuteSoftInput() {
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The hidden field that takes the digits. */
    public EditText getInputView() {
        return mInput;
    }
}
