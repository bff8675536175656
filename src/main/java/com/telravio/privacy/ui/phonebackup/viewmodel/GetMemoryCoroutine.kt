/*
 * Measures the external storage volume with StatFs and publishes three values to the view model:
 * the used size, a "used/total" text and a whole-number used percentage. Sizes are block counts
 * multiplied by the block size. Byte values are turned into display strings by Formatter using the
 * given context.
 */
package com.telravio.privacy.ui.phonebackup.viewmodel

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import kotlinx.coroutines.CoroutineScope

internal class GetMemoryCoroutine(private val context: Context, private val model: PhotoBackupActivityViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * 获取内存与空闲数据
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val path =
            Environment.getExternalStorageDirectory()
        val stat = StatFs(
            path.path
        )
        val blockSize: Long
        val availableBlocks: Long
        val totalBlocks: Long
        // From API 18 the Long getters are used. Older releases only offer the Int getters, which
        // are widened to Long here so the arithmetic below is the same on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.blockSizeLong
            availableBlocks = stat.availableBlocksLong
            totalBlocks = stat.blockCountLong
        } else {
            blockSize = stat.blockSize.toLong()
            availableBlocks = stat.availableBlocks.toLong()
            totalBlocks = stat.blockCount.toLong()
        }
        val total: Long = totalBlocks * blockSize //总空间
        // Only blocks available to apps count as free, so used (total - free) also includes any
        // blocks the system reserves.
        val free: Long = availableBlocks * blockSize
        val totalMemory = Formatter.formatFileSize(
            context,
            total
        ) //总空间
        val usedMemory =
            Formatter.formatFileSize(context, total - free) //已使用空间

        model.usedMemory().value = usedMemory

        model.memoryText().value = "$usedMemory/$totalMemory"
        // Long division truncates. For example, 30 units used of 64 gives 3000 / 64 = 46. A total
        // of zero would end in an ArithmeticException.
        val usedPercent = (total - free) * 100 / total
        model.memoryPercent().value = usedPercent.toInt()
    }

}
