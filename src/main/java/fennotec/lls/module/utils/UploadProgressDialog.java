/*
 * Shows a full-screen dialog with an animated GIF, a completion image and an optional message.
 * Callers build it, may set text, show it, then call setImageView to replace the animation with a
 * static image once the upload finishes.
 */
package fennotec.lls.module.utils;
import fennotec.lls.ui.wgt.GifView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

public class UploadProgressDialog extends Dialog {
	private Context mContext;
	private GifView mGifView;
	private ImageView mIvDone;
	private static UploadProgressDialog progressDialog;
	private TextView mTvMsg;

	/**
	 * Builds a new dialog on every call and overwrites the static reference, so no earlier
	 * instance is reused.
	 */
	public static UploadProgressDialog getInstance(Context context){
		progressDialog = new UploadProgressDialog(context);
		return progressDialog;
	}

	public UploadProgressDialog(Context context) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		this.mContext = context;

		setContentView(R.layout.include_avatar_dialog);
		initViews();
		initEvents();
		setCancelable(true);
		// The back key can dismiss it, but a touch outside the dialog cannot.
		setCanceledOnTouchOutside(false);
	}

	private void initEvents() {
	}

	private void initViews() {
		mGifView = (GifView) findViewById(R.id.gv_pro);
		mIvDone = (ImageView) findViewById(R.id.iv_done);
		mTvMsg = (TextView) findViewById(R.id.tv_msg);
	}
	/**
	 * A null message leaves the text view's visibility and content unchanged.
	 */
	public void setMsgText(CharSequence msg){
		if(msg != null){
			mTvMsg.setVisibility(View.VISIBLE);
			mTvMsg.setText(msg);
		}
	}

	@Override
	public void show() {
		super.show();
	}

	public void setImageView(int resId){
		mGifView.setPaused(true);
		mGifView.setVisibility(View.GONE);
		mIvDone.setVisibility(View.VISIBLE);
		mIvDone.setBackgroundResource(resId);
	}
}
