/*
 * Runs the settings screen. initView sets the toolbar title and wires rows to About, the personal
 * center, cache clearing, feedback and logout. onResume shows the personal-center row and the
 * logout button only while UserSession reports a login. Logout is handed to the view model, and
 * any emission of logoutState closes the screen.
 */
package com.telravio.privacy.ui.mine.activity

import android.content.Intent
import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivitySetBinding
import com.telravio.privacy.ui.mine.viewmodel.SetActivityViewModel
import com.telravio.privacy.util.CacheCleaner
import unnamed.UserSession
import unnamed.VisibilityUtils

class SetActivity : AdBaseActivity<SetActivityViewModel, ActivitySetBinding>() {




    /**
     * The screen does not close on the click itself; it closes only when logoutState emits.
     */
    private fun onLogoutClick(view: View) {
        mViewModel.logout()
    }

    private fun goBack(view: View) {
        onBackPressed()
    }

    private fun initListener() {
        mDataBinding.apply {
            //关于我们
            llAbout.setOnClickListener { openAbout(it) }
            //个人中心
            llPerson.setOnClickListener { openPersonCenter(it) }
            //清除缓存
            llClearCache.setOnClickListener { onClearCacheClick(mDataBinding, it) }
            //问题反馈
            llFeedback.setOnClickListener { openFeedback(it) }
            llFirstItem.setOnClickListener { onFirstItemClick(it) }
            llSecondItem.setOnClickListener { onSecondItemClick(it) }
            llThirdItem.setOnClickListener { onThirdItemClick(it) }
            tvLogout.setOnClickListener { onLogoutClick(it) }
        }
    }

    private fun openAbout(view: View) {
        startActivity(Intent(this, AboutActivity::class.java))
    }

    private fun openPersonCenter(view: View) {
        startActivity(Intent(requireContext(), PersonActivity::class.java))
    }

    private fun onClearCacheClick(binding: ActivitySetBinding, view: View) {
        // Clears the cache through CacheCleaner with this activity as context and shows no
        // confirmation of its own.
        CacheCleaner.clear(this)
    }

    private fun openFeedback(view: View) {
        startActivity(Intent(this, FeedbackActivity::class.java))
    }

    private fun onFirstItemClick(view: View) {

    }

    private fun onSecondItemClick(view: View) {

    }

    private fun onThirdItemClick(view: View) {

    }

    override fun initDataObserver() {
        // Any emitted value finishes the activity, whatever the value is.
        mViewModel.logoutState.observe(this){
            finish()
        }
    }

    override fun initView() {
        mDataBinding.apply {
            toolbar.tvTitle.text = "设置"

            toolbar.ivBack.setOnClickListener {
                goBack(it)
            }

            initListener()
        }
    }
    /**
     * Checked again on every resume, so coming back after a login or logout updates both views.
     */
    override fun onResume() {
        super.onResume()
        //个人中心显示
        if (UserSession.isLoggedIn()){
            VisibilityUtils.show(mDataBinding.llPerson)
            VisibilityUtils.show(mDataBinding.tvLogout)
        }else{
            VisibilityUtils.hide(mDataBinding.llPerson)
            VisibilityUtils.hide(mDataBinding.tvLogout)
        }
    }
    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_set
}
