/*
 * Lets the user switch the launcher icon by enabling one activity-alias component and disabling
 * another. A tap on tvChange opens the icon picker dialog, and its onCompleted callback receives
 * the 0-based icon position. Ad-free members get the new icon at once. Others get an unlock
 * dialog, where they either watch a reward video or open VipActivity. Each path that applies an
 * icon runs the same steps in the same order: count the daily use, read the old alias, save the
 * new alias name, swap the components, then show the success dialog.
 */
package com.telravio.privacy.ui.home.activity

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityAppIconSettingBinding
import com.telravio.privacy.ui.vip.VipActivity
import unnamed.DialogFactory
import com.telravio.privacy.ui.home.models.SceneType
import unnamed.UserSession

/**
 * 应用内部logo切换
 */
class AppIconSettingsActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityAppIconSettingBinding>() {
    var dialog: Dialog? = null
    private fun applyIconAlias(
        activity: AppIconSettingsActivity,
        oldAlias: String,
        newAlias: String
    ) {
        // Delegates to setIconComponents on the given activity, so the lambdas below switch icons
        // through one call.
        activity.setIconComponents(oldAlias, newAlias)
    }

    private fun onBackClick(
        activity: AppIconSettingsActivity,
        view: View?
    ) {
        activity.onBackPressed()
    }

    private fun onChangeIconClick(
        activity: AppIconSettingsActivity,
        view: View?
    ) {

        // onCompleted receives the tapped position. The name derived from it, "sha${position +
        // 1}", must match an alias declared under the package name. For example, position 2
        // becomes "sha3".
        DialogFactory.createChangeIconDialog(
            activity,
            onCompleted = { position ->

                if (ProjectConfig.config.isMemberADFree()){
                    UserSession.incrementDailyCount(SceneType.CHANGE_ICON)
                    // The old alias must be read before saveAppIcon overwrites it, or the previous
                    // launcher component could not be disabled.
                    val oldIcon = UserSession.getAppIcon()
                    UserSession.saveAppIcon("sha${position + 1}")
                    applyIconAlias(activity, oldIcon, "sha${position + 1}")
                    DialogFactory.createChangeIconSuccessDialog(activity,{})

                }else{
                    // Kept in a field so the reward video can dismiss this dialog once it shows.
                    dialog = DialogFactory.createSceneUnlockDialog(
                        requireActivity(),
                        SceneType.CHANGE_ICON,

                        seeAd = {

                            activity.startRewardVideoAD(
                                onShow = { dialog?.dismiss() },
                                onReward = {

                                    UserSession.incrementDailyCount(SceneType.CHANGE_ICON)
                                    val oldIcon = UserSession.getAppIcon()
                                    UserSession.saveAppIcon("sha${position + 1}")
                                    applyIconAlias(activity, oldIcon, "sha${position + 1}")
                                    DialogFactory.createChangeIconSuccessDialog(activity,{})
                                }
                            )
                        },
                        openVip = {
                            activity.startActivity(Intent(activity, VipActivity::class.java))
                        }, onReward = {
                            UserSession.incrementDailyCount(SceneType.CHANGE_ICON)
                            val oldIcon = UserSession.getAppIcon()
                            UserSession.saveAppIcon("sha${position + 1}")
                            applyIconAlias(activity, oldIcon, "sha${position + 1}")
                            DialogFactory.createChangeIconSuccessDialog(activity,{})
                        }
                    )
                }


            }
        )
    }

    /**
     * The old alias is disabled first and the new one enabled second. If both names are equal, the
     * alias therefore ends enabled. DONT_KILL_APP keeps the running process alive while the
     * components change.
     */
    private fun setIconComponents(oldIconAlias: String, newIconAlias: String) {
        val pm = packageManager
        pm.setComponentEnabledSetting(
            ComponentName(this, "$packageName.$oldIconAlias"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        pm.setComponentEnabledSetting(
            ComponentName(this, "$packageName.$newIconAlias"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "更换图标"
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // The click handlers take the activity explicitly, so they act on it rather than capturing
        // it implicitly.
        mDataBinding.toolbar.ivBack.setOnClickListener {this.onBackClick(this, it) }
        mDataBinding.tvChange.setOnClickListener { this.onChangeIconClick(this, it) }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId() = R.layout.activity_app_icon_setting
    override fun initDataObserver() {


    }
}
