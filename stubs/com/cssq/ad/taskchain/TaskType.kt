// Stand-in for the ad SDK's TaskType (com.cssq.ad, not served): the kinds of start-up task.
package com.cssq.ad.taskchain

enum class TaskType {
    /** An interstitial ad, run by the SDK itself. */
    INTERSTITIAL_1,

    /** The privacy agreement, run by the app (TaskChainListener.task). */
    PRIVACY,
}
