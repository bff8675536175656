/*
 * Shows the FAQ screen: a titled toolbar whose back arrow behaves like the system back action,
 * plus an opt-in to the base class's interstitial ad loading on entry.
 */
package com.telravio.privacy.ui.home.activity

import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityFaqBinding

/**
 * 常见问题
 */
class FaqActivity : AdBaseActivity<BaseViewModel<*>, ActivityFaqBinding>() {
    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "常见问题"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
    }

    override fun statusBarView(): View {
        return  mDataBinding.toolbar.vStatusBar
    }

    /**
     * Returning true enables the AdBaseActivity hook for this screen, which the plain icon
     * settings screen does not override.
     */
    override fun enterLoadInterstitialAd(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_faq

    override fun initDataObserver() {
    }
}
