/*
 * Finds which of a fixed list of Huawei service packages is installed on the device, checking them
 * in a set order of preference.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class HuaweiPackageUtil {
    /**
     * Returns false for an empty package name, a null context, a missing PackageManager, or any
     * exception, such as the lookup failing for a package that is not installed.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg) || context == null) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager == null ? null : packageManager.getPackageInfo(pkg,
                    PackageManager.GET_META_DATA);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tries hwid, then hms, then hwid.tv. If none is installed, it still returns the first name,
     * so the result is never null.
     */
    public static String getHuaweiServicePackage(Context context) {
        String candidate = "com.huawei.hwid";
        if (isPackageInstalled(context, candidate)) {
            return candidate;
        }
        candidate = "com.huawei.hms";
        if (isPackageInstalled(context, candidate)) {
            return candidate;
        }
        candidate = "com.huawei.hwid.tv";
        if (isPackageInstalled(context, candidate)) {
            return candidate;
        }
        return "com.huawei.hwid";
    }
}
