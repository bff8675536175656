package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background work whose success listeners run on the main thread.
 */
object ThreadUtils {
    private val executor = TaskExecutor(Executors.newCachedThreadPool())

    fun taskExecutor(): TaskExecutor = executor

    /** Sleeps the calling thread; an interrupt ends the sleep early and is kept on the thread. */
    fun sleep(millis: Long) {
        if (millis <= 0) return
        try {
            Thread.sleep(millis)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }

    class TaskExecutor internal constructor(private val service: ExecutorService) {
        /** Runs [block] on a pool thread. */
        fun submit(block: () -> Unit): Task {
            val task = Task()
            service.execute {
                try {
                    block()
                    task.succeed()
                } catch (e: Throwable) {
                    task.fail(e)
                }
            }
            return task
        }
    }

    /**
     * The outcome of submitted work. Success listeners run on the main thread once the work ends
     * without throwing, also when added after that; after a failure they never run.
     */
    class Task internal constructor() {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val listeners = ArrayList<() -> Unit>()
        private var succeeded = false

        fun addOnSuccessListener(listener: () -> Unit): Task {
            val runNow = synchronized(this) {
                if (!succeeded) listeners.add(listener)
                succeeded
            }
            if (runNow) mainHandler.post(listener)
            return this
        }

        internal fun succeed() {
            val toRun = synchronized(this) {
                succeeded = true
                ArrayList(listeners).also { listeners.clear() }
            }
            toRun.forEach { mainHandler.post(it) }
        }

        internal fun fail(e: Throwable) {
            synchronized(this) { listeners.clear() }
            Log.e("ThreadUtils", "background task failed", e)
        }
    }
}
