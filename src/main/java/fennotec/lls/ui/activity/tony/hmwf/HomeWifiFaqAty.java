/*
 * Shows a frequently-asked-questions web page in a WebView inside the child-activity frame.
 * onCreate sets the layout and then runs init, which starts the page load behind a loading
 * indicator. The WebView client keeps followed links inside the same view and hides the indicator
 * when a page finishes. The back key walks the WebView history before falling through to normal
 * handling.
 */
package fennotec.lls.ui.activity.tony.hmwf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.DataCollectionUtil;

/**
 * 宽带登录 - 常见问题
 */
public class HomeWifiFaqAty extends BaseChildAty {

    /**
     * Assigned only in findViewById, yet init dereferences it, so findViewById must have run
     * before init is called.
     */
    private WebView Homewifi_Faq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_hw_faq);
        init();
    }

    @Override
    protected void findViewById() {
        Homewifi_Faq = (WebView) findViewById(R.id.homewifi_faq);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setActivityTitle("常见问题");
        setRightButtonShow(false);
        DataCollectionUtil.getInstance(mContext, "WIFI_FAQ", "2").dataCollection();
    }

    /***
     * 先去显示常见问题列表
     */
    protected void init() {
        // The indicator is shown once here, but onPageFinished dismisses it for every page,
        // including pages reached later through links.
        showLoading();
        /** 加载网址 **/
        Homewifi_Faq.loadUrl("http://faq.example/api/faq/familyWiFi");
        Homewifi_Faq.requestFocus();
        Homewifi_Faq.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /**设置加载项目后 需要点击内部连接依然在当前WebView中显示**/
                view.loadUrl(url);
                // Returning true after loading the URL here keeps navigation inside this WebView
                // instead of handing the link to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
                super.onPageFinished(view, url);
            }

        });

        /** 开启webview支持javascript **/
        Homewifi_Faq.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 点击系统的 “back键 ”时，WebView 能后退则返回上一页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, after following two links, two back presses step back to the FAQ list, and
        // a third goes to the base class handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && Homewifi_Faq.canGoBack()) {
            Homewifi_Faq.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
