/*
 * Maps a background theme number from 1 to 5 to drawable resource ids for four places: the top
 * background, the side menu, the user background and the title bar. Each getter writes the shared
 * resId field and returns it, so a number outside 1 to 5 returns whatever the previous call on the
 * same instance stored, or 0 on a new one.
 */
package fennotec.lls.util;

import com.dalvebex.handtrafficbible.R;

public class UserBacUtils {
    private static UserBacUtils userBacUtils = null;
    public static int USER_BAC_1 = 1;
    public int USER_BAC_2 = 2;
    public int USER_BAC_3 = 3;
    public int USER_BAC_4 = 4;
    private int resId = 0;
    private int bgid = 0;

    /**
     * Builds a new instance on each call and replaces the static one, so resId starts at 0 for
     * every instance obtained here.
     */
    public static UserBacUtils getInstance() {
        userBacUtils = new UserBacUtils();
        return userBacUtils;
    }

    /**
     * Top backgrounds: 1 to 4 are the season images and 5 is the rooster one.
     */
    public int getUserBacResId(int bacId) {
        switch (bacId) {
            case 1: {
                resId = R.mipmap.spring_top_bg;
                break;
            }
            case 2: {
                resId = R.mipmap.summer_top_bg;
                break;
            }
            case 3: {
                resId = R.mipmap.autumn_top_bg;
                break;
            }
            case 4: {
                resId = R.mipmap.winter_top_bg;
                break;
            }
            case 5: {
                resId = R.mipmap.rooster_top_bg;
                break;
            }
        }
        return resId;
    }

    /**
     * Returns the same theme_bg resources as getUserBgId for every number from 1 to 5.
     */
    public int getResideMenuBacId(int bacId) {
        switch (bacId) {
            case 1: {
                resId = R.mipmap.theme_bg_spring;
                break;
            }
            case 2: {
                resId = R.mipmap.theme_bg_summer;
                break;
            }
            case 3: {
                resId = R.mipmap.theme_bg_autumn;
                break;
            }
            case 4: {
                resId = R.mipmap.theme_bg_winter;
                break;
            }
            case 5: {
                resId = R.mipmap.theme_bg_rooster;
                break;
            }
        }
        return resId;
    }

    public int getUserBgId(int bacId) {
        switch (bacId) {
            case 1: {
                resId = R.mipmap.theme_bg_spring;
                break;
            }
            case 2: {
                resId = R.mipmap.theme_bg_summer;
                break;
            }
            case 3: {
                resId = R.mipmap.theme_bg_autumn;
                break;
            }
            case 4: {
                resId = R.mipmap.theme_bg_winter;
                break;
            }
            case 5: {
                resId = R.mipmap.theme_bg_rooster;
                break;
            }
        }
        return resId;
    }

    /**
     * Title bar images, in the same season order as the other getters.
     */
    public int getTitleBgId(int bacId) {
        switch (bacId) {
            case 1: {
                resId = R.mipmap.spring_title;
                break;
            }
            case 2: {
                resId = R.mipmap.summer_title;
                break;
            }
            case 3: {
                resId = R.mipmap.autumn_title;
                break;
            }
            case 4: {
                resId = R.mipmap.winter_title;
                break;
            }
            case 5: {
                resId = R.mipmap.rooster_title;
                break;
            }
        }
        return resId;
    }
}
