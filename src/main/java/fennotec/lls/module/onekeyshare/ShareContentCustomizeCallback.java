/*
 * Callback handed a target Platform and its ShareParams, so the shared content can differ per
 * platform.
 */
package fennotec.lls.module.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 用于针对不同平台自定义分享内容的接口
 * 
 */
public interface ShareContentCustomizeCallback {

	public void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
