package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The stored terminal id (tid), kept in the app's private preferences.
 */
public final class TidStore {
    private static final String PREFS = "tid_store";
    private static final String KEY_TID = "tid";
    private static TidStore instance;

    private final SharedPreferences prefs;

    private TidStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized TidStore getInstance(Context context) {
        if (instance == null) {
            instance = new TidStore(context);
        }
        return instance;
    }

    /** Stores newId when the stored tid is originalId; any other stored tid is kept. */
    public synchronized void replace(String originalId, String newId) {
        if (TextUtils.equals(prefs.getString(KEY_TID, ""), originalId)) {
            prefs.edit().putString(KEY_TID, newId).apply();
        }
    }
}
