/*
 * Lets the user bind a phone number. The user enters a number with the 11-digit pattern below,
 * asks the view model to send an SMS code, and then submits the phone and code to doBind. The
 * observers set up in initDataObserver and the click handlers in initView share the codeSent flag,
 * and that flag blocks binding until a send result has arrived. initView reads type, so the "Type"
 * extra must already have been read in initVar.
 */
package com.telravio.privacy.ui.mine.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityBindMobileBinding
import com.telravio.privacy.ui.mine.viewmodel.BindMobileViewModel
import java.util.regex.Pattern
import unnamed.CountdownHelper
import unnamed.Validator

class BindMobileActivity :
    AdBaseActivity<BindMobileViewModel, ActivityBindMobileBinding>() {

    companion object

    /**
     * A value of 0, which is also the default when the "Type" extra is absent, selects the
     * new-number hint. Any other value selects the plain hint.
     */
    private var type: Int = 0

    /**
     * Only the sendCodeResult observer sets this flag, and nothing resets it. After one successful
     * send, the submit path stays open for the rest of the activity's life.
     */
    private var codeSent = false

    override fun initDataObserver() {
        mViewModel.bindResult.observe(this){
            ToastUtil.showShort("绑定成功")
            finish()
        }
        // A sent code unlocks the bind button and disables resending for 60 seconds.
        mViewModel.sendCodeResult.observe(this){
            mDataBinding.tvSendCode.isClickable = false
            codeSent = true
            ToastUtil.showShort("验证码发送成功")
            // Each tick writes the tick value with an "s" suffix, so 42 becomes "42s". The end
            // callback restores the label and clickability.
            CountdownHelper.startCountdown(60,{
                mDataBinding.tvSendCode.text = "${it}s"
            },{
                mDataBinding.tvSendCode.text = "获取验证码"
                mDataBinding.tvSendCode.isClickable = true
            },lifecycleScope)
        }
    }

    override fun initVar() {
        super.initVar()
        type = intent.getIntExtra("Type",0)
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "绑定手机"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        if (type == 0){
            mDataBinding.etPhone.hint = "请输入新手机号码"
        }else{
            mDataBinding.etPhone.hint = "请输入手机号码"
        }

        mDataBinding.tvSendCode.setOnClickListener {
            val phone = mDataBinding.etPhone.text?.toString()?:""
            if (isValidMobile(phone)) {
                mViewModel.doSendCode(phone)
            } else {
                ToastUtil.showShort("请输入正确的手机号")
            }
        }

        mDataBinding.btnSubmit.setOnClickListener {
            val phone = mDataBinding.etPhone.text?.toString()?:""
            val code = mDataBinding.etCode.text?.toString()?:""
            if (!isValidMobile(phone)) {
                ToastUtil.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            if (!codeSent) {
                ToastUtil.showShort("请先获取短信验证码")
                return@setOnClickListener
            }
            // A code that fails isValidCode is dropped without a toast or a request.
            if (Validator.isValidCode(code)) {
                mViewModel.doBind(phone,code)
            }
        }
    }

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_mobile
    }


    /**
     * 验证手机号码的方法
     */
    private fun isValidMobile(mobile: String): Boolean {
        // An empty string fails here. The length check runs before the regex, so "+8613812345678"
        // fails on length. "13812345678" passes, with 11 digits and the prefix 13. "12812345678"
        // fails because 12 is not among the listed prefixes.
        if (mobile.length > 0) {
            if (mobile.length != 11) {
                return false
            } else {
                val regex = "^(13|14|15|16|17|18|19)\\d{9}$"
                return Pattern.compile(regex).matcher(mobile).matches()
            }
        }
        return false
    }
}
