// Stand-in for the ad SDK's TaskChain (com.cssq.ad, not served): runs the given start-up tasks in
// order. Each task is announced to the listener; ad tasks (no ad here) go on at once, other tasks
// wait until the app calls nextTask for them. taskComplete() follows the last one.
package com.cssq.ad.taskchain

import android.app.Activity
import com.cssq.ad.taskchain.listener.TaskChainListener

object TaskChain {
    private val tasks = ArrayList<TaskType>()
    private var index = -1
    private var listener: TaskChainListener? = null

    fun setTask(activity: Activity, list: List<TaskType>, listener: TaskChainListener) {
        tasks.clear()
        tasks.addAll(list)
        index = -1
        this.listener = listener
    }

    fun startTask(activity: Activity) {
        index = -1
        runNext()
    }

    /** The app has finished task type; the chain goes on if it is the current one. */
    fun nextTask(activity: Activity, type: TaskType) {
        if (tasks.getOrNull(index) == type) runNext()
    }

    private fun runNext() {
        val current = listener ?: return
        while (true) {
            index++
            val type = tasks.getOrNull(index)
            if (type == null) {
                listener = null
                current.taskComplete()
                return
            }
            current.task(type)
            if (tasks.getOrNull(index) != type) return // moved on meanwhile (nextTask from the listener)
            if (type != TaskType.INTERSTITIAL_1) return // waits for nextTask
        }
    }
}
