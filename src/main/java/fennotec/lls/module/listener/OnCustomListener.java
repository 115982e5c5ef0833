/*
 * Callback with a single no-argument method that an implementer runs on a custom event.
 */
package fennotec.lls.module.listener;

/**
 * 自定义监听器
 */
public interface OnCustomListener {
	void onCustomListnerGet();
}
