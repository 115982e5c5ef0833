/*
 * Popup for writing a comment, built from a layout with a text box, a send button and a close
 * image, both routed to onClick. Sending with an empty box shows a toast and keeps the popup open.
 * Otherwise the text is encrypted with ThreeDESUtil, handed to the OnUploadComment callback, and
 * the popup is dismissed. Close only dismisses.
 */
package fennotec.lls.ui.wgt;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.NDOToast;
import fennotec.lls.util.ThreeDESUtil;

@NBSInstrumented
public class PWAddComment extends PopupWindow implements OnClickListener{

	private View mMenuView;
	private EditText et_my_comment;
	private OnUploadComment onUploadComment;

	public PWAddComment(Context context, OnUploadComment onUploadComment) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_add_comment, null);
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the comment EditText can take keyboard input inside the popup.
		setFocusable(true);
		setAnimationStyle(R.style.AnimAlpha);
		// 0x99000000 is black with alpha 0x99, a semi-transparent dim behind the content.
		ColorDrawable dw = new ColorDrawable(0x99000000);
		setBackgroundDrawable(dw);
		this.onUploadComment = onUploadComment;
		findView();
	}

	private void findView() {
		ImageView close_dialog = (ImageView) mMenuView.findViewById(R.id.close_dialog);
		et_my_comment = (EditText) mMenuView.findViewById(R.id.et_my_comment);
		Button btn_send_comment = (Button) mMenuView.findViewById(R.id.btn_send_comment);

        btn_send_comment.setOnClickListener(this);
        close_dialog.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		// Enter and exit calls bracket the handler; every case breaks to the shared exit at the
		// end.
		NBSActionInstrumentation.onClickEventEnter(view, this);
		switch(view.getId()){
			case R.id.btn_send_comment:
				//提交：加密→返回
				String commentContent = et_my_comment.getText().toString();
				if(TextUtils.isEmpty(commentContent)){
					NDOToast.showToast("请先填写内容再提交哦~");
					break;
				}
				// With no callback the text is neither encrypted nor sent, yet the popup is still
				// dismissed below.
				if(onUploadComment!=null){
					String encodeComment = ThreeDESUtil.encryptAndroidRequest(commentContent);
					onUploadComment.upload(encodeComment);
				}
				dismiss();
				break;
			case R.id.close_dialog:
				dismiss();
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Receives the encrypted form of the comment text, not the raw input.
	 */
	public interface OnUploadComment {
		void upload(String uploadData);
	}
}
