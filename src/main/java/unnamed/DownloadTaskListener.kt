package unnamed

import com.arialyy.aria.core.task.DownloadTask

/**
 * What the Aria listener proxy in com.telravio.privacy.util forwards each download task event to.
 */
interface DownloadTaskListener {
    fun onTaskRunning(task: DownloadTask)
    fun onTaskComplete(task: DownloadTask)
    fun onTaskStop(task: DownloadTask)
    fun onTaskCancel(task: DownloadTask)
    fun onTaskFail(task: DownloadTask)
}
