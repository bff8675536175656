/*
 * Hosts a two-tab screen: HomeFragment and MineFragment sit in a ViewPager2 that cannot be swiped.
 * A hand-built tab bar drives it, and its child views share their indices with the fragment, icon
 * and title lists. initView builds the tabs, the adapter and the page listener, then selects tab 0
 * and starts a TaskChain of startup tasks. This activity is the TaskChain's listener. Every tab
 * change goes through switchTab, which syncs the tab views and the pager, posts a PageSelectEvent
 * and may show an interstitial. Payment events and startup refresh VIP info through the view
 * model, and the add-app button gates AppListActivity behind membership, a rewarded video or the
 * VIP page.
 */
package com.telravio.privacy.ui.main

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cssq.ad.SQAdManager
import com.cssq.ad.startover.AdInit
import com.cssq.ad.taskchain.TaskChain
import com.cssq.ad.taskchain.TaskType
import com.cssq.ad.taskchain.listener.TaskChainListener
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.telravio.expert.R
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityMainBinding
import com.telravio.privacy.event.PageSelectEvent
import com.telravio.privacy.event.WeChatAuthEvent
import com.telravio.privacy.event.ZFBResultEvent
import com.telravio.privacy.ui.apptrlist.AppListActivity
import com.telravio.privacy.ui.home.HomeFragment
import com.telravio.privacy.ui.mine.fragment.MineFragment
import com.telravio.privacy.ui.vip.VipActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogFactory
import com.telravio.privacy.ui.home.models.SceneType
import unnamed.UserSession

class MainActivity : BusinessBaseActivity<MainViewModel, ActivityMainBinding>(),
    TaskChainListener {
    companion object
    private var lastBackPressTime = 0L
    /**
     * The last scene-unlock dialog. It stays null until a non-member taps add-app.
     */
    private var dialog: Dialog?= null
    private var tabIcons = ArrayList<Int>()
    private var tabTitles = ArrayList<String>()
    private var fragments = ArrayList<Fragment>()
    /**
     * Index i matches tab i, so the list length must equal the number of fragments.
     */
    private val tabSelected = mutableListOf(true, false) // Whether each tab has been visited since returning to the foreground.

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initVar() {}

    override fun fromBack() {
        super.fromBack()
        adStartInterstitial()
        for (i in tabSelected.indices) {
            // Only the tab on screen stays marked. For example, if tab 0 is showing on return, the
            // list becomes [true, false], so the next tap on tab 1 shows an interstitial once.
            tabSelected[i] = mDataBinding.viewPager.currentItem == i
        }
    }

    override fun initDataObserver() {
        ProjectConfig.config.isShowAdIcon()
    }

    override fun initView() {
        initTabData()

        // 初始化TabBar
        var i = 0
        // Tabs are added in fragment order, so updateTabViews can find tab i with getChildAt(i).
        while (i < fragments.size) {
            val tab = createTabView(i)
            mDataBinding.tabContainer.addView(tab)
            i++
        }

        mDataBinding.btnAddApp.setOnClickListener { onAddAppClicked(it) }

        if (fragments.isNotEmpty()) {
            // Keeps every page alive so switching tabs never recreates HomeFragment or
            // MineFragment.
            mDataBinding.viewPager.offscreenPageLimit = fragments.size
        }
        // 创建适配器
        val adapter = object : FragmentStateAdapter(this@MainActivity) {
            // 返回对应位置的Fragment
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size // 返回Fragment数量
            }
        }
        mDataBinding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through switchTab or setCurrentItem calls.
        mDataBinding.viewPager.isUserInputEnabled = false

        // 设置页面切换监听
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabViews(position)
                EventBus.getDefault().post(PageSelectEvent(position))
                ImmersionBar.with(this@MainActivity).transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init()
            }
        })

        // The pager already sits at item 0, so this call returns at once. Only the forced call
        // below refreshes the tab views and posts the event. Tab 0 is already marked visited, so
        // neither call shows an interstitial.
        switchTab(0)  // 默认选择第一个Tab
        switchTab(0, true)

        // Runs after the pager is set up, so a startup dialog appears over a built screen.
        startPrivacyTasks()
    }

    override fun loadData() {
        val session = UserSession
        // VIP info is fetched only for a logged-in session.
        if (session.hasToken()) {
            mViewModel.getVipInfo()
        }

        // 检测黑名单试用
        if (session.isFirstInto()) {
            // Marked done before the checks, so the trial check runs only on the first entry,
            // whether or not a trial starts.
            session.markFirstIntoDone()

            if (AdInit.isBlackAd()) {
                // A trial starts only when the black-ad flag is set and the channel is exactly
                // "004" or "005".
                if (AppInfo.channel == "004" || AppInfo.channel == "005") {
                    session.activateTrial()
                    ToastUtil.showLong("会员试用已开启，试用时长10分钟")
                }
            }
        }

    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Read by the rewarded-video onShow callback to close the dialog that started it.
     */
    fun getDialog(): Dialog?{
        return dialog
    }

    /**
     * 返回键拦截
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val now = SystemClock.elapsedRealtime()
        // A second press within 2,000 ms exits. For example, presses at 10,000 and 11,500 ms
        // elapsed are 1,500 ms apart, so the second one calls finish(). A press at 12,600 only
        // shows the toast again and resets the timer.
        if (now - lastBackPressTime > 2_000L) {
            ToastUtil.showShort("再按一次退出应用")
            lastBackPressTime = now
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * 支付成功事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WeChatAuthEvent) {
        // Only an event with type 3 and errCode 0 triggers a refresh. Any other WeChat event is
        // ignored.
        if (event.type == 3 && event.errCode == 0) {
            // Waits 5 seconds before asking for VIP info again. The runnable goes through the tab
            // container's view queue, so it runs on the main thread.
            mDataBinding.tabContainer.postDelayed({
                refreshAfterPayment()
            }, 5000)
        }
    }

    override fun onResume() {
        super.onResume()
        UserSession.refreshLoginState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZFBResultEvent) {
        // Every Alipay result event refreshes, with no check of its fields.
        mDataBinding.tabContainer.postDelayed({
            refreshAfterZfbPayment()
        }, 5000)
    }

    override fun taskComplete() {
    }

    override fun task(type: TaskType) {
        when (type) {
            TaskType.PRIVACY -> {
                // The callback saves the agreement flag before moving the chain on, so later
                // launches leave PRIVACY out of the task list.
                DialogFactory.createPrivacyDialog(requireActivity() as AdBaseActivity<*, *>, true) {
                    MMKVUtil.save("has_show_agreement", true)
                    TaskChain.nextTask(requireActivity(), type)
                }
            }
            else -> {}
        }
    }

    private fun updateTabViews(index : Int){
        // Exactly one tab, the one at index, ends up selected. The selected state lets the tab's
        // icon and text show their selected styling.
        for (i in 0 until fragments.size) {
            val view = mDataBinding.tabContainer.getChildAt(i)
            val iv_tab = view.findViewById<ImageView>(R.id.iv_tab)
            val tv_des = view.findViewById<TextView>(R.id.tv_des)
            // 样式化选中Tab
            if (i == index) {
                iv_tab.isSelected = true
                tv_des.isSelected = true
            } else { // 样式化未选中Tab
                iv_tab.isSelected = false
                tv_des.isSelected = false
            }
        }
    }


    private fun createTabView(position: Int): View {
        // Inflated with no parent. The layout params are set by hand below.
        val tabView = layoutInflater.inflate(R.layout.view_tabhost, null)
        val iv_tab : ImageView = tabView.findViewById(R.id.iv_tab)
        val tv_des : TextView = tabView.findViewById(R.id.tv_des)
        iv_tab.setImageResource(tabIcons[position])
        tv_des.text = tabTitles[position]

        // 选中或者未选中状态配置，可自定义更多样式
        if (position == 0) {// 默认选中第一个Tab
            iv_tab.isSelected = true
            tv_des.isSelected = true
        }

        // 布局参数，确保Tab占比相同
        val params = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Width 0 with weight 1 splits the bar evenly. With two tabs, each gets half the width.
        params.weight = 1f
        tabView.layoutParams = params
        // 绑定点击事件
        tabView.setOnClickListener { switchTab(index = position) }
        return tabView
    }
    // 初始化数据源
    private fun initTabData() {
        // The three lists are matched by index and must be the same size. fragments.size drives
        // the tab loop and the adapter count.
        tabIcons = arrayListOf(R.drawable.icon_main_tab_0,
            R.drawable.icon_main_tab_2)
        tabTitles = arrayListOf("首页", "我的")
        fragments = arrayListOf(HomeFragment(), MineFragment())
    }

    private fun startPrivacyTasks() {
        // 检测隐私协议
        val isShow: Boolean = MMKVUtil.get("has_show_agreement", false)

        // Tasks run in the order added: the interstitial, then the privacy dialog. The list may be
        // empty and is still handed to TaskChain.
        val allTask = ArrayList<TaskType>()
        // 检测广告
        if (ProjectConfig.config.isMemberADFree()) {
        } else {
            if (SQAdManager.isOnlySplashAd() || ProjectConfig.removeAdFeed) {
            } else {
                // Added only for a non-member when more than the splash ad is in use and the feed
                // is not removed.
                allTask.add(TaskType.INTERSTITIAL_1)
            }
        }

        if (!isShow) {
            allTask.add(TaskType.PRIVACY)
        }

        TaskChain.setTask(requireActivity(), allTask, this)
        TaskChain.startTask(requireActivity())
    }

    private fun onAddAppClicked(view: View) {
        // Members skip the dialog. The daily count goes up before AppListActivity opens.
        if (ProjectConfig.config.isMemberADFree()) {
            // 会员用户不需要的操作
            UserSession.incrementDailyCount(SceneType.ADD_APP)
            startActivity(Intent(requireContext(), AppListActivity::class.java))
        } else {
            // The dialog is kept in the field so the video's onShow can close it. The add-app
            // count rises and the list opens from both the dialog's own onReward and the video's
            // reward, but only once per path.
            dialog = DialogFactory.createSceneUnlockDialog(
                activity = requireActivity(),
                sceneType = SceneType.ADD_APP,
                seeAd = {
                    // 播放视频激励
                    startRewardVideoAD(
                        onShow = {
                            getDialog()?.dismiss()
                        },
                        onReward = {
                            // 解锁成功
                            UserSession.incrementDailyCount(SceneType.ADD_APP)
                            startActivity(Intent(requireContext(), AppListActivity::class.java))
                        })
                },
                openVip = {
                    startActivity(Intent(requireContext(), VipActivity::class.java))
                },
                onReward = {
                    UserSession.incrementDailyCount(SceneType.ADD_APP)
                    startActivity(Intent(requireContext(), AppListActivity::class.java))
                }
            )
        }
    }

    private fun refreshAfterPayment() {
        mViewModel.getVipInfo()
    }

    private fun refreshAfterZfbPayment() {
        mViewModel.getVipInfo()
    }

    private fun switchTab(index: Int, needForce: Boolean = false) {
        // A tap on the current tab does nothing unless forced.
        if (index == mDataBinding.viewPager.currentItem && !needForce) {
            return
        }

        //切换tab
        updateTabViews(index)

        // 切换页面
        mDataBinding.viewPager.setCurrentItem(index, false)

        //页面刷新通知
        EventBus.getDefault().post(PageSelectEvent(type = index))

        // 检测插屏
        val selected = tabSelected.getOrNull(index)
        // A tab not yet marked since the last return shows an interstitial once, then stays
        // marked. The index must lie within tabSelected.
        if (selected != true) {
            tabSelected[index] = true
            adStartInterstitial({}, {}, {})
        }
    }
}
