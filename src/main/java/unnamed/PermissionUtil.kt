package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cssq.base.util.Utils

/**
 * Storage permissions of the photo vault: the media permissions on Android 13+, read access on
 * 11 and 12, read and write before that. "Full" access is Android 11+'s all-files access, granted
 * by the user on a settings page.
 */
object PermissionUtil {
    private const val REQUEST_CODE_STORAGE = 0x5301

    private fun storagePermissions(): Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else ->
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Same as [hasStoragePermission]. */
    fun isGranted(): Boolean = hasStoragePermission()

    fun hasStoragePermission(): Boolean = hasStoragePermission(Utils.getApp())

    private fun hasStoragePermission(context: Context): Boolean = storagePermissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun hasFullStorageAccess(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else hasStoragePermission()

    /** Opens the all-files access page for this app (Android 11+); before 11 asks for storage. */
    fun requestFullStorageAccess(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requestStoragePermission(activity)
            return
        }
        val appPage = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            .setData(Uri.parse("package:" + activity.packageName))
        try {
            activity.startActivity(appPage)
        } catch (e: Exception) {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
        }
    }

    /** Asks for the storage permissions; the answer goes to the activity's permission result. */
    fun requestStoragePermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, storagePermissions(), REQUEST_CODE_STORAGE)
    }

    /**
     * Asks for the storage permissions and reports the answer: all granted, the granted ones and
     * the denied ones. When all are granted already the callback runs at once.
     */
    fun requestPermission(
        activity: FragmentActivity,
        callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
    ) {
        val permissions = storagePermissions()
        if (hasStoragePermission(activity)) {
            callback(true, permissions.toList(), emptyList())
            return
        }
        val fragment = PermissionRequestFragment()
        fragment.arguments = Bundle().apply { putStringArray(PermissionRequestFragment.KEY_PERMISSIONS, permissions) }
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, PermissionRequestFragment.TAG)
            .commitAllowingStateLoss()
    }
}

/**
 * Headless fragment that asks for the permissions in its arguments once and hands the answer to
 * its callback, then removes itself. One recreated by the system has no callback and just leaves.
 */
class PermissionRequestFragment : Fragment() {
    internal var callback: ((Boolean, List<String>, List<String>) -> Unit)? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val granted = result.filterValues { it }.keys.toList()
        val denied = result.filterValues { !it }.keys.toList()
        callback?.invoke(denied.isEmpty() && granted.isNotEmpty(), granted, denied)
        callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = arguments?.getStringArray(KEY_PERMISSIONS)
        if (callback == null || permissions == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        launcher.launch(permissions)
    }

    companion object {
        const val TAG = "PermissionRequestFragment"
        const val KEY_PERMISSIONS = "permissions"
    }
}
