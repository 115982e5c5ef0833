package fennotec.lls.module.onekeyshare;

import cn.sharesdk.framework.Platform;
import fennotec.lls.share.ShareHelper;

/**
 * 一键分享：分享内容与回调同 ShareHelper，另可带音乐链接。
 */
public class OnekeyShare extends ShareHelper {

	private String musicUrl;
	private ShareContentCustomizeCallback customizer;

	public OnekeyShare() {
		super.setContentCustomizer(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				if (musicUrl != null) {
					paramsToShare.setMusicUrl(musicUrl);
				}
				if (customizer != null) {
					customizer.onShare(platform, paramsToShare);
				}
			}
		});
	}

	/** 音乐链接 */
	public void setMusicUrl(String musicUrl) {
		this.musicUrl = musicUrl;
	}

	/** 针对不同平台改写分享内容 */
	@Override
	public void setContentCustomizer(ShareContentCustomizeCallback customizer) {
		this.customizer = customizer;
	}

	/**
	 * 授权时不用客户端 SSO。分享只经 ShareSDK 接口发出，不走客户端授权，这里无事可做。
	 */
	public void disableSSOWhenAuthorize() {
	}
}
