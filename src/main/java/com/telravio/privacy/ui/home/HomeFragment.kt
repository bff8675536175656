/*
 * Runs the home screen: a four-column grid of saved app entries, buttons that open other screens,
 * and a feed-ad container `g`. `lazyLoadData` asks the view model for the app list. The `appList`
 * observer replaces the grid, and the `insertedAppList` observer slots new entries in before the
 * last tile. Clicks on `h`, `d` or an add tile all go through one add-app gate: members who are ad
 * free go straight to `AppListActivity`, and everyone else gets an unlock dialog. Long-press
 * renames or deletes an entry in both the adapter and the view model. EventBus events open the
 * add-app dialog and switch the feed ad on or off.
 */
package com.telravio.privacy.ui.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.telravio.expert.R
import com.telravio.privacy.databinding.FragmentHomeBinding
import com.telravio.privacy.db.table.AppInfoEntity
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.ui.apptrlist.AppListActivity
import com.telravio.privacy.ui.apptrlist.models.AppData
import com.telravio.privacy.ui.home.activity.AppIconSettingsActivity
import com.telravio.privacy.ui.home.activity.FaqActivity
import com.telravio.privacy.ui.home.adapter.HomeAdapter
import com.telravio.privacy.ui.home.viewmodel.HomeFragmentViewModel
import com.telravio.privacy.ui.main.beginnertutorial.BeginnerTutorialActivity
import com.telravio.privacy.ui.phonebackup.PhotoBackupActivity
import com.telravio.privacy.ui.settingspwd.SettingsTipsPwdActivity
import com.telravio.privacy.ui.vip.VipActivity
import org.greenrobot.eventbus.ThreadMode
import com.telravio.privacy.ui.home.models.AppItem
import unnamed.AppLauncher
import unnamed.DialogFactory
import org.greenrobot.eventbus.Subscribe
import unnamed.ItemClickListener
import unnamed.ItemLongClickListener
import unnamed.ListUtils
import com.telravio.privacy.ui.home.models.SceneType
import unnamed.UserSession
import unnamed.gone
import unnamed.visible

class HomeFragment : BaseLazyFragment<HomeFragmentViewModel, FragmentHomeBinding>() ,
    ItemLongClickListener, ItemClickListener {
    /**
     * Holds the most recent scene-unlock dialog so the reward-video `onShow` callback can dismiss
     * it. It stays null until a user who is not ad free taps add, and each later tap replaces it.
     */
    var dialog: Dialog? = null
        private set

    override fun getLayoutId(): Int {
       return  R.layout.fragment_home
    }


    /**
     * 是否需要注册事件总线
     */
    override fun regEvent(): Boolean =true


    /**
     * Built in `initView`. While it is null, the `appList` observer drops emissions through `?.`,
     * but the `insertedAppList` observer's `!!` would throw.
     */
    private var adapter: HomeAdapter? = null

    override fun initDataObserver() {
        // The fragment is the lifecycle owner, so emissions arrive only while it is started.
        // `setList` replaces the whole grid, tiles included.
        mViewModel.appList.observe(this) {
            adapter?.setList(it)
        }

        mViewModel.insertedAppList.observe(this) {
            // Inserts the first element of the emitted collection one slot before the end of the
            // grid, so an "add" tile kept last stays last. A null emission throws at the !!; an
            // empty collection leaves nothing to take at index 0.
            adapter!!.addData(adapter!!.data.size - 1, ListUtils.toList(it!!)[0])
        }


    }

    override fun initView() {

        // `titleBar(l)` lets ImmersionBar pad the header view `l` below the now transparent status
        // bar. Dark font keeps the status icons readable on a light background.
        ImmersionBar.with(this)
            .transparentStatusBar().statusBarDarkFont(true)
            .titleBar(mDataBinding.l)
            .init()
        mDataBinding.apply {
            mViewModel.apply {

                // Four tiles per row.
                i.layoutManager = GridLayoutManager(requireContext(), 4)
                adapter = HomeAdapter()
                i.adapter = adapter
                // On channel "003" the icon-settings entry `c` is hidden. Its click listener below
                // is still attached but unreachable.
                if(AppInfo.channel.equals("003"))  c.gone()
                adapter?.setOnItemLongClickListener(this@HomeFragment)
                adapter?.setOnItemClickListener(this@HomeFragment)
                e.setOnClickListener {
                    startActivity(
                        Intent(
                            requireContext(),
                            SettingsTipsPwdActivity::class.java
                        )
                    )
                }
                b.setOnClickListener {
                    startActivity(
                        Intent(
                            requireContext(),
                            PhotoBackupActivity::class.java
                        )
                    )
                }
                c.setOnClickListener {
                    startActivity(
                        Intent(
                            requireContext(),
                            AppIconSettingsActivity::class.java
                        )
                    )
                }
                // `d` simulates a click on `h`, so both entries share the same membership check,
                // daily counting and unlock dialog.
                d.setOnClickListener {
                    h.performClick()
                }
                h.setOnClickListener {

                    // Every successful path into the app list, whether the member path or any of
                    // the dialog paths below, first calls `incrementDailyCount` for `ADD_APP`.
                    if (ProjectConfig.config.isMemberADFree) {
                        UserSession.incrementDailyCount(SceneType.ADD_APP)
                        startActivity(
                            Intent(
                                requireContext(),
                                AppListActivity::class.java
                            )
                        )
                    } else {
                        // The dialog is kept in a field so the reward video can dismiss it once
                        // the ad shows.
                        dialog    = DialogFactory.createSceneUnlockDialog(
                            requireActivity(),
                            SceneType.ADD_APP,
                            { // 激励视频回调
                                // The scene is unlocked and the app list opened only when the
                                // reward is earned; showing the ad only dismisses the dialog.
                                startRewardVideoAD(
                                    onShow = {dialog?.dismiss() },
                                    onReward = {
                                        UserSession.incrementDailyCount(SceneType.ADD_APP)
                                        startActivity(
                                            Intent(
                                                requireContext(),
                                                AppListActivity::class.java
                                            )
                                        )
                                    })
                            },
                            {
                                // The second dialog callback sends the user to the VIP screen and
                                // does not count a use.
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        VipActivity::class.java
                                    )
                                )
                            },
                            {
                                // The third dialog callback counts a use and opens the app list
                                // without showing any ad.
                                UserSession.incrementDailyCount(SceneType.ADD_APP)
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        AppListActivity::class.java
                                    )
                                )

                            }
                        )
                    }
                }
                a.setOnClickListener {
                    startActivity(
                        Intent(
                            requireContext(),
                            BeginnerTutorialActivity::class.java
                        )
                    )
                }
                f.setOnClickListener {
                    startActivity(
                        Intent(
                            requireContext(),
                            FaqActivity::class.java
                        )
                    )
                }
                m.setOnClickListener {
                    startActivity(
                        Intent(
                            activity,
                            VipActivity::class.java
                        )
                    )
                }
                if( AppInfo.channel == "003"){
                    ListUtils.listOf(arrayOf("1", "2", "4"))
                }else{
                    ListUtils.listOf(arrayOf("1", "2", "3", "4"))
                }
            }
        }



    }

    /**
     * The cast requires the host activity to be an `AdBaseActivity`; any other host throws
     * `ClassCastException`. The feed ad is loaded into `g` alongside the first list request.
     */
    override fun lazyLoadData() {
        mViewModel.getAppList()
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.g)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                val pkg = data!!.getStringExtra("pkg")
                val userId = data.getIntExtra("user_id", -1)
            }
        }
    }

    /**
     * Returning true consumes the long-press, so `onItemClick` does not also fire. The dialog
     * starts from an empty `AppItem` and reports the chosen action by index. Index 1 renames,
     * index 2 deletes, and any other index does nothing.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val appInfoEntity = adapter.getItem(position) as AppInfoEntity
        DialogFactory.createBottomSheetDialog(requireActivity(),
            appData = AppItem(),
            sure = { item: AppItem, selectedIndex: Int ->
                when (selectedIndex) {
                    1 -> {
                        // The dialog hands back the new name; it is shown and saved for this package.
                        appInfoEntity.name = item.name
                        // Persistence is keyed by package name, so the entity is renamed in memory
                        // first and its new name is then passed along. `setData` then redraws only
                        // this position.
                        mViewModel.renameEntity(appInfoEntity.packName, appInfoEntity.name)
                        this@HomeFragment.adapter?.setData(position, appInfoEntity)
                    }
                    2 -> {
                        // The tile is removed from the adapter by object identity before the
                        // stored record is deleted, so the grid updates at once whatever the
                        // deletion's timing.
                        this@HomeFragment.adapter?.remove(appInfoEntity)
                        mViewModel.deleteEntity(requireContext(),appInfoEntity.packName)

                    }
                }
            })

        return true
    }

    /**
     * The add tile and a real app share this click handler, and `isAdd` tells them apart. A real
     * entry is launched by its package name.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = adapter.getItem(position) as AppInfoEntity
        if (entity.isAdd) {
            // Reuses the `h` listener so tapping the add tile goes through the same membership
            // gate.
            mDataBinding.h.performClick()
        }else {
            AppLauncher.launch(requireContext(),entity.packName)
        }
    }


    /**
     * Runs on the main thread because it shows a dialog. Each posted `AppData` opens its own
     * confirmation dialog. The value the dialog returns on confirm, not the original event, is
     * what gets inserted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAppData(event: AppData) {

        DialogFactory.createAddAppDialog(
            activity = requireActivity(),
            appData = event,
            sure = { updatedData ->
                // 处理确认操作
                mViewModel.insertData(requireContext(), updatedData)
            }
        )
    }

    // 移除广告
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The shared `removeAdFeed` flag is set as well as the view being hidden, so other code
        // reading `ProjectConfig` also sees the feed as off.
        ProjectConfig.removeAdFeed = true
        mDataBinding.g.gone()
    }

    // 重新显示广告
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        // This reverses `onRemoveAdStartFeedEvent`: it clears the flag, shows `g` again and
        // requests a fresh feed ad. It does this through the fragment's own `adStartFeed`, not the
        // activity one used in `lazyLoadData`.
        ProjectConfig.removeAdFeed = false
        mDataBinding.g.visible()
        adStartFeed(mDataBinding.g)
    }

}
