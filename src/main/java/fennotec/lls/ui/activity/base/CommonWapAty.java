/*
 * Web-view screen that loads the "wapUrl" intent extra and reacts to script messages in params.
 * Each message is parsed as JSON, and its id chooses the action: store share data, close the
 * screen, or open another screen.
 */
package fennotec.lls.ui.activity.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.bean.base.app.DuiXiangEntity;
import fennotec.lls.bean.base.app.DuiXiangModel;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.GsonUtil;

@NBSInstrumented
public class CommonWapAty extends BaseWapAty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private String url;
	private DuiXiangEntity duiXiangEntity = null;

	@Override
	protected void findViewById() {
		super.findViewById();
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("");
		url = getIntent().getStringExtra("wapUrl");
		// Nothing is loaded when the extra is missing or empty.
		if (!TextUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		}

	}

	@Override
	protected void onWapHandle() {
		super.onWapHandle();
		LogUtils.e("msg", "params: " + params);

		try {
			HandleJsEntity jsEntity = NBSGsonInstrumentation.fromJson(
					GsonUtil.getInstance().buildGson(), params, HandleJsEntity.class);
			// A null message or id throws here and is caught below, so the message is dropped.
			if (jsEntity.getId().equals("LLS-TOKEN-ONE")) {
			} else if (jsEntity.getId().equals("LLS-TOKEN-TWO")) {
			} else if (jsEntity.getId().equals("LLS-SHARE-JSON")) {
				DuiXiangModel jsonModel = null;
				try {
					// The share payload is a JSON string inside the name field, so it is parsed a
					// second time.
					String paramsJson = jsEntity.getName();
					jsonModel = NBSGsonInstrumentation.fromJson(
							GsonUtil.getInstance().buildGson(), paramsJson, DuiXiangModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A failed parse keeps the earlier share data instead of clearing it.
				if (jsonModel != null) {
					duiXiangEntity = jsonModel.getShareModel();
				}
			} else if(jsEntity.getId().equals("LLS-GOBACK")){
				this.finish();
			} else {
				// Every unmatched id goes here.
				startActivtiyFromWeb(jsEntity.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
