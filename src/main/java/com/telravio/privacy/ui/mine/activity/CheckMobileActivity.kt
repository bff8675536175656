/*
 * Verifies the current account's phone by SMS code before a new number is bound. The "Mobile"
 * extra is prefilled into the phone field, tvSendCode requests a code, and btnSubmit passes the
 * phone and code to doCheck. Only a true checkResult moves on to BindMobileActivity and closes
 * this screen.
 */
package com.telravio.privacy.ui.mine.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityCheckMobileBinding
import com.telravio.privacy.ui.mine.viewmodel.CheckMobileViewModel
import unnamed.CountdownHelper
import unnamed.TextViewUtils
import unnamed.Validator

class CheckMobileActivity :
    AdBaseActivity<CheckMobileViewModel, ActivityCheckMobileBinding>() {

    /**
     * This stays empty when the "Mobile" extra is absent, and that case decides the field's
     * editability below.
     */
    private var mobile = ""

    override fun initDataObserver() {
        // On true it opens BindMobileActivity and closes this screen.
        mViewModel.checkResult.observe(this){
            if (it){
                // No extras are attached here, so BindMobileActivity falls back to type 0 and
                // shows its new-number hint.
                startActivity(Intent(requireContext(), BindMobileActivity::class.java))
                finish()
            }
        }
        mViewModel.sendCodeResult.observe(this){
            mDataBinding.tvSendCode.isClickable = false
            ToastUtil.showShort("验证码发送成功")
            CountdownHelper.startCountdown(60,{
                mDataBinding.tvSendCode.text = "${it}s"
            },{
                mDataBinding.tvSendCode.text = "发送验证码"
                mDataBinding.tvSendCode.isClickable = true
            },lifecycleScope)
        }
    }

    override fun initVar() {
        super.initVar()
        mobile = intent.getStringExtra("Mobile")?:""
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "验证当前账号"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }

        mDataBinding.etPhone.setText(mobile)
        // Editability follows mobile.isEmpty(), so the field is editable only when no number was
        // passed in.
        TextViewUtils.setEditable(mDataBinding.etPhone,mobile.isEmpty())

        mDataBinding.tvSendCode.setOnClickListener {
            val phone = mDataBinding.etPhone.text?.toString()?:""
            // Input that fails validation is ignored silently. BindMobileActivity shows a toast in
            // the same case.
            if (Validator.isValidMobile(phone)) {
                mViewModel.doSendCode(phone)
            }
        }
        mDataBinding.btnSubmit.setOnClickListener {
            val phone = mDataBinding.etPhone.text?.toString()?:""
            val code = mDataBinding.etCode.text?.toString()?:""
            // Unlike BindMobileActivity, this handler does not check whether a code was sent
            // before calling doCheck.
            if (Validator.isValidMobile(phone) && Validator.isValidCode(code)) {
                mViewModel.doCheck(phone,code)
            }
        }
    }

    override fun statusBarView(): View? {
       return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_mobile
    }
}
