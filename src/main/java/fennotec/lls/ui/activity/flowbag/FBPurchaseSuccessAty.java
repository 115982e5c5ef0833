/*
 * Hosts a flow-bag payment page in the shared web view activity, loading the address passed in the
 * intent's URL extra. Before loading, the app version code is appended to the web view's user
 * agent. Two exits set result code 100 before finishing: the back key when there is no page
 * history, and the left title button.
 */
package fennotec.lls.ui.activity.flowbag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.activity.base.BaseWapAty;
import fennotec.lls.util.ToolsUtil;

@NBSInstrumented
public class FBPurchaseSuccessAty extends BaseWapAty {
    private String url;
    private String userAgentStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (getIntent() != null) {
            // Stays null when there is no intent or no URL extra; init still passes it to loadUrl.
            url = getIntent().getStringExtra("URL");
        }
        init();
    }

    @Override
    protected void findViewById() {
        super.findViewById();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle("流量包支付");
        setRightButtonShow(false);
    }

    @Override
    protected void mLoadUrl() {
        super.mLoadUrl();
    }

    protected void init() {
        mWebView.requestFocus();
        // The base user agent is captured once in the field, so repeated init calls append the
        // version to the original string instead of stacking suffixes.
        if (TextUtils.isEmpty(userAgentStr)) {
            userAgentStr = mWebView.getSettings().getUserAgentString();
        }
        mWebView.getSettings().setUserAgentString(userAgentStr + " VersionCode=" + ToolsUtil.getAPPVersionCode(mContext));
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back navigates within the web history first and consumes the key; only when there is
            // no history does it close the screen.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                setResult(100);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_baseLeft:
                setResult(100);
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
