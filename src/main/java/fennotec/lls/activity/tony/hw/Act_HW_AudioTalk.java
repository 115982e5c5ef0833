/*
 * Declares an activity that adds nothing to its base activity class.
 */
package fennotec.lls.activity.tony.hw;

import fennotec.lls.base.BaseActivity;

public class Act_HW_AudioTalk extends BaseActivity{
}
