package quarivex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own stored data, kept apart from the default (settings) preferences.
 */
public class ParentPreference {
    protected SharedPreferences preference;

    public ParentPreference(Context context) {
        preference = context.getSharedPreferences(context.getPackageName() + "_data", Context.MODE_PRIVATE);
    }

    public void clearAll() {
        preference.edit().clear().apply();
    }
}
