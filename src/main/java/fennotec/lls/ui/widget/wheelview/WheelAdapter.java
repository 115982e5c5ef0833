package fennotec.lls.ui.widget.wheelview;

/**
 * Wheel adapter. 
 * 
 */
public interface WheelAdapter {

	/** 
	 * 获取items的数量 
	 * 
	 * @return the count of wheel items 
	 */
	public int getItemsCount();
	
	/** 
	 * 获取给定条目
	 * 
	 * @param index the item index 
	 * @return the wheel item text or null 
	 */
	public String getItem(int index);

	/**
	 * Returns maximum length of text item. 
	 * It is used to determine the width of wheel if no specific width is provided. 
	 * 
	 * @return the maximum length of text item 
	 */
	public int getMaximumLength();
}
