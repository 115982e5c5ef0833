/*
 * Landscape variant of the platform selection page: it requests landscape orientation before the
 * base page is created and supplies the landscape adapter for the list.
 */
package fennotec.lls.module.onekeyshare.themes.classic.land;

import java.util.ArrayList;

import fennotec.lls.module.onekeyshare.OnekeyShareThemeImpl;
import fennotec.lls.module.onekeyshare.themes.classic.PlatformPage;
import fennotec.lls.module.onekeyshare.themes.classic.PlatformPageAdapter;

/**
 * 横屏的平台选择页面
 */
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// Requested ahead of super.onCreate so the base setup runs only after the orientation
		// request.
		requestLandscapeOrientation();
		
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> list) {
		return new PlatformPageAdapterLand(this, list);
	}

}
