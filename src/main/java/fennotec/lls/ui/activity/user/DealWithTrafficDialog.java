/*
 * Shows a goods item's name and account number in a dialog with a code entry field and a get-code
 * button. Callers attach the confirm and cancel handlers with setButton and a get-code callback
 * with setGetCode, then read the entry with getText. Each click is first passed to the base
 * dialog, and only then is the get-code button forwarded to the registered listener.
 */
package fennotec.lls.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.base.GoodsEntity;
import fennotec.lls.bean.base.order.VCodeEntity;
import fennotec.lls.util.dialog.BaseTwoDialog;

/**
 * 处理流量时的弹出框
 */
public class DealWithTrafficDialog extends BaseTwoDialog implements View.OnClickListener {

    /**
     * Stays null until setGetCode is called, so get-code clicks before that reach no listener.
     */
    private onBtnClickListener mOnBtnClickListener;
    private EditText editText;

    public Button mBtnGetCode;

    private TextView mTvName;

    private TextView mTvAccNum;

    public TextView mTvDingGouText;

    public RelativeLayout mRLCode;

    /**
     * The content view must be set before any findViewById call, or the lookups find no views;
     * goodsEntity must not be null because its fields are read at once.
     */
    public DealWithTrafficDialog(Context context,GoodsEntity goodsEntity) {
        super(context);
        setDialogContentView(R.layout.dialog_deal_with_traffic);
        editText = (EditText) findViewById(R.id.et_code);
        mBtnGetCode = (Button) findViewById(R.id.btn_get_code);

        mTvName = (TextView) findViewById(R.id.tv_goods_name);
        mTvAccNum = (TextView) findViewById(R.id.tv_acc_num);
        mTvDingGouText = (TextView) findViewById(R.id.tv_dinggou_text);
        mRLCode = (RelativeLayout) findViewById(R.id.rl_code);
        mTvAccNum.setText(goodsEntity.getAccNbr());
        mTvName.setText(goodsEntity.getShowName());
        mBtnGetCode.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE for the code row.
     */
    public void setRlCodeVisibility(int visibility){
        mRLCode.setVisibility(visibility);
    }
    /**
     * 放置一个按钮的事件
     *
     * @param text
     * @param listener1
     */
    public void setButton(CharSequence text, DialogInterface.OnClickListener listener1) {
        // A single button uses the base dialog's first button slot.
        super.setButton1(text, listener1);
    }

    public void setDingGouText(CharSequence dingGouStr){
        mTvDingGouText.setText(dingGouStr);
    }

    /**
     * 放置确认和取消两个按钮的事件
     *
     * @param text1
     * @param listener1
     * @param text2
     * @param listener2
     */
    public void setButton(CharSequence text1, DialogInterface.OnClickListener listener1, CharSequence text2, DialogInterface.OnClickListener listener2) {
        super.setButton1(text1, listener1);
        super.setButton2(text2, listener2);
    }

    public void setGetCode(onBtnClickListener listener) {
        mOnBtnClickListener = listener;
    }

    /**
     * Returns the trimmed entry, or null when it is empty or only whitespace; for example "  12 "
     * gives "12" and "   " gives null.
     */
    public String getText() {
        return isNull(editText) ? null : editText.getText().toString().trim();
    }

    /**
     * 设置获取验证码按钮上的文字
     *
     * @param text
     */
    public void setCountdownText(String text) {
        mBtnGetCode.setText(text);
    }

    private boolean isNull(EditText editText) {
        String text = editText.getText().toString().trim();
        if (text == null || text.length() <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // The base dialog handles its own view ids first; this class then reacts only to the
        // get-code button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_get_code:
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onClick(view);
                }
                VCodeEntity vCodeEntity = new VCodeEntity();
                if (vCodeEntity.getvCode() != null) {
                    mBtnGetCode.setText(vCodeEntity.getvCode());
                }
                break;
        }
    }

    /**
     * Lets callers react to the get-code button, for example to request a code and start a
     * countdown shown through setCountdownText.
     */
    public interface onBtnClickListener {
        public void onClick(View view);
    }
}
