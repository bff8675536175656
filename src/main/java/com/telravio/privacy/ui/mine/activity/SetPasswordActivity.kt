/*
 * Lets the user set a password by typing it twice, with an eye icon on each field that switches it
 * between hidden and plain text. Submitting checks each field with StringUtils.equalsText against
 * its own prompt text and then requires both strings to match before calling
 * SetPasswordViewModel.doUpdatePassword. The activity closes only after the view model's status
 * emits true.
 */
package com.telravio.privacy.ui.mine.activity

import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivitySetPasswordBinding
import com.telravio.privacy.ui.mine.viewmodel.SetPasswordViewModel
import unnamed.StringUtils
import unnamed.TextViewUtils

/**
 * 设置密码页面
 */
class SetPasswordActivity : AdBaseActivity<SetPasswordViewModel, ActivitySetPasswordBinding>() {

    /**
     * Tracks whether the first field is shown in plain text; it starts hidden and each tap of
     * ivShowPassword1 flips it.
     */
    private var password1Visible = false
    private var password2Visible = false

    override fun getLayoutId(): Int {
        return R.layout.activity_set_password
    }

    override fun initDataObserver() {
        // A false emission is ignored, so the page stays open and no message is shown.
        mViewModel.status.observe(this) {
            if (it) {
                ToastUtil.showShort("密码设置成功")
                finish()
            }
        }
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "设置密码"

        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.ivShowPassword1.setOnClickListener {
            // The icon and the field's visibility are both set from the same flag, so they cannot
            // drift apart.
            password1Visible = !password1Visible
            mDataBinding.ivShowPassword1.setImageResource(
                if (password1Visible) R.drawable.icon_common_pwd_open else R.drawable.icon_common_pwd_hide
            )
            TextViewUtils.setPasswordVisible(mDataBinding.etPassword1, password1Visible)
        }

        mDataBinding.ivShowPassword2.setOnClickListener {
            password2Visible = !password2Visible
            mDataBinding.ivShowPassword2.setImageResource(
                if (password2Visible) R.drawable.icon_common_pwd_open else R.drawable.icon_common_pwd_hide
            )
            TextViewUtils.setPasswordVisible(mDataBinding.etPassword2, password2Visible)
        }

        mDataBinding.btnSubmit.setOnClickListener {
            // A null text becomes an empty string, so the checks below always get a non-null
            // value.
            val password = mDataBinding.etPassword1.text?.toString() ?: ""
            val confirmPassword = mDataBinding.etPassword2.text?.toString() ?: ""
            // Each field is checked with its own prompt string; if either check returns false, the
            // tap ends silently with no message.
            if (!StringUtils.equalsText(password, "请输入密码")) return@setOnClickListener
            if (!StringUtils.equalsText(confirmPassword, "请再次输入密码")) return@setOnClickListener
            // Both fields must match exactly, including case and spaces; doUpdatePassword is called only
            // with two equal strings.
            if (password == confirmPassword) {
                mViewModel.doUpdatePassword(password, confirmPassword)
            } else {
                ToastUtil.showShort("两次密码输入不一致")
            }
        }
    }


    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }
}
