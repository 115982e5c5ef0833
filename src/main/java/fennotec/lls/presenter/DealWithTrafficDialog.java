/*
 * Bottom dialog used to confirm a traffic package order. It shows the goods' name and account
 * number, a code entry field, a get-code text and a code row that can be hidden. Button handling
 * is handed to BaseTwoDialog. Callers set it up through the setters and read the entered code with
 * getText.
 */
package fennotec.lls.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.selfservice.GoodsEntity;
import fennotec.lls.ui.wgt.BaseTwoDialog;

@NBSInstrumented
public class DealWithTrafficDialog extends BaseTwoDialog implements View.OnClickListener {
    private onBtnClickListener mOnBtnClickListener;
    private EditText editText;
    private TextView mTvName;
    private TextView mTvAccNum;
    public TextView mTvDingGouText;
    public LinearLayout mRLCode;
    public Button mBtnGetCode;
    private ImageView iv_dealtraffic_randomcode;
    private TextView tv_unsubscribe_getcode;

    /**
     * Inflates the layout before binding the views. The goods name and account number are read
     * only here, so they show the item given at construction.
     */
    public DealWithTrafficDialog(Context context, GoodsEntity goodsEntity) {
        super(context);
        setDialogContentView(R.layout.dialog_deal_with_traffic);
        editText = (EditText) findViewById(R.id.et_code);
        mTvName = (TextView)findViewById(R.id.tv_goods_name);
        mTvAccNum = (TextView)findViewById(R.id.tv_acc_num);
        mTvDingGouText = (TextView)findViewById(R.id.tv_dinggou_text);
        mRLCode = (LinearLayout)findViewById(R.id.rl_code);
        iv_dealtraffic_randomcode = (ImageView) findViewById(R.id.iv_dealtraffic_randomcode);
        mTvAccNum.setText(goodsEntity.getAccNbr());
        mTvName.setText(goodsEntity.getShowName());
        tv_unsubscribe_getcode = (TextView) findViewById(R.id.tv_unsubscribe_getcode);
    }

    /**
     * 验证码按钮 点击回调
     */
    public interface onBtnClickListener {
        void onClick(View view);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * Takes a View visibility constant; DealFlowUnsubNewPstr passes View.GONE to hide the code
     * row.
     */
    public void setRlCodeVisibility(int visibility) {
        mRLCode.setVisibility(visibility);
    }

    public void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setButton1(text, listener);
    }

    public void setDingGouText(CharSequence dingGouStr) {
        this.mTvDingGouText.setText(dingGouStr);
    }

    /**
     * Maps the first label and listener to the base button1 and the second pair to button2.
     */
    public void setButton(CharSequence text1, DialogInterface.OnClickListener listener1, CharSequence text2, DialogInterface.OnClickListener listener2) {
        super.setButton1(text1, listener1);
        super.setButton2(text2, listener2);
    }

    /**
     * setTextView and getTextView both act on the same get-code text view.
     */
    public void setTextView(View.OnClickListener onClickListener) {
        tv_unsubscribe_getcode.setOnClickListener(onClickListener);
    }

    public void setGetCode(onBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    public TextView getTextView() {
        return tv_unsubscribe_getcode;
    }

    public void setImageView(Bitmap bitmap) {
       iv_dealtraffic_randomcode.setImageBitmap(bitmap);
    }

    public void setCountdownText(String toString) {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The click is passed to the base dialog inside the instrumentation enter and exit calls.
        super.onClick(v);
        v.getId();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns null rather than an empty string for blank input; otherwise it returns the trimmed
     * text, so " 1234 " becomes "1234".
     */
    public String getText() {
        return isNull(editText) ? null : editText.getText().toString().trim();
    }

    /***
     * 输入框非空检测
     *
     * @param editText
     * @return true 输入框为空 false 不为空
     */
    private boolean isNull(EditText editText) {
        String text = editText.getText().toString().trim();
        return text == null || text.length() <= 0;
    }
}
