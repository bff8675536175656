/*
 * Shows the splash layout with a looping progress bar and runs startHotLaunchSplash into its
 * splashContainer, finishing the activity from that call's completion lambda. SplashActivity names
 * this class in its AdConfig. Back presses are ignored, and onDestroy closes any loading dialog
 * and empties the container before the base teardown.
 */
package com.telravio.privacy.ui.splash

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LoadingUtils
import com.telravio.expert.R
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrontActivity : BusinessBaseActivity<BaseViewModel<*>, ActivitySplashBinding>() {
    private lateinit var adContainer: FrameLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initVar() {

    }

    override fun initDataObserver() {

    }

    /**
     * 展示进度条
     */
    private fun showProgressLoading() {
        lifecycleScope.launch {
            while (true) {
                val currentProgress = mDataBinding.splashLayoutLoading.progressBar.progress
                // Progress climbs by 5 per second and wraps: 95 becomes 100, and the next tick
                // turns 100 into 0 + 5 = 5, so one cycle takes 20 seconds and repeats until
                // lifecycleScope is cancelled.
                val nextProgress = (if (currentProgress >= 100) 0 else currentProgress) + 5
                mDataBinding.splashLayoutLoading.progressBar.progress = nextProgress
                withContext(Dispatchers.Main) { delay(1000L) }
            }
        }
    }

    override fun initView() {
        showProgressLoading()
        adContainer = findViewById<FrameLayout>(R.id.splashAdContainer)
        startHotLaunchSplash(
            this,
            mDataBinding.splashContainer,
        ) {
            finish()
        }
    }

    override fun onDestroy() {
        LoadingUtils.closeDialog()
        mDataBinding.splashContainer.removeAllViews()
        super.onDestroy()
    }

    override fun onBackPressed() {
        return
    }
}
