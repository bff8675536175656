/*
 * Shows the about screen. initView sets the toolbar title and back action, then fills the version
 * label with "V" followed by AppInfo.versionName, the channel label with AppInfo.channel as text,
 * and a fixed app name.
 */
package com.telravio.privacy.ui.mine.activity

import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.AppInfo
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityAboutBinding

/**
 * 描述　: 关于
 */
class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "关于我们"

        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        initListener()


        mDataBinding.apply {
            // For a versionName of "1.2.0", the label reads "V1.2.0".
            tvVersion.text = "V${AppInfo.versionName}"
            tvChannel.text = AppInfo.channel.toString()
            tvName.text="隐藏软件专家"
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initDataObserver() {

    }
    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar;
    }
    private fun initListener(){
    }

}
