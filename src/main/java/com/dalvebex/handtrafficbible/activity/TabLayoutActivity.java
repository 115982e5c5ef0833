/*
 * Hosts the bottom tab bar on a TabActivity. onCreate loads R.layout.tabhost and keeps its
 * TabHost, and a caller must then call setBottomMenuAndIntent to add tabs before the index-based
 * methods can find any tab views. Those methods address tabs by their position in the TabWidget,
 * which follows the order the tabs were added.
 */
package com.dalvebex.handtrafficbible.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import com.dalvebex.handtrafficbible.R;

/**
 * 显示底部菜单的Activity
 * 
 * 
 */
public class TabLayoutActivity extends TabActivity  {
	public TabHost mTabHost;
	private View view1;    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);    
        //底部导航栏布局文件
        setContentView(R.layout.tabhost); 
        mTabHost = getTabHost();
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
			}
		});
       
    }
    
    /**
     * 设置对应的标签页切换
     * @param id
     */
    public void setCurrentTabHost(int id){
    	mTabHost.setCurrentTab(id);
    }
    
    
	/**
     * 设置底部菜单以及其对应的activity
     * @param ids
     * @param imageIds
     * @param intents
     */
    public void setBottomMenuAndIntent(int[] ids,int[] imageIds,Intent[] intents)
    {
    	if (mTabHost != null) 
		{    
		
			 // The arrays are parallel: ids[i] becomes the tab tag as a string, imageIds[i] the
			 // icon and intents[i] the content, so imageIds and intents need at least ids.length
			 // entries. For example, ids {3, 8} give tags "3" and "8".
			 for(int i=0;i<ids.length;i++){
				 view1 = View.inflate(this, R.layout.tab, null);      
		    	 ((ImageView)view1.findViewById(R.id.tab_imageview_icon)).setImageResource(imageIds[i]); 
                 mTabHost.addTab(buildTabSpec(ids[i]+"", view1, intents[i]));  
		   
			 }
		}
    }
    
    /**
     * 是否隐藏底部菜单
     * @param isShow(true隐藏false显示)
     */
    public void hideBottomMenu(boolean isShow){
    	// True hides the tab bar with GONE, so it also takes no layout space; false shows it
    	// again.
    	if(isShow){
    		mTabHost.getTabWidget().setVisibility(View.GONE);
    	} else { 
    		mTabHost.getTabWidget().setVisibility(View.VISIBLE);
    	}
    }
    
    private TabHost.TabSpec buildTabSpec(String tag, View content, Intent intent) 
	{  
		return mTabHost.newTabSpec(tag).setIndicator(content).setContent(intent);  
	}
    
    /**
     * 设置tab背景
     * @param resImg 图片
     */
    public void setTabBackground(int resImg){
    	mTabHost.getTabWidget().setBackgroundResource(resImg);
    }
    
    /**
     * 设置tab图标
     * @param index tab索引
     * @param type 图标资源id
     */
    public void setBottomImage(int index,int type){
     	ImageView mIv = (ImageView)mTabHost.getTabWidget().getChildAt(index).findViewById(R.id.tab_imageview_icon);
     	mIv.setImageDrawable(getResources().getDrawable(type));

     }
     
     /**
      * 消息中心或账户消息提醒小红点
      * @param index tab索引
      * @param is 可见性
      */
     public void isShowPointer(int index,int is)
     {
      	// index is the tab's position in the widget, and is takes a View visibility constant such
      	// as View.VISIBLE or View.GONE for the red-dot view.
      	View view = mTabHost.getTabWidget().getChildAt(index);
      	 view.findViewById(R.id.tab_imageview_sum).setVisibility(is);
     }
}
