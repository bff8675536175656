/*
 * Shows whether a calculator password exists and offers set, remove and change options, each
 * passed as type 1, 2 or 3 to choosePasswordOption. With the ad-free flag set, the choice goes
 * straight to mViewModel.openSettings. Otherwise a scene-unlock dialog opens, and its callbacks
 * play a rewarded video, open VipActivity, or open settings directly. Each path that reaches
 * openSettings first increments the PASS_WORD daily count. The dialog reference is kept so that
 * the video's show callback and onDestroy can dismiss it.
 */
package com.telravio.privacy.ui.settingspwd

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivitySettingsTipsPasswordBinding
import com.telravio.privacy.ui.mine.viewmodel.SetPasswordViewModel
import com.telravio.privacy.ui.vip.VipActivity

import unnamed.DialogFactory
import com.telravio.privacy.ui.home.models.SceneType
import unnamed.UserSession
import unnamed.gone
import unnamed.show

class SettingsTipsPwdActivity: AdBaseActivity<SetPasswordViewModel, ActivitySettingsTipsPasswordBinding>() {
    /**
     * Latest unlock dialog; it can be written only inside this class and is cleared in onDestroy.
     */
    var dialog: Dialog? = null
        private set
    override fun getLayoutId(): Int = R.layout.activity_settings_tips_password
    override fun statusBarView(): View {
       return mDataBinding.toolbar.vStatusBar
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(mDataBinding.topView)
            .init()
        mDataBinding.toolbar.tvTitle.text = "密码设置"
        mDataBinding.toolbar.tvTitle.textSize = 18f

        // With an empty stored password only the set button is shown. Otherwise the status row
        // holding remove and change is shown instead.
        if (TextUtils.isEmpty(UserSession.getCalculatorPwd())){
            mDataBinding.btSettingsPassword.show()
        }else{
            mDataBinding.btSettingsPassword.gone()
            mDataBinding.llSettingsPwdStatus.show()
        }
        bindClicks()
    }

    override fun initDataObserver() {

    }

    private fun bindClicks() {
        mDataBinding.toolbar.ivBack.setOnClickListener(
            View.OnClickListener(
                function = ::onCloseClick
            )
        )
        mDataBinding.btSettingsPassword.setOnClickListener(
            View.OnClickListener(
                function = ::onOptionOneClick
            )
        )
        mDataBinding.btRmSettingsPassword.setOnClickListener(
            View.OnClickListener(
                function = ::onOptionTwoClick
            )
        )
        mDataBinding.updatePassword.setOnClickListener(
            View.OnClickListener(
                function = ::onOptionThreeClick
            )
        )
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onOptionOneClick(view: View) {
        choosePasswordOption(1)
    }

    private fun onOptionTwoClick(view: View) {
        choosePasswordOption(2)
    }

    private fun onOptionThreeClick(view: View) {
        choosePasswordOption(3)
    }

    /**
     * type is passed unchanged to openSettings; the values 1, 2 and 3 match the set, remove and
     * change buttons.
     */
    fun choosePasswordOption(type: Int) {
        if (ProjectConfig.config.isMemberADFree) {
            UserSession.incrementDailyCount(SceneType.PASS_WORD)
            mViewModel.openSettings(type)
            finish()
            return
        }
        dialog = DialogFactory.createSceneUnlockDialog(
            requireActivity(),
            SceneType.PASS_WORD,
            {
                // The dialog is dismissed once the video shows. Only the reward callback counts
                // the use and opens settings, and this path does not finish the activity.
                startRewardVideoAD(
                    onShow = {
                        dialog?.dismiss()
                    },
                    onReward = {
                        UserSession.incrementDailyCount(SceneType.PASS_WORD)
                        mViewModel.openSettings(type)
                    }
                )
            },
            {
                // Opens the VIP screen without counting a use or opening settings.
                startActivity(Intent(this, VipActivity::class.java))
            },
            {
                UserSession.incrementDailyCount(SceneType.PASS_WORD)
                mViewModel.openSettings(type)
                finish()
            }
        )
    }

    /**
     * Dismisses a still-open dialog before the activity is destroyed, so it is not left attached
     * to a finished activity.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }
}
