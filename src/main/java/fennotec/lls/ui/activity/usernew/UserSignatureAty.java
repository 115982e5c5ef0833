/*
 * Lets the user edit a signature text and hand it back to the screen that opened it. The text
 * arrives prefilled from the "signaturetxt" extra. A click on the button passes it through
 * checkInput, then returns it under the same key with result code 300 and closes the screen. The
 * view fields stay null until findViewById runs, so initListener and initView rely on it having
 * run first.
 */
package fennotec.lls.ui.activity.usernew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.base.V;

/**
 * 个性签名修改
 */
@NBSInstrumented
public class UserSignatureAty extends BaseChildAty {
    private EditText et_ui_signature;
    private Button btn_ui_signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.aty_signature_modify);
    }

    @Override
    protected void findViewById() {
        et_ui_signature = (EditText) V.f(this, R.id.et_ui_signature);
        btn_ui_signature = (Button) V.f(this, R.id.btn_ui_signature);
    }

    @Override
    protected void initListener() {
        btn_ui_signature.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle("个性签名");
        // When the extra is absent, getStringExtra returns null and the field starts empty.
        et_ui_signature.setText(getIntent().getStringExtra("signaturetxt"));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ui_signature:
                // Empty input does nothing: no result is set and the screen stays open.
                if (checkInput()) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("signaturetxt", et_ui_signature.getText()
                            .toString());
                    // Code 300 and the same "signaturetxt" key let the caller read the edited text
                    // back.
                    setResult(300, mIntent);
                    finish();
                }
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private boolean checkInput() {
        // Only zero-length text fails; whitespace such as "  " still passes, because isEmpty
        // checks length alone.
        if (TextUtils.isEmpty(et_ui_signature.getText().toString())) {
            return false;
        } else {
            return true;
        }
    }

}
