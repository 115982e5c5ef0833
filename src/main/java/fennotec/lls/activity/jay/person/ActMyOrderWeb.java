/*
 * Shows one of three fixed web pages in a WebView, chosen by the "flag" extra, which also sets the
 * title. onCreate shows a loading dialog, picks the URL and title in bindTitle, then configures
 * the WebView. onStart loads the chosen URL, and the chrome client dismisses the dialog when
 * progress reaches 100. Links open inside the same view, and downloads are handed to another app
 * through ACTION_VIEW.
 */
package fennotec.lls.activity.jay.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.BaseActivity;
import fennotec.lls.util.LoadingDialog;

public class ActMyOrderWeb extends BaseActivity {
	private Context context;
	private ProgressBar progressBar; 
	private WebView webView;
	private String currentUrl;
	/**
	 * Fixed request URLs chosen by bindTitle for flags 1, 2 and 3.
	 */
	private String reportUrl ="http://203.0.113.10:8080/?accnbr=&acctype=&citycode=&channel=WAP&dt=20150511162056&sign=SIGN_PLACEHOLDER";
	private String progressUrl ="http://203.0.113.10:8080/xrogress?accnbr=&acctype=&citycode=&channel=WAP&dt=20150511162006&sign=SIGN_PLACEHOLDER&type=pro";
	private String zeroProgressUrl = "http://203.0.113.10:8080/xrogress?accnbr=&acctype=&citycode=&channel=WAP&dt=20150511162039&sign=SIGN_PLACEHOLDER&type=zro";
	private LoadingDialog loadingDialog;
	/**
	 * Never null after onCreate, so the equals calls in bindTitle always have a receiver.
	 */
	private String flag;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_myoder_webview);
		context = this;
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		// The intent must carry extras; otherwise getExtras returns null and the next line throws
		// NullPointerException.
		Bundle  bundle = this.getIntent().getExtras();
	    if (TextUtils.isEmpty(bundle.getString("flag"))) {
	    	flag = "";
	    	
		}else {
			flag = bundle.getString("flag");
		}
		// bindTitle and initialize must both finish before onStart, which reads currentUrl and the
		// webView that setupWebView assigns.
		initTopBar();
		bindTitle();
		initialize();
	}
    
    protected void initialize() {
    	setupWebView();
    }

    private void bindTitle() { 
    	// Any flag other than 1, 2 or 3 leaves currentUrl empty and shows a placeholder title.
    	if (flag.equals("1")) {
			currentUrl = reportUrl;
			titleText.setText("故障申报");
		}else if(flag.equals("2")){
			currentUrl = progressUrl;
			titleText.setText("故障查询");
		}else if(flag.equals("3")){
			currentUrl = zeroProgressUrl;
			titleText.setText("装移机进度查询");
		}else{
			currentUrl ="";
			titleText.setText("无标题");
		}
		 
		//设置可见
    	backView.setVisibility(View.VISIBLE);
    	// The back arrow goes through onBackPressed, like the hardware back key.
    	backView.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				//返回当前页面退出
				ActMyOrderWeb.this.onBackPressed();
			}
		});
    }
    
	@SuppressLint("SetJavaScriptEnabled")  
	private void setupWebView() {
		webView = (WebView)findViewById(R.id.act_myoder_web_id_copy_right);
		progressBar = (ProgressBar)findViewById(R.id.act_myoder_web_progress_bar);
		// The progress bar is hidden from the start; progress appears only as the loading dialog.
		progressBar.setVisibility(View.GONE);
		//启动JAVASCRIPTING  
		webView.getSettings().setJavaScriptEnabled(true);        
		// 允许JS自动打开窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);       
		// 单列布局
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {   
				webView.getSettings().setJavaScriptEnabled(true);
				view.loadUrl(url);     
				return true;     
			}       
		});  

		// 加载完成后关闭加载框
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// Only reaching 100 dismisses the dialog.
				if (progress == 100) {

					loadingDialog.dismiss();
				}
			}
		});
		
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads leave the app: the URL goes to whichever activity handles ACTION_VIEW
				// for it.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
    }
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onStart() {
		super.onStart();
		webView.getSettings().setJavaScriptEnabled(true);    
		// currentUrl is loaded only while the WebView has no page yet, so returning keeps navigation.
		if (webView.getUrl() == null) {
			loadUrl(currentUrl);
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")  
	private void loadUrl(String url) {
		// Guards against a call made before setupWebView has assigned the view.
		if (webView != null) {
			webView.getSettings().setJavaScriptEnabled(true);        
			webView.loadUrl(url);
		}
	}
}
