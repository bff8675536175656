/*
 * Drives the settings screen. The cache row clears the cache at once, while the exit and
 * account-deletion rows only act when UserSession reports a login, and each asks for confirmation
 * before calling the view model. initDataObserver subscribes observers to the view model's logout
 * and unregister results, so either result closes the screen.
 */
package com.telravio.privacy.ui.mine.activity

import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityAccountManagerBinding
import com.telravio.privacy.ui.mine.viewmodel.PersonActivityViewModel
import com.telravio.privacy.util.CacheCleaner
import unnamed.DialogFactory
import unnamed.UserSession
import unnamed.VisibilityUtils

class AccountManagerActivity : AdBaseActivity<PersonActivityViewModel, ActivityAccountManagerBinding>() {
    override fun getLayoutId(): Int =  R.layout.activity_account_manager

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        mDataBinding.toolbar.tvTitle.text = "设置"

        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.rlClearCache.setOnClickListener {
            CacheCleaner.clear(this)
        }
        // Login state is read only once, in initView. When the user is logged out, both rows are
        // hidden and get no click listeners, and the state is not checked again while the screen
        // stays open.
        val isLogin = UserSession.isLoggedIn()
        if (isLogin){
            // 退出登录
            mDataBinding.rlExit.setOnClickListener {
                // 提示框
                DialogFactory.createCommonConfirmDialog(
                    this,
                    title = "确定要退出登录吗？\n退出登录后将无法使用相关服务"
                ) {
                    mViewModel.logout()
                }
            }
            // 注销账号
            mDataBinding.rlLogout.setOnClickListener {
                DialogFactory.createCommonConfirmDialog(this, title = "是否确认注销账号？\n注销后将清空账号相关数据，不可恢复！") {
                    mViewModel.unregister()
                }
            }
        }else{
            VisibilityUtils.gone(mDataBinding.rlExit)
            VisibilityUtils.gone(mDataBinding.rlLogout)
        }
    }

    override fun initDataObserver() {
        mViewModel.unregisterStatus.observe(this, DeleteAccountResultObserver())
        mViewModel.logoutStatus.observe(this,LogoutResultObserver())
    }
    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar;
    }
    /**
     * The Boolean result is ignored, so the screen goes back whether the unregister call reports
     * true or false.
     */
    inner class DeleteAccountResultObserver : (Boolean)->Unit{
        override fun invoke(data: Boolean) {
            onBackPressed()
        }
    }
    inner class LogoutResultObserver : (Boolean)->Unit{
        override fun invoke(data: Boolean) {
            onBackPressed()
        }
    }
}
