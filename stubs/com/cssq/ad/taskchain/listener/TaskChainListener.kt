// Stand-in for the ad SDK's TaskChainListener (com.cssq.ad, not served).
package com.cssq.ad.taskchain.listener

import com.cssq.ad.taskchain.TaskType

interface TaskChainListener {
    /** A task is due; app tasks go on when the app calls TaskChain.nextTask. */
    fun task(type: TaskType)

    /** Every task has been run. */
    fun taskComplete()
}
