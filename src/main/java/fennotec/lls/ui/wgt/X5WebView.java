package fennotec.lls.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import com.tencent.smtt.sdk.WebView;
import android.webkit.WebViewClient;

/**
 * 首页网页控件: a WebView with JavaScript and DOM storage on that opens links in itself.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
