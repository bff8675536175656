package unnamed;

import android.content.Context;

import com.cssq.base.util.Utils;

/**
 * Hands out the application context to code that has none of its own.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return Utils.getApp();
    }
}
