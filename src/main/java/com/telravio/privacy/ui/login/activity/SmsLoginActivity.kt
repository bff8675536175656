/*
 * Runs the phone-number login screen: the user enters a mobile number, requests an SMS code, types
 * it in and logs in, with WeChat offered as another way in. Every login path is gated on the
 * agreed flag toggled by tapping the agreement text. Code requests go from initListener to the
 * view model's sendMsg; when the send state emits, CodeSentObserver sets codeSent, starts the
 * one-second loop in runCountdownTick and focuses the code field. Results of smsLogin and
 * wechatLogin both arrive through the login state, where LoggedInObserver opens MainActivity.
 */
package com.telravio.privacy.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.util.ToastUtil
import com.telravio.expert.R
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivitySmsLoginBinding
import com.telravio.privacy.event.WeChatAuthEvent
import com.telravio.privacy.ui.login.viewmodel.SmsLoginActivityViewModel
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.web.WebViewActivity
import java.util.regex.Pattern
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import unnamed.SpanBuilder
import unnamed.WechatHelper
import unnamed.appendStyled
import unnamed.buildSpannedString
import unnamed.hexColor
import unnamed.singleClickListener
import unnamed.updateDrawableLeft

class SmsLoginActivity : BusinessBaseActivity<SmsLoginActivityViewModel, ActivitySmsLoginBinding>() {

    private var agreed = false // 用户是否已同意协议
    /**
     * Milliseconds from System.currentTimeMillis; at 0 the first tap always passes the 500 ms
     * check.
     */
    private var lastSendTime = 0L // 上次发送验证码的时间戳
    /**
     * Set when the send state emits and cleared when the countdown reaches zero; while true, a
     * valid tap on the send button requests no new code.
     */
    private var codeSent = false // 验证码是否已发送
    /**
     * Holds 60 only while no countdown runs, so the send-button guard reads any value below 60 as
     * a countdown in progress.
     */
    private var countdown = 60 // 验证码发送的倒计时

    /**
     * 初始化数据观察者
     */
    override fun initDataObserver() {
        // 观察验证码发送状态
        mViewModel.getSendMsgState().observe(this, CodeSentObserver())
        // 观察登录状态
        mViewModel.getLoginState().observe(this, LoggedInObserver())
    }

    /**
     * 初始化视图和事件监听器
     */
    override fun initView() {
        mDataBinding.apply {

            // 标题栏返回按钮点击监听
            toolbar.apply {
                ivBack.setOnClickListener {
                    onBackPressed()
                }
                tvTitle.text = ""
            }

            // 设置协议文本，带有可点击的链接
            tvAgreement.text = buildSpannedString(SmsAgreementSpanBuilder(this@SmsLoginActivity)).build()
            tvAgreement.setOnClickListener {
                agreed = !agreed // 切换协议同意状态
                // 根据同意状态更新图标
                tvAgreement.updateDrawableLeft(
                    if (agreed) {
                        R.drawable.icon_confirm_select2
                    } else {
                        R.drawable.icon_confirm_default
                    }
                )
            }
            tvAgreement.movementMethod = LinkMovementMethod.getInstance() // 确保可点击文本可用
            tvAgreement.highlightColor = Color.TRANSPARENT // 移除点击时的高亮

            // 登录按钮点击监听
            tvLogin.setOnClickListener {
                // 检查用户是否已同意协议
                if (agreed) {
                    // Only an empty code is rejected; any non-empty text is passed on unchecked.
                    if (edtVerificationCode.text.toString().isEmpty()) {
                        ToastUtil.showShort("请输入验证码")
                        return@setOnClickListener
                    }

                    // The number is checked again at login because it may have been edited after
                    // the code was requested.
                    if (isPhoneValid(edtPhone.text.toString())) {
                        mViewModel.smsLogin(
                            edtPhone.text.toString(),
                            edtVerificationCode.text.toString()
                        )
                    } else {
                        ToastUtil.showShort("请输入正确的手机号")
                    }
                } else {
                    ToastUtil.showShort("请先勾选同意相关协议")
                }
            }

            // 微信登录按钮点击监听
            ivWeChat.setOnClickListener {
                // 检查用户是否已同意协议
                if (agreed) {
                    // The result returns later as a WeChatAuthEvent, which this screen hands to
                    // wechatLogin rather than to smsLogin.
                    WechatHelper(requireContext()).sendAuthReq("login")
                } else {
                    ToastUtil.showShort("请先勾选同意相关协议")
                }
            }
        }
        initListener() // 初始化验证码按钮的监听器
    }

    /**
     * 微信登录事件处理程序
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // 检查事件代码是否有效且类型为 1
        if (event.code.isNotEmpty() && event.type == 1) {
            // Events with an empty code or a type other than 1 are dropped.
            mViewModel.wechatLogin(event.code)
        }
    }

    /**
     * 返回状态栏占位视图
     */
    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    /**
     * 获取布局资源 ID
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_sms_login
    }

    /**
     * 是否注册事件总线
     */
    override fun regEvent(): Boolean {
        // The @Subscribe handler above can only receive WeChatAuthEvent while this activity is
        // registered with EventBus.
        return true
    }

    /**
     * 创建应用协议和隐私政策的 SpannedString
     */
    private class SmsAgreementSpanBuilder(private val activity: SmsLoginActivity) :
        (SpanBuilder) -> Unit {
        /**
         * Same sentence layout as the other login screen, but both links get a fixed hex colour
         * instead of a colour resource.
         */
        override fun invoke(span: SpanBuilder) {
            span.apply {
                append("我已阅读并同意") // 协议开头文本

                // 附加可点击的协议和隐私政策链接
                appendStyled("《用户协议》", SmsServiceLinkSpan(activity))
                append("和")
                appendStyled("《隐私政策》", SmsPolicyLinkSpan(activity))
            }
        }

        private class SmsServiceLinkSpan(private val activity: SmsLoginActivity) :
            (SpanBuilder) -> Unit {
            override fun invoke(span: SpanBuilder) {
                span.apply {
                    foregroundColor(hexColor("#2979FF")) // 蓝色链接
                    onClick(SmsOpenServiceLinkAction(activity)) // 点击操作打开协议网页
                }
            }

            private class SmsOpenServiceLinkAction(private val activity: SmsLoginActivity) :
                () -> Unit {
                /**
                 * The URL is read when the link is tapped, so the value ProjectJsonConfig holds at
                 * that moment is used.
                 */
                override fun invoke() {
                    // 打开用户协议的网页
                    WebViewActivity.launch(
                        activity.requireActivity(),
                        ProjectJsonConfig.serviceLink
                    )
                }
            }
        }

        private class SmsPolicyLinkSpan(private val activity: SmsLoginActivity) :
            (SpanBuilder) -> Unit {
            override fun invoke(span: SpanBuilder) {
                span.apply {
                    foregroundColor(hexColor("#2979FF")) // 蓝色链接
                    onClick(SmsOpenPolicyLinkAction(activity)) // 点击操作打开隐私政策网页
                }
            }

            private class SmsOpenPolicyLinkAction(private val activity: SmsLoginActivity) :
                () -> Unit {
                override fun invoke() {
                    // 打开隐私政策的网页
                    WebViewActivity.launch(
                        activity.requireActivity(),
                        ProjectJsonConfig.policyLink
                    )
                }
            }
        }
    }

    /**
     * 验证手机号格式
     */
    private fun isPhoneValid(phone: String?): Boolean {
        // Rejects null, empty and any length other than 11 before the pattern runs; a 10-digit
        // number fails here.
        if (phone.isNullOrEmpty() || phone.length != 11) {
            return false
        }
        // Requires a leading 1, a second digit from 3 to 9 and nine more digits: 13800000000
        // passes, 12800000000 fails on the second digit.
        val regex = "^(13|14|15|16|17|18|19)\\d{9}\$" // 中国手机号正则表达式
        // The pattern is compiled again on every call.
        return Pattern.compile(regex).matcher(phone).matches()
    }

    /**
     * 处理验证码发送后的倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun runCountdownTick() {
        // Trace: the first call shows 60S and leaves 59, the sixtieth shows 1S and leaves 0, and
        // the call one second later restores the label and resets both fields, so the label counts
        // down for about sixty seconds.
        if (countdown == 0) {
            mDataBinding.tvSendSms.text = "获取" // 重置按钮文本
            codeSent = false // 重置验证码发送状态
            countdown = 60 // 重置倒计时
        } else {
            mDataBinding.tvSendSms.text = "${countdown}S" // 更新倒计时显示
            countdown -= 1 // 倒计时递减
            // Each tick schedules the next on the button's handler, so the loop runs on the main
            // thread one second at a time until countdown reaches zero.
            mDataBinding.tvSendSms.postDelayed({ runCountdownTick() }, 1000) // 每秒更新
        }
    }

    /**
     * 初始化验证码按钮的点击监听器
     */
    private fun initListener() {
        mDataBinding.tvSendSms.singleClickListener {
            // 检查验证码发送的时间间隔
            if (System.currentTimeMillis() - lastSendTime < 500 || countdown < 60) {
                // Taps within 500 ms of the previous one or during a countdown are ignored, yet
                // still update lastSendTime, so a fast burst of taps keeps being rejected until a
                // 500 ms gap.
                lastSendTime = System.currentTimeMillis()
                return@singleClickListener
            }
            lastSendTime = System.currentTimeMillis() // 更新上次发送验证码的时间

            // 发送验证码前验证手机号
            if (isPhoneValid(mDataBinding.edtPhone.text.toString())) {
                // With a valid number, sendMsg is called only when no code is marked as sent; an
                // invalid number only shows a toast.
                if (!codeSent) {
                    mViewModel.sendMsg(mDataBinding.edtPhone.text.toString()) // 发送验证码
                }
            } else {
                ToastUtil.showShort("请输入正确的手机号")
            }
        }
    }

    /**
     * 处理验证码发送的观察者
     */
    private inner class CodeSentObserver : Observer<Boolean?> {
        /**
         * Runs for every emitted value, true, false or null alike, so any send-state emission
         * starts a countdown and sets codeSent.
         */
        override fun onChanged(value: Boolean?) {
            runCountdownTick() // 开始倒计时
            codeSent = true // 设置验证码已发送
            mDataBinding.edtVerificationCode.apply {
                // Making the field focusable in both modes before requestFocus lets it take focus
                // even if the layout had turned focus off.
                isFocusable = true // 使输入框获得焦点
                isFocusableInTouchMode = true // 在触摸模式下启用焦点
                requestFocus() // 请求焦点
            }
        }
    }

    /**
     * 处理登录的观察者
     */
    private inner class LoggedInObserver : Observer<Boolean?> {
        /**
         * Reacts to any emitted value, so MainActivity opens whatever the result.
         */
        override fun onChanged(value: Boolean?) {
            // 在登录成功后将用户重定向到主活动
            val intent = Intent(this@SmsLoginActivity, MainActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK alone clears no existing activities, and this activity does
            // not finish itself here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK // 设置标志以创建新任务
            startActivity(intent) // 启动主活动
        }
    }
}
