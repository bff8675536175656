package unnamed

import android.content.Context
import android.content.Intent
import com.cssq.base.util.ToastUtil

object AppLauncher {
    /**
     * Starts the package's launcher activity in a new task. Returns false (with a toast) when the
     * package is not installed or has no launcher activity.
     */
    fun launch(context: Context, packageName: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent == null) {
            ToastUtil.showShort("应用未安装或无法打开")
            return false
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }
}
