package fennotec.lls.ui.widget.wheelview;

/**
 * Wheel changed listener 
 *
 */
public interface OnWheelChangedListener {
	/**
	 * 这个方法要在 wheel改变的时候调用
	 * 
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
