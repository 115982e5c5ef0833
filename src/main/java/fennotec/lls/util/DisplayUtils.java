/*
 * Converts between dp, sp and pixels using the display density, reads screen size and system bar
 * heights, and builds layout parameters that scale a design-image size to the device. Most methods
 * are static and take an Activity or Context on each call, while the instance methods use the
 * Context stored at construction. The layout helpers share one scheme: a width, or the sentinel
 * FULL_DISPLAY_WIDTH replaced by the screen width, is multiplied by designHeight/designWidth to
 * keep the design's aspect ratio. The status and navigation bar helpers look up framework
 * dimension resources by name and return 0 when those resources are absent.
 */
package fennotec.lls.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

import fennotec.lls.LLS;

public class DisplayUtils {
	//2倍图
	public static final int FULL_IPHONE_2X_WIDTH = 750;
	public static final int FULL_IPHONE_2X_HEIGHT = 1334;
	//3倍图
	public static final int FULL_IPHONE_3X_WIDTH = 1080;
	public static final int FULL_IPHONE_3X_HEIGHT = 1920;
	//假设设计图为FULL_WIDTH x FULL_HEIGHT， 我们写的View width和height就是符合设计图宽对应上面的常量。
	public static final int FULL_DISPLAY_WIDTH = 1;
	public static final int FULL_DISPLAY_HEIGHT = 2;
	
	private Context mContext;
	/**
	 * Overwritten by every getInstance call, so it refers to the most recently created instance
	 * and keeps that instance's Context reachable.
	 */
	private static DisplayUtils displayUtils ;
	
	
	public DisplayUtils(Context mContext){
		this.mContext = mContext;
	}
	
	// 每次调用都会创建新的实例
	public static DisplayUtils getInstance(Context mContext){
		displayUtils = new DisplayUtils(mContext);
		return displayUtils;
	}
	
	
	/**
	 * 获取手机屏幕宽高
	 * @return 屏幕
	 */
	public Display getDisplaySize(){
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay();
	}
	
	
	/**
     * dp转化为px 
     */
    public int dp2px(int dimenValue){
        // applyDimension returns a float and the cast truncates toward zero, e.g. 3 dp at density
        // 1.5 gives 4.5 and becomes 4.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
        	dimenValue , mContext.getResources().getDisplayMetrics());
        return px;
    }
    
	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
	 * @param context 上下文
	 * @param pxValue  px
	 * @return 转化后 dp的值
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds non-negative input to the nearest integer, e.g. 45 px
		// at density 2.0 gives 22.5 + 0.5 = 23.
		return (int) (pxValue / scale + 0.5f);
	}
	
	public static int dip2px(Context context, float dpValue){
	      final float scale = context.getResources().getDisplayMetrics().density;
	      return (int) (dpValue * scale + 0.5f);
	    }
	
	public static int dpToPx(Context context, int dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Uses the physical horizontal dpi instead of the bucketed density, with DENSITY_DEFAULT
		// being 160, so the result can differ from dip2px; e.g. 10 dp at xdpi 320 gives 20 px.
		int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}
	
	/** 
	* 根据手机的分辨率从 dip 的单位 转成为 px(像素)
	*/
	public static int dip2px(Context context, int dip) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Sign-aware rounding: -3 dip at scale 1.5 gives -4.5 - 0.5 = -5.0, which casts to -5. An
		// int argument selects this overload, while a float argument selects the version above.
		return (int) (dip * scale + (dip >= 0 ? 0.5f : -0.5f)); 
	}
	
	/** 
	* 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
	*/
	public static int px2dip(Context context, int px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds away from zero in the same way as the int dip2px, e.g. -45 px at scale 2.0 gives
		// -22.5 - 0.5 = -23.
		return (int) (px / scale + (px >= 0 ? 0.5f : -0.5f));
	}
	
	/**
	 * 获取用户设置的手机分辨率 宽
	 * @param act  当前的上下文
	 * @return 屏幕的宽
	 */
	public int getDisplayWidth(FragmentActivity act){
		// Stays 0 when act is null or the lookup throws, so callers get 0 rather than an
		// exception.
		int width = 0;
		try {
			if(act != null){
				DisplayMetrics dm = new DisplayMetrics();
				act.getWindowManager().getDefaultDisplay().getMetrics(dm);
				width = dm.widthPixels;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return width;
	}
	
	/**
	 * Static twin of getDisplayWidth; every layout and conversion helper below reads the screen
	 * width through this method.
	 */
	public static int getDisplayWidths(FragmentActivity act){
		int width = 0;
		try {
			if(act != null){
				DisplayMetrics dm = new DisplayMetrics();
				act.getWindowManager().getDefaultDisplay().getMetrics(dm);
				width = dm.widthPixels;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return width;
	}
	
	/**
	 *  获取用户设置的手机分辨率 高
	 * @return 屏幕的高
	 */
	public static int getDisplayHeight(FragmentActivity act){
		int displayHeight = 0;
		try {
			if(act != null){
				DisplayMetrics dm = new DisplayMetrics();
				act.getWindowManager().getDefaultDisplay().getMetrics(dm);
				displayHeight = dm.heightPixels;
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return displayHeight;
	}
	
	/**
	 * 获取屏幕的高度
	 */
	public static int getScreenHeight(FragmentActivity act){
		int height = 0;
		try {
			if(act != null){
				WindowManager  manager = (WindowManager)act.getSystemService(Context.WINDOW_SERVICE);
				// Display.getHeight is deprecated on the platform; the result is still 0 when act
				// is null or the call throws.
				height = manager.getDefaultDisplay().getHeight();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return height;
	}
	
	
	
	
	/**
	 * 动态设置字体大小 控制字体大小 sp
	 * @param context
	 * @param size
	 * @return
	 */
	public static int setITextSize(Context context, int size){
		Resources r = context.getResources();
        // COMPLEX_UNIT_SP scales by the user's font-size setting as well as by density, and the
        // cast truncates the result.
        size = (int) TypedValue.applyDimension(
        		TypedValue.COMPLEX_UNIT_SP, size,
                r.getDisplayMetrics());
        return size;
	}
    
    
    public static int sp2px(Context context , int sp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, sp, r.getDisplayMetrics());
    } 
	public static RelativeLayout.LayoutParams setRelativeLayout(FragmentActivity activity, int width, int designWidth, int designHeight){
		RelativeLayout.LayoutParams layoutParams = null;
		// Returns null for a missing or finishing activity, so callers must null-check before
		// applying the result.
		if( activity == null || activity.isFinishing()) return layoutParams;
		if(width == FULL_DISPLAY_WIDTH){
			width = DisplayUtils.getDisplayWidths(activity);
		}
		// The ratio keeps the design's aspect, e.g. a 750x300 design gives 0.4 and a width of 1080
		// gives height 432. A designWidth of 0 makes the ratio infinite, or NaN when designHeight
		// is also 0, and the int cast then yields Integer.MAX_VALUE or 0.
		double computeVal =  (designHeight *1.0 / designWidth);
		int height = (int)(width * computeVal);
		LogUtils.e("after compute: width=" + width + ",height=" + height);
		layoutParams = new RelativeLayout.LayoutParams(width, (int)(width * computeVal));
		return layoutParams;
	}
	
	public static int convertWidth(FragmentActivity activity, int value, int fullDisplayWidth){
		if( activity == null || activity.isFinishing()) return 0;
		
		// Dividing in double before multiplying avoids integer truncation, e.g. value 375 on a 750
		// canvas with a 1080 px screen gives 540.
		return (int) (value * 1.0 / fullDisplayWidth * DisplayUtils.getDisplayWidths(activity));
	}
	
	public static int convertHeight(FragmentActivity activity, int value, int fullDisplayHeight){
		if( activity == null || activity.isFinishing()) return 0;
		
		// Same proportion against the screen height, e.g. 667 of 1334 on a 1920 px screen gives
		// 960.
		return (int) (value * 1.0 / fullDisplayHeight * DisplayUtils.getDisplayHeight(activity));
	}
	
	/**
	 * 注意这里是动态的设置，根据图片自身长宽高度来设置
	 * @param activity
	 * @param width
	 * @param designWidth
	 * @param designHeight
	 * @return
	 */
	public static LinearLayout.LayoutParams setLinearLayout(FragmentActivity activity, int width, int designWidth, int designHeight){
		LinearLayout.LayoutParams layoutParams = null;
		if( activity == null || activity.isFinishing()) return layoutParams;
		if(width == FULL_DISPLAY_WIDTH){
			width = DisplayUtils.getDisplayWidths(activity);
		}
		double computeVal =  (designHeight *1.0 / designWidth);
		layoutParams = new LinearLayout.LayoutParams(width, (int)(width * computeVal));
		return layoutParams;
	}
	

	public static LinearLayout.LayoutParams setExactlyLinearLayout(FragmentActivity activity, int width, int designWidth, int designHeight){
		
		LinearLayout.LayoutParams layoutParams = null;
		if( activity == null || activity.isFinishing()) return layoutParams;
		
		if(width == FULL_DISPLAY_WIDTH){
			width = DisplayUtils.getDisplayWidths(activity);
		}
		double computeVal = (designHeight *1.0 / designWidth );
		
		LogUtils.e("computeVal: " + computeVal);
		// Here width is the reference canvas width and designWidth the element's width on it, e.g.
		// 300 on a 750 canvas with a 1080 px screen gives 432. If width was the sentinel, it was
		// replaced by the screen width and finallyWidth equals designWidth.
		int finallyWidth = (int)((designWidth * 1.0 / width) * DisplayUtils.getDisplayWidths(activity));
		layoutParams = new LinearLayout.LayoutParams(finallyWidth, (int)(finallyWidth* computeVal));
		LogUtils.e("width:" + finallyWidth + " , height:" + (finallyWidth * computeVal));
		return layoutParams;
	}
	
	
	public static RelativeLayout.LayoutParams setExactlyRelativeLayout(FragmentActivity activity, int width, int designWidth, int designHeight){
		
		LogUtils.e("current display:  width: "+ DisplayUtils.getDisplayWidths(activity) + " height: " + DisplayUtils.getDisplayHeight(activity));
		RelativeLayout.LayoutParams layoutParams = null;
		if( activity == null || activity.isFinishing()) return layoutParams;		
		double computeVal = (designHeight *1.0 / designWidth );
		
		LogUtils.e("computeVal: " + computeVal);
		// Unlike the LinearLayout version, width is used as given, with no sentinel replacement.
		int finallyWidth = (int)((designWidth * 1.0 / width) * DisplayUtils.getDisplayWidths(activity));
		layoutParams = new RelativeLayout.LayoutParams(finallyWidth, (int)(finallyWidth* computeVal));
		LogUtils.e("width:" + finallyWidth + " , height:" + (finallyWidth * computeVal));
		return layoutParams;
	}
	
	public static int[] getExactlyRelativeWidthAndHeight(FragmentActivity activity, int width, int designWidth, int designHeight){
		
		LogUtils.e("current display:  width: "+ DisplayUtils.getDisplayWidths(activity) + " height: " + DisplayUtils.getDisplayHeight(activity));
		int[] widthHeight = null;
		
		// Returns null rather than an array when the activity is missing or finishing.
		if( activity == null || activity.isFinishing()) return widthHeight;		
		double computeVal = (designHeight *1.0 / designWidth );
		
		LogUtils.e("computeVal: " + computeVal);
		int finallyWidth = (int)((designWidth * 1.0 / width) * DisplayUtils.getDisplayWidths(activity));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finallyWidth, (int)(finallyWidth* computeVal));
		LogUtils.e("Exactly width:" + finallyWidth + " , height:" + (finallyWidth * computeVal));
		// Index 0 holds the scaled width and index 1 the height derived from it with the design
		// ratio.
		widthHeight = new int[2];
		widthHeight[0] = finallyWidth;
		widthHeight[1] = (int)(finallyWidth * computeVal);
		return widthHeight;
	}
	/**
	 * 只对设计图中width为最大宽度的调用
	 * @param activity
	 * @param width
	 * @param designWidth
	 * @param designHeight
	 * @return
	 */
	public static FrameLayout.LayoutParams setFrameLayout(FragmentActivity activity, int width, int designWidth, int designHeight){
		FrameLayout.LayoutParams layoutParams = null;
		if( activity == null || activity.isFinishing()) return layoutParams;
		if(width == FULL_DISPLAY_WIDTH){
			width = DisplayUtils.getDisplayWidths(activity);
		}
		double computeVal =  (designHeight * 1.0 / designWidth);
		// The size uses the resolved width, scaled by the design image ratio.
		layoutParams = new FrameLayout.LayoutParams(width, (int)(width * computeVal));
		return layoutParams;
	}
	
	/**
	 * 根据实机的高度，获取对应的yDistance
	 * @param activity
	 * @param exactlyHeight 设计图中distance的值
	 * @return
	 */
	public static int getYDistance(FragmentActivity activity, int exactlyHeight, int designHeight){
		double computeVal = (exactlyHeight * 1.0 / designHeight);
		// E.g. a 100 px offset on a 1334 px design with a 2000 px screen gives 149.9, which
		// truncates to 149. A null activity makes the screen height 0, so the result is 0.
		int yDistance = (int)(DisplayUtils.getDisplayHeight(activity) * computeVal);
		LogUtils.e("yDistance: " + yDistance);
		return yDistance;
	}
	
	
	public static int getXDistance(FragmentActivity activity, int exactlyWidth, int designWidth){

		double computeVal = (exactlyWidth * 1.0 / designWidth);
		// Horizontal counterpart of getYDistance, e.g. 375 of 750 on a 1080 px screen gives 540.
		return(int)(DisplayUtils.getDisplayWidths(activity) * computeVal);
	}

	
	//statusBar height in dp
	public static int getStatusBarHeight(Context context){  
        int result = 0;  
        // getIdentifier returns 0 when the resource is absent, which leaves the result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",  
                        "dimen", "android");  
        if (resourceId > 0) {  
            // Side effect: stores the dp value in the shared LLS.statusBarHeight before returning
            // it.
            LLS.statusBarHeight = px2dip(context, context.getResources().getDimensionPixelSize(resourceId));
			result = LLS.statusBarHeight;
        }  
        return result;  
    }
	public static int getStatusBarHeightPX(Context context){
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height",
				"dimen", "android");
        if (resourceId > 0) {
            // Raw pixel size, with no conversion to dp, unlike getStatusBarHeight.
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
         return result;
    }
	
	//设置透明导航栏，状态栏
	public static void setTransparentStatusBar( FragmentActivity activity){
		// The bar-colour setters require API 21, so earlier versions leave the window untouched.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		View decorView = activity.getWindow().getDecorView();
		// These flags let content lay out behind the status and navigation bars, so views must add
		// their own padding for the bars.
		decorView.setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
		activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
	}

	public static int getNavigationBarHeight(Context context) {
		int result = 0;
		// Returns 0 when hasNavBar reports no on-screen navigation bar, even if the dimension
		// resource exists.
		if (hasNavBar(context)) {
			Resources res = context.getResources();
			int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = res.getDimensionPixelSize(resourceId);
			}
		}
		return result;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private static boolean hasNavBar(Context context) {
		Resources res = context.getResources();
		int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
		// When the framework flag is missing, the fallback treats the absence of a hardware menu
		// key as a sign of an on-screen bar.
		if (resourceId != 0) {
			boolean hasNav = res.getBoolean(resourceId);
			// check override flag
			String sNavBarOverride = getNavBarOverride();
			// A property value of "1" forces false and "0" forces true; null or any other value
			// keeps the resource setting.
			if ("1".equals(sNavBarOverride)) {
				hasNav = false;
			} else if ("0".equals(sNavBarOverride)) {
				hasNav = true;
			}
			return hasNav;
		} else { // fallback
			return !ViewConfiguration.get(context).hasPermanentMenuKey();
		}
	}

	private static String getNavBarOverride() {
		String sNavBarOverride = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				// Reads a hidden system property by reflection; any Throwable is swallowed,
				// leaving the result null.
				Class c = Class.forName("android.os.SystemProperties");
				Method m = c.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e) {
			}
		}
		return sNavBarOverride;
	}

}
