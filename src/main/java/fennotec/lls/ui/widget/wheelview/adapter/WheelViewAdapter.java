package fennotec.lls.ui.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/** 
 * 接口定义了 wheel view items 的适配模块
 */
public interface WheelViewAdapter {

	/** 
     * 获取items的数量 
     * 
     * @return the count of wheel items 
     */
    public int getItemsCount();
    
    /** 
     * 获取给定位置的条目逻辑view视图
     * 
     * @param index the item index 
     * @param convertView the old view to reuse if possible 
     * @param parent the parent that this view will eventually be attached to 
     * @return the wheel item View 
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /** 
     * 获取空条目的逻辑display 
     * 
     * @param convertView the old view to reuse if possible 
     * @param parent the parent that this view will eventually be attached to 
     * @return the empty item View 
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /** 
     * 注册数据变化观察者
     * 
     * @param observer the observer to register 
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /** 
     * 注销数据变化观察者
     * 
     * @param observer the observer to unregister 
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
