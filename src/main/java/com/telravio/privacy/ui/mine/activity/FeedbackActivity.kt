/*
 * Collects a feedback text and an optional contact, and sends them through the view model only
 * after a confirmation dialog. A true submitted result shows a thank-you toast and leaves the
 * screen.
 */
package com.telravio.privacy.ui.mine.activity

import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityFeedbackBinding
import com.telravio.privacy.ui.mine.viewmodel.FeedbackViewModel
import unnamed.DialogFactory

class FeedbackActivity :
    AdBaseActivity<FeedbackViewModel, ActivityFeedbackBinding >() {

    override fun initDataObserver() {
        mViewModel.submitted.observe(this){
            // A false result is ignored, so the user stays on the form.
            if (it){
                ToastUtil.showShort("感谢您的反馈")
                onBackPressed()
            }
        }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.btnSubmit.setOnClickListener {
            val issue = mDataBinding.etContent.text?.toString()?:""
            val contact = mDataBinding.etContact.text?.toString()?:""
            // Only the issue text is required. The contact may be empty and is still passed on.
            if (issue.isEmpty()){
                ToastUtil.showShort("请输入反馈的问题或建议")
                return@setOnClickListener
            }
            // doCommitContent is called only inside onCompleted, so nothing is submitted unless
            // the dialog fires that callback.
            DialogFactory.createCommonConfirmDialog(this, title = null, onCompleted = {
                mViewModel.doCommitContent(issue,contact)
            })
        }
    }

    override fun statusBarView(): View? {
        return mDataBinding.vStatusBar
    }

    /**
     * This screen answers false to the base class's interstitial hook.
     */
    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }
}
