/*
 * Shows the red packet rules page in the shared web view under a matching title, loading a fixed
 * rules path appended to the base API address during initView.
 */
package fennotec.lls.ui.activity.flowbag;

import android.os.Bundle;
import android.text.TextUtils;

import fennotec.lls.ui.activity.base.BaseWapAty;

public class FBRuleAty extends BaseWapAty {
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewById() {
        super.findViewById();
    }

    @Override
    protected void initView() {
        super.initView();
        setActivityTitle("红包规则");
        url = "/lls/flowWalletRule";
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl("http://portal.example/api" + url);
        }
    }
}
