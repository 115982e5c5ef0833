/* Stand-in for ShareSDK (a share and sign-in service, not served by any registry): no platform can be reached, so a share reports an error to its listener. */
package cn.sharesdk.framework;

/** A platform's stored sign-in. Sign-in never happens here, so no account is ever stored. */
public class PlatformDb {
    /** Nothing is stored, so there is nothing to remove. */
    public void removeAccount() {
    }
}
