package fennotec.lls.trafficstats;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tribe (league) and profile settings of the gold screens, in SharedPreferences.
 */
public class PreferenceUtils {

    private static final String PREFS = "lls_preferences";
    private static final String TRIBE_ID = "current_tribe_id";
    private static final String REGISTER = "current_register";
    private static final String GENDER = "gender";
    private static final String NICK_NAME = "nick_name";

    private final SharedPreferences prefs;

    public PreferenceUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The tribe the user belongs to, "" when none. */
    public String getCurrentTribeId() {
        return prefs.getString(TRIBE_ID, "");
    }

    public void putCurrentTribeId(String tribeId) {
        prefs.edit().putString(TRIBE_ID, tribeId).commit();
    }

    /** Whether the user has registered in the tribes. */
    public boolean getCurrentRegister() {
        return prefs.getBoolean(REGISTER, false);
    }

    public void putCurrentRegister(boolean registered) {
        prefs.edit().putBoolean(REGISTER, registered).commit();
    }

    public String getGender() {
        return prefs.getString(GENDER, "");
    }

    public void putGender(String gender) {
        prefs.edit().putString(GENDER, gender).commit();
    }

    public String getNickName() {
        return prefs.getString(NICK_NAME, "");
    }

    public void putNickName(String nickName) {
        prefs.edit().putString(NICK_NAME, nickName).commit();
    }

    /** Forgets the tribe and register state (the gold data of the user). */
    public void clearGoldData() {
        prefs.edit().remove(TRIBE_ID).remove(REGISTER).commit();
    }
}
