// Stand-in for the base library's Utils (com.cssq.base, not served): getApp() hands back the
// running Application (ActivityThread's current one, else the one the base screens recorded).
package com.cssq.base.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    private Utils() {
    }

    /** Records the application; the base activities and fragments call this on create. */
    public static void init(Application application) {
        if (application != null) {
            app = application;
        }
    }

    public static Application getApp() {
        try {
            Object current = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (current instanceof Application) {
                return (Application) current;
            }
        } catch (ReflectiveOperationException e) {
            // no ActivityThread here: fall back to the recorded application
        }
        if (app == null) {
            throw new IllegalStateException("no Application available");
        }
        return app;
    }
}
