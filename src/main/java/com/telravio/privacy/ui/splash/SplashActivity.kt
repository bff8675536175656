/*
 * Cold-start entry that initialises the ad SDK, waits for the network, runs the cold launch
 * splash, logs in when no token is stored and then routes the user exactly once. initView hands
 * this activity to AdInit.initAdForSplash as its listener; coldLaunchSplashAfterToMain starts the
 * network check, which either polls through ConnectionPollTask or waits 500 ms, and both paths end
 * in runColdLaunchOnUi. The splash lambda calls checkPrivacyAndStart, whose login success or
 * stored token leads to startMain. onDestroy cancels pending posts, the poll timer and the
 * dialogs.
 */
package com.telravio.privacy.ui.splash

import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.cssq.ad.config.AdConfig
import com.cssq.ad.startover.AdInit
import com.cssq.ad.startover.AdInitListener
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.telravio.expert.R
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivitySplashBinding
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.settingspwd.CalculatorActivity
import com.telravio.privacy.ui.vip.VipActivity
import com.telravio.privacy.util.AppStateHelper
import unnamed.DialogFactory
import unnamed.NetworkHelper
import unnamed.ThreadUtils
import unnamed.UmengTracker
import unnamed.UserSession
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BusinessBaseActivity<SplashViewModel, ActivitySplashBinding>(),
    AdInitListener {

    private lateinit var adContainer: FrameLayout

    private var loadingDialog:Dialog ?=null
    private var agreementDialog:Dialog ?=null
    // 延迟
    private val splashDelayMs = 500L

    /**
     * Internal so ConnectionPollTask can cancel the whole timer once the network is back;
     * onDestroy cancels it too, so polling cannot outlive the activity.
     */
    internal var pollTimer: Timer? = null

    /** 标记是否已经执行过跳转，防止重复跳转 */
    private var mainStarted = false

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
                // Advances by 1 every 100 ms and wraps after 100 (100 becomes 0 + 1 = 1), giving a
                // ten-second cycle that repeats until lifecycleScope is cancelled.
                val nextProgress = (if (currentProgress >= 100) 0 else currentProgress) + 1
                mDataBinding.splashLayoutLoading.progressBar.progress = nextProgress
                withContext(Dispatchers.Main) { delay(100L) }
            }
        }
    }

    /**
     * 核心跳转方法，只执行一次。
     */
    private fun startMain() {
        // The flag is set before any navigation is launched, so any later call returns here and at
        // most one target activity is started.
        if (mainStarted) return
        mainStarted = true

        lifecycleScope.launch {
            when {
                // Users who are neither logged in nor VIP go to VipActivity with extra from = true
                // unless isBlackAd is set; everyone else is routed by whether a calculator
                // password is stored.
                !UserSession.isLoggedIn() && !UserSession.isVip() && !ProjectConfig.config.isBlackAd -> {
                    UserSession.markMemberDialogShown()
                    val intent = Intent(requireActivity(), VipActivity::class.java)
                    intent.putExtra("from", true)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    return@launch
                }
                else -> {
                    // No stored calculator password opens MainActivity; a non-empty one opens
                    // CalculatorActivity instead.
                    if (TextUtils.isEmpty(UserSession.getCalculatorPwd())) {
                        ThreadUtils.taskExecutor().submit {
                            val start = System.currentTimeMillis()
                            onBeforeStart()
                            val costTime = System.currentTimeMillis() - start
                            // Pads the background task to at least splashDelayMs: if onBeforeStart
                            // took 120 ms the thread sleeps 380 ms, and if it took 600 ms no sleep
                            // happens.
                            if (costTime < splashDelayMs) {
                                ThreadUtils.sleep(splashDelayMs - costTime)
                            }
                        }.addOnSuccessListener {
                            startActivity(Intent(requireActivity(), MainActivity::class.java))
                            finish()
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        }
                    } else {
                        val intent = Intent(requireActivity(), CalculatorActivity::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                }
            }
        }
    }

    /**
     * 判断网络状态
     */
    private fun waitForNetworkThenLoad() {
        adContainer = findViewById<FrameLayout>(R.id.splashAdContainer)
        // 网络不可用时轮询，直到网络恢复后继续
        if (!NetworkHelper.isNetworkAvailable(this)) {
            // The dialog stays up while ConnectionPollTask checks every 200 ms from the start;
            // that task closes it and cancels pollTimer once connectivity returns.
            LoadingUtils.showLoadingDialog(this, "网络请求中")
            pollTimer = Timer()
            val task = ConnectionPollTask(this, mHandler)
            pollTimer?.schedule(task, 0, 200)
        } else {
            // Already online, so wait the same 500 ms that ConnectionPollTask uses before
            // continuing.
            mHandler.postDelayed({
                runColdLaunchOnUi()
            }, 500)
        }
    }

    /** ConnectionPollTask 调用的内部方法 */
    internal fun runColdLaunchOnUi() {
        // ConnectionPollTask reaches this through a Handler post, so the splash start is forced
        // onto the UI thread whatever thread calls in.
        runOnUiThread { startColdLaunchSplash() }
    }

    private fun startColdLaunchSplash() {
        startColdLaunchSplash(
            this,
            mDataBinding.splashContainer
        ) {
            checkPrivacyAndStart()
        }
    }

    private fun checkPrivacyAndStart() {
        // Without a token the view model logs in first; only its success reaches startMain, while
        // failure shows the server-busy toast and leaves the user on this screen.
        if (!UserSession.hasToken()) {
            mViewModel.login(
                onSuccess = {
                    startMain()
                },
                onFail = {
                    // 服务器繁忙或登录失败，显示提示
                    notifyServerBusy()
                }
            )
        } else {
            startMain()
        }
    }

    /**
     * 通知服务器繁忙
     */
    private fun notifyServerBusy() {
        if (isDestroyed) return
        runOnUiThread {
            showServerBusyToast()
        }
    }

    /**
     * 显示服务器繁忙 Toast
     */
    private fun showServerBusyToast() {
        // 关闭加载对话框
        LoadingUtils.closeDialog()
        ToastUtil.showLong("服务器繁忙，请稍后再试")
    }

    /**
     * 跳转前回调。
     */
    private fun onBeforeStart() {
        // 预留扩展点
    }


    /**
     * 广告初始化完成
     */
    override fun adInitCallBack() {
        ProjectConfig.config.setIsInitialized()
    }

    override fun coldLaunchSplashAfterToMain() {
        waitForNetworkThenLoad()
    }

    override fun initView() {
        mDataBinding.splashLayoutLoading.loadingText.text = "正在加载中..."
        showProgressLoading()
        // 初始隐私同意状态
        val hasAgreed = MMKVUtil.get("has_show_agreement", false)
        AdInit.initAdForSplash(
            application,
            hasAgreed,
            AdConfig(
                AppInfo.channel,
                AppInfo.realChannel1.value,
                AppInfo.versionName,
                UserIdProvider(),
                FrontActivity::class.java,
                SplashActivity::class.java
            ),
            this
        )
    }

    override fun onDestroy() {
        // Removes every pending post on mHandler, including the delayed runColdLaunchOnUi from
        // this class and from ConnectionPollTask, so none runs after destruction.
        mHandler.removeCallbacksAndMessages(null)
        //关闭加载框
        LoadingUtils.closeDialog()
        mDataBinding.splashContainer.removeAllViews()
        loadingDialog?.dismiss()
        agreementDialog?.dismiss()
        pollTimer?.cancel()
        AdInit.onDestroyForSplash()
        super.onDestroy()
    }

    override fun onBackPressed() {
        return
    }

    override fun updateChannel(channel: String) {
        AppInfo.updateChannel(channel)
    }

    override fun showYinSi() {
        // 初始协议
        // 显示自定义 协议弹窗
        if (AppStateHelper.isSplashAgreementEnabled()) {
            // Both dialog branches act the same on acceptance: persist has_show_agreement so
            // initView passes true on later launches, then tell AdInit the agreement was accepted.
            DialogFactory.createStrictModeDialog(
                activity = this,
                isFirstLaunch = true
            ) {
                MMKVUtil.save("has_show_agreement", true)
                loadingDialog?.dismiss()
                AdInit.acceptedAgreementForSplash(application,this)
            }
        } else {
            DialogFactory.createPrivacyDialog(
                activity = this,
                isFirstLaunch = true
            ) {
                MMKVUtil.save("has_show_agreement", true)
                loadingDialog?.dismiss()
                AdInit.acceptedAgreementForSplash(application,this)
            }
        }
    }

    override fun uMengInitCallBack() {
        UmengTracker.trackEvent("launch_splash")
    }

    companion object
}
