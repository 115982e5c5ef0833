/* Stand-in for ShareSDK (a share and sign-in service, not served by any registry): no platform can be reached, so a share reports an error to its listener. */
package cn.sharesdk.yixin.utils;

/** A message from the Yixin app; none ever arrives here. */
public class YXMessage {
}
