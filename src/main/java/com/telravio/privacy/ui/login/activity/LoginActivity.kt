/*
 * Shows a login screen where the user must tick the agreement text before WeChat login is allowed,
 * or can go on to SMS login. Tapping the agreement text toggles the agreed flag and its icon,
 * while the two links inside it open the service and policy pages in WebViewActivity. A WeChat tap
 * sends an auth request, and the resulting WeChatAuthEvent reaches onEventMainThread, which passes
 * its code to the view model's login. Whatever the login state then emits closes this screen.
 */
package com.telravio.privacy.ui.login.activity

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.telravio.expert.R
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityLoginBinding
import com.telravio.privacy.event.WeChatAuthEvent
import com.telravio.privacy.ui.login.viewmodel.LoginActivityViewModel
import com.telravio.privacy.ui.web.WebViewActivity
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import unnamed.SpanBuilder
import unnamed.WechatHelper
import unnamed.appendStyled
import unnamed.buildSpannedString
import unnamed.gone
import unnamed.resColor
import unnamed.show
import unnamed.updateDrawableLeft

class LoginActivity : BusinessBaseActivity<LoginActivityViewModel, ActivityLoginBinding>() {
    /**
     * Starts unticked every time the activity is created and is not saved, so a recreated screen
     * needs another tap; only the WeChat button reads it.
     */
    private var agreed = false

    override fun initDataObserver() {
        mViewModel.getLoginState().observe(this, FinishOnResultObserver())
    }

    override fun initView() {


        mDataBinding.apply {
            // 标题栏返回按钮点击事件
            toolbar.apply {
                ivBack.setOnClickListener {
                    onBackPressed()
                }
                tvTitle.text = ""
            }
            // 设置用户协议文本，带有可点击的链接
            tvAgreement.text = buildSpannedString(AgreementSpanBuilder(this@LoginActivity)).build()
            tvAgreement.setOnClickListener {
                // Each tap flips the flag, false to true on the first tap and back on the second,
                // and the left drawable follows it.
                agreed = !agreed
                tvAgreement.updateDrawableLeft(
                    if (agreed) {
                        R.drawable.icon_confirm_select
                    } else {
                        R.drawable.icon_confirm_default
                    }
                )
            }
            // Without LinkMovementMethod the clickable spans built above receive no touches, so
            // neither link would respond.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight stops a pressed link from being painted with the default
            // selection colour.
            tvAgreement.highlightColor = Color.TRANSPARENT

            // 根据配置显示或隐藏微信登录按钮
            if (ProjectConfig.getConfig().showWechat()) {
                btWxLogin.show()
            } else {
                btWxLogin.gone()
            }

            // 微信登录按钮点击事件
            btWxLogin.setOnClickListener {
                if (agreed) {
                    // The auth result comes back later as a WeChatAuthEvent handled by
                    // onEventMainThread, not as a return value here.
                    WechatHelper(requireContext()).sendAuthReq("login")
                } else {
                    ToastUtil.showShort("请先勾选同意相关协议")
                }
            }
            // 手机号登录按钮点击事件
            tvSmsLogin.setOnClickListener {
                // A plain intent leaves this screen on the back stack, so going back from SMS
                // login returns here.
                startActivity(Intent(requireContext(), SmsLoginActivity::class.java))
            }
        }
    }

    /**
     * 应用用户协议和隐私政策的文本样式
     */
    private class AgreementSpanBuilder(private val activity: LoginActivity) : (SpanBuilder) -> Unit {
        /**
         * Appends the prefix, the service link, the connector and the policy link in that order,
         * each link styled by its own span builder.
         */
        override fun invoke(span: SpanBuilder) {
            span.apply {
                append("我已阅读并同意")

                appendStyled("《用户协议》", ServiceLinkSpan(activity))
                append("和")
                appendStyled("《隐私政策》", PolicyLinkSpan(activity))
            }
        }

        private class ServiceLinkSpan(private val activity: LoginActivity) : (SpanBuilder) -> Unit {
            override fun invoke(span: SpanBuilder) {
                span.apply {
                    // Both links use the same colour resource and differ only in the URL their
                    // click opens.
                    foregroundColor(resColor(R.color.color_FF3349))
                    onClick(OpenServiceLinkAction(activity))
                }
            }

            private class OpenServiceLinkAction(private val activity: LoginActivity) :
                () -> Unit {
                override fun invoke() {
                    // The URL is read from ProjectJsonConfig when the link is tapped, not when the
                    // span is built.
                    WebViewActivity.launch(
                        activity.requireActivity(),
                        ProjectJsonConfig.serviceLink
                    )
                }
            }
        }

        private class PolicyLinkSpan(private val activity: LoginActivity) : (SpanBuilder) -> Unit {
            override fun invoke(span: SpanBuilder) {
                span.apply {
                    foregroundColor(resColor(R.color.color_FF3349))
                    onClick(OpenPolicyLinkAction(activity))
                }
            }

            private class OpenPolicyLinkAction(private val activity: LoginActivity) :
                () -> Unit {
                override fun invoke() {
                    WebViewActivity.launch(
                        activity.requireActivity(),
                        ProjectJsonConfig.policyLink
                    )
                }
            }
        }
    }

    /**
     * 观察登录状态，成功后关闭当前页面
     */
    private inner class FinishOnResultObserver :
        Observer<Boolean?> {
        /**
         * Finishes on every emitted value, false and null included, because finishOnResult ignores
         * its argument.
         */
        override fun onChanged(value: Boolean?) {
            finishOnResult(value)
        }

        private fun finishOnResult(value: Boolean?) {
            finish()
        }
    }

    /**
     * 微信授权事件回调，使用授权码登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Events with an empty code or any type other than 1 are ignored.
        if (event.code.isNotEmpty() && event.type == 1) {
            mViewModel.login(event.code)
        }

    }
    // 设置状态栏视图
    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }
    // 获取布局ID
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    // 注册事件总线
    override fun regEvent(): Boolean {
        // The @Subscribe method above can only receive WeChatAuthEvent while this activity is
        // registered with EventBus.
        return true
    }
}
