package com.telravio.privacy.ui.phonebackup.viewmodel

import android.os.StatFs
import java.io.File

/**
 * Storage figures of the volume holding a directory.
 */
object SysCode {

    /** [available MB, total MB] of the volume that holds dir. */
    fun getExternalMemorySize(dir: File): LongArray {
        val stat = StatFs(dir.path)
        val available = stat.availableBlocksLong * stat.blockSizeLong
        val total = stat.blockCountLong * stat.blockSizeLong
        return longArrayOf(available / (1024 * 1024), total / (1024 * 1024))
    }
}
