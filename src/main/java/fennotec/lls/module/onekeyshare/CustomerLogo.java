package fennotec.lls.module.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 分享面板中的自定义图标，可以设置其显示的logo、名字以及点击的响应
 * 
 */
public class CustomerLogo {
	/**
	 * 图标的名字
	 */
	public String label;
	/**
	 * 图标logo，用于分享面板中的图标的显示
	 */
	public Bitmap logo;

	/**
	 * 点击按钮的事件响应
	 */
	public View.OnClickListener listener;
}
