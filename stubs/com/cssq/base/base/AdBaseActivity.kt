// Stand-in for the base library's AdBaseActivity (com.cssq.base, not served): a small working base
// screen. It inflates the binding of getLayoutId() through DataBindingUtil, creates the view model
// named by the first type argument, registers with EventBus when regEvent() is true, styles the
// status bar, then calls initVar, initView, initDataObserver and loadData in that order. Its ad
// calls hand on to the ad SDK stand-in (SQAdManager), which shows no ad and lets the flow go on.
package com.cssq.base.base

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.cssq.ad.SQAdManager
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ForegroundWatcher
import com.cssq.base.util.Utils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mDataBinding: DB
    lateinit var mViewModel: VM
    val mHandler: Handler = Handler(Looper.getMainLooper())

    abstract fun getLayoutId(): Int

    open fun initVar() {}

    open fun initView() {}

    open fun initDataObserver() {}

    open fun loadData() {}

    /** True registers this screen with EventBus from create to destroy. */
    open fun regEvent(): Boolean = false

    /** The view the status bar is laid over (ImmersionBar titleBar), or null. */
    open fun statusBarView(): View? = null

    /** Dark status bar text. */
    open fun statusBarIsDark(): Boolean = true

    /** True asks for an interstitial when the screen opens. */
    open fun enterLoadInterstitialAd(): Boolean = false

    /** Called when the app comes back from the background onto this screen. */
    open fun fromBack() {}

    fun requireActivity(): FragmentActivity = this

    fun requireContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.init(application)
        if (watchedApp !== application) {
            watchedApp = application
            application.registerActivityLifecycleCallbacks(ForegroundWatcher { activity ->
                (activity as? AdBaseActivity<*, *>)?.fromBack()
            })
        }
        ProjectConfig.activityList.add(this)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        @Suppress("UNCHECKED_CAST")
        val vmClass = (findTypeArgument(javaClass, BaseViewModel::class.java)
            ?: BaseViewModel::class.java) as Class<VM>
        mViewModel = ViewModelProvider(this)[vmClass]
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initStatusBar()
        initVar()
        initView()
        initDataObserver()
        loadData()
        if (enterLoadInterstitialAd()) {
            adStartInterstitial()
        }
    }

    private fun initStatusBar() {
        val bar = ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(statusBarIsDark())
        statusBarView()?.let { bar.titleBar(it) }
        bar.init()
    }

    override fun onDestroy() {
        ProjectConfig.activityList.remove(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /** A feed ad in container (stand-in: none is shown). */
    fun adStartFeed(container: ViewGroup) {
        SQAdManager.showFeed(this, container)
    }

    /** An interstitial (stand-in: none is shown, onClose is called so the flow goes on). */
    fun adStartInterstitial(onShow: () -> Unit = {}, onClose: () -> Unit = {}, onFail: () -> Unit = {}) {
        SQAdManager.showInterstitial(this, onShow, onClose, onFail)
    }

    /** A reward video (stand-in: no video; onShow, then onReward as the reward is earned). */
    fun startRewardVideoAD(onShow: () -> Unit = {}, onReward: () -> Unit = {}) {
        SQAdManager.showRewardVideo(this, onShow, onReward)
    }

    /** The cold-start splash (stand-in: none, onFinish at once). */
    fun startColdLaunchSplash(activity: FragmentActivity, container: ViewGroup, onFinish: () -> Unit) {
        SQAdManager.showSplash(activity, container, onFinish)
    }

    /** The hot-start splash (stand-in: none, onFinish at once). */
    fun startHotLaunchSplash(activity: FragmentActivity, container: ViewGroup, onFinish: () -> Unit) {
        SQAdManager.showSplash(activity, container, onFinish)
    }

    private companion object {
        /** The application whose activities are watched for the return from the background. */
        var watchedApp: Application? = null
    }
}
