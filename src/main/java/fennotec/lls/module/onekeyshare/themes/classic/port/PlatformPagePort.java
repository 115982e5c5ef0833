/*
 * Portrait variant of the platform selection page: it requests portrait orientation before the
 * base page is created and supplies the portrait adapter for the list.
 */
package fennotec.lls.module.onekeyshare.themes.classic.port;

import java.util.ArrayList;

import fennotec.lls.module.onekeyshare.OnekeyShareThemeImpl;
import fennotec.lls.module.onekeyshare.themes.classic.PlatformPage;
import fennotec.lls.module.onekeyshare.themes.classic.PlatformPageAdapter;

/**
 * 竖屏的平台选择页面
 */
public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// Requested ahead of super.onCreate so the base setup runs only after the orientation
		// request.
		requestPortraitOrientation();
		
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> list) {
		return new PlatformPageAdapterPort(this, list);
	}

}
