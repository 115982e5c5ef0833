/*
 * Full-screen dialog that shows an animated GIF and an optional message while work runs, then
 * swaps the GIF for a static image when the caller reports a result.
 */
package fennotec.lls.ui.wgt;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

public class UploadProgressDialog extends Dialog {
	private Context mContext;
	private ImageView mIvDone;
	private GifView mGifView;
	private TextView mTvMsg;
	private static UploadProgressDialog progressDialog;

	/**
	 * Each call builds a new dialog and overwrites the static reference, so an earlier dialog is
	 * never reused.
	 */
	public static UploadProgressDialog getInstance(Context mContext) {
		progressDialog = new UploadProgressDialog(mContext);
		return progressDialog;
	}

	public UploadProgressDialog(Context context) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);

		this.mContext = context;
		/**
		 * 设置内容区域为自定义View
		 */
		setContentView(R.layout.include_avatar_dialog);

		// Views can only be found after setContentView has inflated the layout.
		initViews();

		initEvents();

		setCancelable(true);

		setCanceledOnTouchOutside(false);
	}

	private void initEvents() {

	}

	private void initViews() {
		mGifView = (GifView) findViewById(R.id.gv_pro);
		mIvDone = (ImageView) findViewById(R.id.iv_done);
		mTvMsg = (TextView) findViewById(R.id.tv_msg);
	}

	public void setMsgText(CharSequence msg) {
		// A null message leaves the previous text and visibility unchanged.
		if (msg != null) {
			mTvMsg.setVisibility(View.VISIBLE);
			mTvMsg.setText(msg);
		}
	}

	@Override
	public void show() {
		super.show();
	}

	public void setImageView(int id) {
		// The GIF is paused and hidden, and the given drawable resource id becomes the background
		// of the done image.
		mGifView.setPaused(true);
		mGifView.setVisibility(View.GONE);
		mIvDone.setVisibility(View.VISIBLE);
		mIvDone.setBackgroundResource(id);
	}

}
