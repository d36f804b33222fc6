/*
 * Saves the signed-in company, counter and user details as single values through the preference
 * field inherited from ParentPreference, with one getter and one setter per key. Getters fall back
 * to 0 for numbers and to an empty string for text when a key was never written, so callers cannot
 * tell an unset value from a stored 0 or empty string. The two static checks read the app's
 * default SharedPreferences instead, so they work from any Context without an instance.
 */
package quarivex.token.calling.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import quarivex.app.utils.ParentPreference;

public class MyPreference extends ParentPreference {
    /**
     * These strings are the stored key names; changing any of them, spelling included, leaves data
     * already saved under the old name unreadable.
     */
    static class KEYS {
        static String USER_ID = "userId";
        static String USERNAME = "username";
        static String DEPARTMENT_ID = "department_id";
        static String COMPANY_NAME = "comapny_name";
        static String COMPANY_ID = "comapny_id";
        static String ISVIBRATE = "isvibrate";
        /**
         * The company and counter passwords use separate keys, so setting one leaves the other as
         * it was.
         */
        static String PASSWORD = "companypassword";
        static String COUNTER_PASSWORD = "counterpassword";
        static String COUNTER = "counter";
        static String SERIES = "series";
        static String ASCCODE = "asccode";
        static String ISKEYPADTONE = "iskeypadtone";

    }

    public MyPreference(Context context) {
        super(context);
    }

    /**
     * Returns 0 both when nothing was saved and when 0 itself was saved.
     */
    public int getAsccode() {return preference.getInt(KEYS.ASCCODE, 0);}

    public void setAsccode(int asccode) {
        // apply() changes the in-memory value at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(KEYS.ASCCODE, asccode);
        editor.apply();
    }

    public int getCompanyId() {return preference.getInt(KEYS.COMPANY_ID, 0);}

    public void setCompanyId(int companyId) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(KEYS.COMPANY_ID, companyId);
        editor.apply();
    }

    public String getCompanyName() { return preference.getString(KEYS.COMPANY_NAME, ""); }

    public void setCompanyName(String companyName) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(KEYS.COMPANY_NAME, companyName);
        editor.apply();
    }

    public String getCompanyPassword() { return preference.getString(KEYS.PASSWORD, ""); }

    public void setCompanyPassword(String companypassword) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(KEYS.PASSWORD, companypassword);
        editor.apply();
    }

    public String getCounterPassword() { return preference.getString(KEYS.COUNTER_PASSWORD, ""); }

    public void setCounterPassword(String counterpassword) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(KEYS.COUNTER_PASSWORD, counterpassword);
        editor.apply();
    }

    public String getUserName() { return preference.getString(KEYS.USERNAME, ""); }

    public void setUserName(String userName) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(KEYS.USERNAME, userName);
        editor.apply();
    }

    public String getUserId() { return preference.getString(KEYS.USER_ID, ""); }

    public void setUserId(String userId) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(KEYS.USER_ID, userId);
        editor.apply();
    }

    public int getCounter() {return preference.getInt(KEYS.COUNTER, 0);}

    public void setCounter(int counter) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(KEYS.COUNTER, counter);
        editor.apply();
    }

    public int getDepartmentId() {return preference.getInt(KEYS.DEPARTMENT_ID, 0);}

    public void setDepartmentId(int departmentId) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(KEYS.DEPARTMENT_ID, departmentId);
        editor.apply();
    }

    public String getSeries() { return preference.getString(KEYS.SERIES, ""); }

    public void setSeries(String series) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(KEYS.SERIES, series);
        editor.apply();
    }

    public static Boolean isVibrateOn(Context context) {
        SharedPreferences defaultPref = PreferenceManager
                .getDefaultSharedPreferences(context);

        // Defaults to true, so vibration counts as on until the key is stored as false.
        return defaultPref.getBoolean(KEYS.ISVIBRATE,true);
    }

    public static Boolean isKeypadToneOn(Context context) {
        SharedPreferences defaultPref = PreferenceManager
                .getDefaultSharedPreferences(context);

        // Uses the same default of true as isVibrateOn.
        return defaultPref.getBoolean(KEYS.ISKEYPADTONE,true);
    }

}
