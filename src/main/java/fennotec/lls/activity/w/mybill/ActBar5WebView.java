/*
 * Builds a signed payment request from the launching intent's extras and loads it in a WebView,
 * keeping a loading dialog up until the page reports full progress. onCreate must run initViews
 * before loadPayUrl, because initViews creates the WebView and the Calendar that supplies the
 * timestamp. The payload joins phone number, recharge amount, pay type, timestamp, a fixed code
 * and the Base64 voucher id with '$'. The "yhq" extra picks the signing: "1" uses UrlEncryptor and
 * "0" uses UrlSigner, while "rechargeWay" picks the pay type in both cases.
 */
package fennotec.lls.activity.w.mybill;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvebex.handtrafficbible.R;

import java.net.URLEncoder;
import java.util.Calendar;

import fennotec.lls.base.BaseActivity2;
import fennotec.lls.imagecache.UrlEncryptor;
import fennotec.lls.imagecache.UrlSigner;
import fennotec.lls.util.LoadingDialog;

public class ActBar5WebView extends BaseActivity2 {
	WebView webView;
	private LoadingDialog loadingDialog;
	String baseUrl;
	/**
	 * Set once in initViews, so every timestamp read from it is the time the activity was created,
	 * not the time the URL is built.
	 */
	Calendar calendar;
	 /**
	  * The default pay type, kept for the "zfb" way. The "visa" branch replaces it with the
	  * "bankcode" extra and any other way replaces it with "EPAYACC", and the field keeps that
	  * value afterwards.
	  */
	 String payType="ALIPAY";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(this);
		initViews();
		initTitleViews();
		setupTitleBar();

	// Shown before loading starts; only the chrome client's progress callback at 100 dismisses it.
	loadingDialog.show();
		 loadPayUrl();
	}

	private void setupTitleBar() {
		titleText.setText(getResources().getString(R.string.cz));
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(getResources().getString(R.string.fh));
		leftButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
	            onBackPressed();		
			}
		});
	}

	private void loadPayUrl() {
		StringBuilder currCatCode=null;
		String s ="100256";
		String signature=new StringBuilder(String.valueOf(getIntent().getExtras().getString("phonenum"))).append("_").append(getIntent().getExtras().getString("rechargeAmount")).append("_").append(s).toString();
		Log.e("msg", "getIntent: "+getIntent().getStringExtra("voucheractId"));
		// The "voucheractId" extra must be present, because getBytes is called on it directly.
		// Flag 0 is Base64.DEFAULT, which wraps long output and ends it with a newline, so that
		// newline becomes part of the payload.
		byte[] b=getIntent().getStringExtra("voucheractId").getBytes();
		String encodedString =Base64.encodeToString(b,0);
		// Only "1" and "0" are handled, so with any other value no page loads and the dialog stays
		// up. The "yhq" and "rechargeWay" extras must be non-null, because equals is called on
		// them.
		if (getIntent().getExtras().getString("yhq")
				.equals("1")) {
			
			if (getIntent().getExtras().getString("rechargeWay").equals("zfb")) {
				
				 
				// Example: phone "p", amount "30" and current millis T give
				// "p$30$ALIPAY$T$100256$", with the trailing '$' in place for the voucher part.
				currCatCode=new StringBuilder(String.valueOf(getIntent().getExtras().getString("phonenum"))).append("$")
				
				.append(getIntent().getExtras().getString("rechargeAmount")).append("$")
				.append(payType).append("$")
				
				.append(calendar.getTimeInMillis()).append("$").append(s).append("$");
				// 签名用的是拼接加密前的内容
				String signSource=currCatCode.toString();
				
				baseUrl="https://pay.example/lls/alipay?wapjson=";
				
				try {
					// The URL carries the voucher id URL-encoded, so Base64 characters such as
					// '+', '/', '=' and the trailing newline arrive escaped.
					currCatCode=new StringBuilder(currCatCode.toString()).append(URLEncoder.encode(encodedString, "UTF-8"));
				
					// The encrypted value is computed over the same prefix plus the raw, unescaped
					// Base64, so it matches the query value after URL decoding rather than its
					// escaped form.
					final String str= UrlEncryptor.encrypt(new StringBuilder(signSource).append(encodedString).toString());
				
				
					currCatCode=new StringBuilder(currCatCode.toString()).append("$").append(str);
			
					// The final URL is baseUrl, then the payload prefix, the escaped voucher id,
					// '$' and the encrypted value.
					webView.loadUrl(new StringBuilder(baseUrl).append(currCatCode.toString()).toString());
				} catch (Exception e) {
					// An encoding or encryption failure is only printed, so nothing loads and the
					// dialog is not dismissed.
					e.printStackTrace();
				}
				

			} else if (getIntent().getExtras().getString("rechargeWay").equals("visa")) {
				payType=getIntent().getExtras().getString("bankcode");
				currCatCode=new StringBuilder(String.valueOf(getIntent().getExtras().getString("phonenum"))).append("$")
						
				.append(getIntent().getExtras().getString("rechargeAmount")).append("$")
				.append(payType).append("$")
				
				.append(calendar.getTimeInMillis()).append("$").append(s).append("$");
				String signSource=currCatCode.toString();
				
				baseUrl="https://pay.example/lls/alipay?wapjson=";
				
				try {
					currCatCode=new StringBuilder(currCatCode.toString()).append(URLEncoder.encode(encodedString, "UTF-8"));
				
					final String str= UrlEncryptor.encrypt(new StringBuilder(signSource).append(encodedString).toString());
				
				
					currCatCode=new StringBuilder(currCatCode.toString()).append("$").append(str);
			
					webView.loadUrl(new StringBuilder(baseUrl).append(currCatCode.toString()).toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}else {
				payType = "EPAYACC";
				currCatCode=new StringBuilder(String.valueOf(getIntent().getExtras().getString("phonenum"))).append("$")
						
				.append(getIntent().getExtras().getString("rechargeAmount")).append("$")
				.append(payType).append("$")
				
				.append(calendar.getTimeInMillis()).append("$").append(s).append("$");
				String signSource=currCatCode.toString();
				
				baseUrl="https://pay.example/lls/alipay?wapjson=";
				
				try {
					currCatCode=new StringBuilder(currCatCode.toString()).append(URLEncoder.encode(encodedString, "UTF-8"));
				
					final String str= UrlEncryptor.encrypt(new StringBuilder(signSource).append(encodedString).toString());
				
				
					currCatCode=new StringBuilder(currCatCode.toString()).append("$").append(str);
			
					webView.loadUrl(new StringBuilder(baseUrl).append(currCatCode.toString()).toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			
			// loadUrl returns before the page loads, so a client set after it still receives the
			// progress callbacks.
			webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if(newProgress == 100){           
                		
                		loadingDialog.dismiss();
                }
            }});

		}else if (getIntent().getExtras().getString("yhq").equals("0")) {
			Log.e("msg", "aaaccc");
			if (getIntent().getExtras().getString("rechargeWay").equals("zfb")) {
				// Here the raw Base64 voucher id is appended without URL encoding, and UrlSigner
				// signs the whole string including it. The signature therefore covers exactly the
				// text sent after the base URL, apart from the "$signature" suffix.
				currCatCode=new StringBuilder(String.valueOf(getIntent().getExtras().getString("phonenum"))).append("$")
						
				.append(getIntent().getExtras().getString("rechargeAmount")).append("$")
				.append(payType).append("$")
				
				.append(calendar.getTimeInMillis()).append("$").append(s).append("$").append(encodedString);
				
				baseUrl="https://pay.example/lls/alipay?wapjson=";
				
				final String str= new UrlSigner().sign(currCatCode.toString());
				webView.loadUrl(new StringBuilder(baseUrl).append(currCatCode.toString()).append("$").append(str).toString());
				
				// Rebuilds the same URL for the log using a second sign call rather than reusing
				// str.
				Log.e("url", new StringBuilder(baseUrl).append(currCatCode.toString()).append("$").append(new UrlSigner().sign(currCatCode.toString())).toString());
			} else if (getIntent().getExtras().getString("rechargeWay").equals("visa")) {
				payType=getIntent().getExtras().getString("bankcode");
				currCatCode=new StringBuilder(String.valueOf(getIntent().getExtras().getString("phonenum"))).append("$")
						
				.append(getIntent().getExtras().getString("rechargeAmount")).append("$")
				.append(payType).append("$")
				
				.append(calendar.getTimeInMillis()).append("$").append(s).append("$").append(encodedString);
				
				baseUrl="https://pay.example/lls/alipay?wapjson=";
				
				final String str= new UrlSigner().sign(currCatCode.toString());
				
				webView.loadUrl(new StringBuilder(baseUrl).append(currCatCode.toString()).append("$").append(str).toString());

			}else {
				payType = "EPAYACC";
				currCatCode=new StringBuilder(String.valueOf(getIntent().getExtras().getString("phonenum"))).append("$")
						
				.append(getIntent().getExtras().getString("rechargeAmount")).append("$")
				.append(payType).append("$")
				
				.append(calendar.getTimeInMillis()).append("$").append(s).append("$").append(encodedString);
				
				baseUrl="https://pay.example/lls/alipay?wapjson=";
				
				
				final String str= new UrlSigner().sign(currCatCode.toString());
				
				webView.loadUrl(new StringBuilder(baseUrl).append(currCatCode.toString()).append("$").append(str).toString());

			}
			
			webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if(newProgress == 100){           
                		
                		loadingDialog.dismiss();
                }
            }});
		}


	}

	private void initViews() {
		setContentView(R.layout.act_bar5_webview);
		calendar=Calendar.getInstance();
		webView = (WebView) findViewById(R.id.ww_ww);
		// Every navigation loads into this same WebView, and returning true keeps the link from
		// being handed to another app.
		webView.setWebViewClient(new WebViewClient() {
		      @Override
		      public boolean shouldOverrideUrlLoading(WebView view, String url) {
		          view.loadUrl(url);
		          return true;
		      }
		  });
		// Scripts run in loaded pages, and they may open windows without a user gesture.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	}

	
	
}
