/*
 * Runs the membership purchase screen: it loads plans and member info through
 * VipActivityViewModel, renders three plan cards and a pay button, and sends a purchase to the
 * WeChat or Alipay path depending on which payment row was tapped last. Users who are not logged
 * in are sent to WeChat authorization first, and the code returned in a WeChatAuthEvent is handed
 * to the view model together with a plan. Payment outcomes arrive either as LiveData
 * (wechatPayResult, payResult) or as EventBus events; every success path ends in exitPage, while
 * failures go through adStartInterstitial. A rewarded video can also grant a timed trial
 * membership, whose remaining time drives a countdown label recomputed on each resume.
 */
package com.telravio.privacy.ui.vip

import android.content.Intent
import com.cssq.base.config.AppInfo
import com.telravio.expert.R
import com.telravio.privacy.ui.login.activity.SmsLoginActivity
import com.telravio.privacy.ui.web.WebViewActivity
import unnamed.ColorUtils
import com.telravio.privacy.util.DensityUtils
import unnamed.DialogFactory
import unnamed.SpanBuilder
import unnamed.UserSession
import unnamed.appendSpan
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.allen.library.shape.ShapeLinearLayout
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.ActivityVipBinding
import com.telravio.privacy.event.WeChatAuthEvent
import com.telravio.privacy.event.ZFBResultEvent
import com.telravio.privacy.repository.bean.VipComboModel
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.vip.viewmodel.VipActivityViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import java.math.BigDecimal
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ClickUtil
import unnamed.CountdownHelper
import unnamed.DecimalUtil
import com.telravio.privacy.util.HtmlUtils
import unnamed.VisibilityUtils
import unnamed.WechatHelper

/**
 * VIP 订阅页面
 */
class VipActivity : AdBaseActivity<VipActivityViewModel, ActivityVipBinding>() {
    /**
     * Read from the "from" intent extra; when true, leaving the page starts MainActivity instead
     * of doing ordinary back navigation.
     */
    private var fromMain: Boolean = false
    /**
     * Handle to the running trial countdown, cancelled before a new one starts so two timers never
     * write the same label.
     */
    private var countdownJob: Job? = null
    /**
     * When non-null at login time, the login callback buys this plan with agreeProtocol instead of
     * using the view model's selection.
     */
    private var selectedCombo: VipComboModel? = null
    private var agreeProtocol: Boolean = true

    /**
     * Wires the title bar, payment rows, pay button, trial button, plan cards and agreement text,
     * then fetches the plan list and member info; prepareLayout sits between the two fetches so
     * the nickname and any already selected plan show before data arrives.
     */
    override fun initView() {
        // 标题栏
        mDataBinding.titleBar.tvTitle.text = "会员中心"
        mDataBinding.titleBar.tvTitle.setTextColor(ColorUtils.parseColor("#ffffff"))
        mDataBinding.titleBar.ivBack.setImageDrawable(resources.getDrawable(R.drawable.ic_back_white))
        // 设置返回箭头点击事件
        mDataBinding.titleBar.ivBack.setOnClickListener { onBackPressed() }

        fromMain = intent.getBooleanExtra("from", false)
        mDataBinding.tvNickName.text = UserSession.getDisplayName()
        // 设置选中状态
        mDataBinding.ivWechatSelect.setImageResource(R.drawable.icon_confirm_default)
        // Alipay starts as the visibly selected method; the two row listeners keep the icons and
        // isLimitTimeOffer in step, true for the WeChat row and false for the Alipay row.
        mDataBinding.ivAlipaySelect.setImageResource(R.drawable.icon_confirm_select)
        mDataBinding.llPayWechat.setOnClickListener {
            mDataBinding.ivWechatSelect.setImageResource(R.drawable.icon_confirm_select)
            mDataBinding.ivAlipaySelect.setImageResource(R.drawable.icon_confirm_default)
            mViewModel.isLimitTimeOffer = true;
        }
        mDataBinding.llPayAlipay.setOnClickListener {
            mDataBinding.ivWechatSelect.setImageResource(R.drawable.icon_confirm_default)
            mDataBinding.ivAlipaySelect.setImageResource(R.drawable.icon_confirm_select)
            mViewModel.isLimitTimeOffer = false;
        }
        // Logged-out users go to WeChat authorization, and the purchase then continues in
        // onPaySuccessEvent once the auth code arrives.
        ClickUtil.clickWithTrigger(mDataBinding.tvPay) {
            if (UserSession.isLoggedIn()) {
                // The do/while(false) block exists only so break can skip the purchase for a
                // permanent member; any other VIP still reaches the payment calls, which lets them
                // renew.
                do {
                    if (UserSession.isVip()) {
                        val memberInfo = UserSession.getMemberInfo()
                        if (memberInfo != null && memberInfo.isForeverVip == true) {
                            // 永久会员
                            ToastUtil.showShort("您已经是永久会员")
                            break
                        }
                    }
                    // True routes to WeChat pay, whose order data returns through wechatPayResult;
                    // false starts Alipay, whose outcome arrives through payResult or
                    // ZFBResultEvent.
                    if (mViewModel.isLimitTimeOffer) {
                        mViewModel.buyVipWechat(mViewModel.selectedCombo, false)
                    } else {
                        // 支付宝支付
                        mViewModel.buyVipAli(this, mViewModel.selectedCombo, false)
                    }
                } while (false)
            } else {
                // 打开微信登录
                openLogin()
            }
        }
        // 观看激励视频
        mDataBinding.tvTemporaryMember.setOnClickListener {
            // isMemberADFree gates the rewarded video; when it is set, only a toast is shown.
            if (!ProjectConfig.config.isMemberADFree) {
                // 显示激励广告
                startRewardVideoAD(
                    onReward = FreeTrialOpener(this)
                )
            } else {
                ToastUtil.showLong("你已是会员用户")
            }
        }
        //月会员
        mDataBinding.clPrice1.setOnClickListener {
            // A card does nothing until its LiveData holds a plan; after that, tapping selects the
            // plan, highlights the card and refreshes the button text and summary price.
            mViewModel.monthCombo.value?.let { info ->
                mViewModel.selectCombo(info)
                updateComboSelection(mDataBinding.clPrice1)
                bindComboPrices(info)
            }
        }
        //年会员
        mDataBinding.clPrice2.setOnClickListener {
            mViewModel.yearCombo.value?.let { info ->
                mViewModel.selectCombo(info)
                updateComboSelection(mDataBinding.clPrice2)
                bindComboPrices(info)
            }
        }
        //永久会员
        mDataBinding.clPrice3.setOnClickListener {
            mViewModel.foreverCombo.value?.let { info ->
                mViewModel.selectCombo(info)
                updateComboSelection(mDataBinding.clPrice3)
                bindComboPrices(info)
            }
        }


        // The agreement line is a small prefix followed by a clickable link span;
        // LinkMovementMethod below lets the TextView pass clicks to that span, and the transparent
        // highlight hides the pressed background.
        val span = HtmlUtils.span {
            // 添加一些短文本
            HtmlUtils.appendSpan(
                this, "开通会员即表示同意", SmallTextSpan
            )

            // 添加可点击的链接
            HtmlUtils.appendSpan(
                this, "《会员协议》", MemberLinkSpan(this@VipActivity)
            )
        }
        mDataBinding.tvAgreement.text = span
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT;

        // 获取vip列表
        mViewModel.fetchVipList()
        // 准备布局
        prepareLayout()
        // 获取vip信息
        mViewModel.fetchVipInfo()
    }


    /**
     * Back presses go through exitPage so the fromMain rule applies to the title arrow and the
     * system back key alike.
     */
    override fun onBackPressed() {
        exitPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun statusBarView(): View {
        return mDataBinding.titleBar.vStatusBar
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun statusBarIsDark(): Boolean {
        return false
    }

    override fun initDataObserver() {
        // The month plan doubles as the default: when it arrives it becomes the selected plan, its
        // card is highlighted, and its price fills both the card and the summary.
        mViewModel.monthCombo.observe(this) {
            bindComboPrices(it)
            mViewModel.selectCombo(it)
            updateComboSelection(mDataBinding.clPrice1)
            mDataBinding.tvPrice1.text = it.price ?: ""
        }
        // Year and permanent plans only fill their card prices; they become selected only when
        // their card is tapped.
        mViewModel.yearCombo.observe(this) {
            mDataBinding.tvPrice2.text = it.price ?: ""
        }
        mViewModel.foreverCombo.observe(this) {
            mDataBinding.tvPrice3.text = it.price ?: ""
        }
        // Copies the server's prepay fields one to one into a WeChat PayReq and hands it to
        // WechatHelper; onPaySuccessEvent treats events of type 3 as the payment outcome.
        mViewModel.wechatPayResult.observe(this) { data ->
            val request = PayReq()
            request.appId = data.appid
            request.nonceStr = data.noncestr
            request.packageValue = data.`package`
            request.partnerId = data.partnerid
            request.prepayId = data.prepayid
            request.sign = data.sign
            request.timeStamp = data.timestamp
            WechatHelper(requireActivity()).sendPay(request)
        }

        // Only a true flag refreshes the nickname and the selected plan's texts; false is ignored.
        mViewModel.refreshFlag.observe(this) {
            if (it) {
                prepareLayout()
                mViewModel.selectedCombo?.let { info -> bindComboPrices(info) }
            }
        }

        // Any member info update re-reads the display name and rebinds the selected plan.
        mViewModel.memberInfo.observe(this) {
            prepareLayout()
        }
        // True shows a toast and leaves through exitPage; false shows the interstitial through
        // exitWithAd instead of leaving directly.
        mViewModel.payResult.observe(this) {
            if (it) {
                LogUtil.d("VipLog", "支付宝支付成功");
                // 支付成功
                ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息");
                exitPage();
            } else {
                LogUtil.d("VipLog", "支付宝支付失败或者取消支付");
                // 支付失败
                exitWithAd();
            }
        }
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return true
    }

    /**
     * refreshLoginState runs before updateTemporaryMember so the trial label is recomputed after
     * the session refresh each time the page returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        UserSession.refreshLoginState()
        updateTemporaryMember()
    }

    /**
     * Decides whether the trial button is shown and, while a trial is running, drives its
     * countdown label.
     */
    private fun updateTemporaryMember() {
        // Members and accounts flagged isBlackAd never see the trial button.
        if (ProjectConfig.config.isMember || ProjectConfig.config.isBlackAd) {
            VisibilityUtils.gone(mDataBinding.tvTemporaryMember)
            return
        }
        val trialEnd = UserSession.getTemporaryMemberTime()
        val now = UserSession.getServiceTime()
        val viwedAd = UserSession.isDailyShown()
        // Milliseconds left in the trial; zero or a negative value means no trial is active.
        val remaining = (trialEnd - now)
        LogUtil.d("VipLog", "临时会员时间time：" + remaining)
        LogUtil.d("VipLog", "是否显示过免广告：" + viwedAd)
        // The button hides only when the daily ad has already been shown and no trial time
        // remains; with the ad not yet shown and remaining at -5000, the button still appears so
        // the video can be watched.
        if (viwedAd && remaining <= 0) {
            VisibilityUtils.gone(mDataBinding.tvTemporaryMember)
        } else {
            VisibilityUtils.visible(mDataBinding.tvTemporaryMember)
        }

        if (remaining > 0) {
            countdownJob?.cancel()
            // Remaining 125000 ms starts a 125 s countdown; a tick with rest 125 gives minutes 2
            // and seconds 5, shown as 02:05, and because of the modulo, rest 3725 also shows
            // 02:05. When the countdown finishes, the label returns to the trial offer and
            // prepareLayout runs.
            countdownJob = CountdownHelper.start(seconds = remaining / 1000, onTick = { rest ->
                // 剩余分钟和秒
                val days = rest / (60 * 60 * 24)
                val hours = (rest % (60 * 60 * 24)) / (60 * 60)
                val minutes = (rest % (60 * 60)) / 60
                val seconds = rest % 60
                val minuteStr = if (minutes < 10) "0$minutes" else "$minutes"
                val secondStr = if (seconds < 10) "0$seconds" else "$seconds"
                mDataBinding.tvTemporaryMember.text = "临时会员还剩${minuteStr}:${secondStr}s"
            }, onFinished = {
                mDataBinding.tvTemporaryMember.text = "观看视频畅享免费试用10分钟"
                prepareLayout()
            }, scope = lifecycleScope)
        }

    }

    /**
     * Refreshes the nickname and, only when a plan is already selected, the button text and
     * summary price.
     */
    private fun prepareLayout() {
        mDataBinding.tvNickName.text = UserSession.getDisplayName()
        mViewModel.selectedCombo?.let { bindComboPrices(it) }
    }

    /**
     * Price strings have "¥" stripped before DecimalUtil.parse, and a missing price or fake_price
     * counts as 0; for example, "¥19.9" parses to 19.9.
     */
    private fun bindComboPrices(combo: VipComboModel) {
        val title = combo.title
        val price =
            combo.price?.replace("¥", "")?.let { DecimalUtil.parse(it) } ?: BigDecimal(0)

        // 原价
        val oldPrice =
            combo.fake_price?.replace("¥", "")?.let { DecimalUtil.parse(it) } ?: BigDecimal(0)
        // 优惠价
        val discountPrice = oldPrice.subtract(price)
        // The pay button label depends only on login and VIP state through VipButtonSpan; the
        // summary shows the raw price string, or an empty string when it is null.
        mDataBinding.tvPay.text = HtmlUtils.span(VipButtonSpan).build()
        mDataBinding.tvPrice.text = combo.price ?: ""
    }


    /**
     * Resets all three cards to the plain background, then paints the passed card with the
     * highlight colour, so only that card keeps the highlight.
     */
    private fun updateComboSelection(selectedBg: ShapeLinearLayout) {
        mDataBinding.clPrice1.shapeBuilder?.setShapeSolidColor(ColorUtils.parseColor("#ffffff"))
            ?.into(mDataBinding.clPrice1)
        mDataBinding.clPrice2.shapeBuilder?.setShapeSolidColor(ColorUtils.parseColor("#ffffff"))
            ?.into(mDataBinding.clPrice2)
        mDataBinding.clPrice3.shapeBuilder?.setShapeSolidColor(ColorUtils.parseColor("#ffffff"))
            ?.into(mDataBinding.clPrice3)
        selectedBg.shapeBuilder?.setShapeSolidColor(ColorUtils.parseColor("#E9D194"))
            ?.into(selectedBg)
    }

    /**
     * 跳转登录界面 微信授权
     */
    private fun openLogin() {
        // Clearing this makes the login callback take the branch that uses the view model's plan
        // and isLimitTimeOffer; the auth request is then sent with state "login".
        selectedCombo = null
        WechatHelper(requireContext()).sendAuthReq("login")
    }

    /**
     * 微信登录失败时展示插屏广告
     */
    private fun showLoginFailedAd() {
        // Posted to the pay button's queue so the interstitial starts after the current UI work;
        // its two callbacks are a no-op and an action that opens SMS login.
        mDataBinding.tvPay.post {
            adStartInterstitial(
                NoOpAction,
                OpenSmsLoginAction(this),
            )
        }
    }

    /**
     * Runs on the main thread. Type 1 with a non-empty code continues the purchase after login,
     * and type 1 with an empty code is treated as a failed login. Type 3 is a payment result,
     * judged by errCode 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WeChatAuthEvent) {
        if (event.type == 1) {
            val code = event.code
            if (code.isNotEmpty()) {
                LogUtil.d("VipLog", "微信登录成功");
                // 成功
                if (selectedCombo != null) {
                    mViewModel.buyVipWithCode(
                        code, this, selectedCombo, agreeProtocol, true
                    )
                } else {
                    mViewModel.buyVipWithCode(
                        code, this, mViewModel.selectedCombo, mViewModel.isLimitTimeOffer, false
                    )
                }
                mViewModel.fetchVipInfo();
            } else {
                LogUtil.d("VipLog", "微信登录失败");
                showLoginFailedAd();
            }
        } else if (event.type == 3) {
            if (event.errCode == 0) {
                LogUtil.d("VipLog", "微信支付成功");
                // 支付成功
                ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息");
                exitPage();
            } else {
                LogUtil.d("VipLog", "微信支付失败或者取消支付");
                // 支付失败
                exitWithAd();
            }
        }
    }

    /**
     * 直接退出页面
     */
    private fun exitPage() {
        // Coming from the main screen, MainActivity is started and this page fades out; otherwise
        // super.onBackPressed is called directly, because calling the overridden onBackPressed
        // would re-enter exitPage without end.
        if (fromMain) {
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 支付失败时展示插屏广告
     */
    private fun exitWithAd() {
        // Posted the same way as showLoginFailedAd, but both callbacks passed here do nothing.
        mDataBinding.tvPay.post {
            adStartInterstitial(
                DismissAction,
                CancelAction,
            )
        }
    }

    /**
     * Any ZFBResultEvent counts as success: a toast is shown and the page exits without the event
     * being inspected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZFBResultEvent) {

        ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息");
        // 支付成功
        exitPage();
    }

    companion object

    /**
     * Reward callback for the video: it resets trial state, grants and saves a temporary
     * membership, and after 200 ms restarts the countdown and shows the confirmation dialog.
     */
    private class FreeTrialOpener(private val activity: VipActivity) : () -> Unit {
        override fun invoke() {
            UserSession.clearTrialState()
            UserSession.grantTemporaryMember()
            UserSession.saveUserState()
            activity.mDataBinding.tvTemporaryMember.postDelayed({ showFreeTrialDialog(activity) }, 200)
        }

        private fun showFreeTrialDialog(activity: VipActivity) {
            activity.updateTemporaryMember()
            DialogFactory.createDiscountExpiresDialog(
                activity = activity,
                content = "已开启免费试用",
                iconId = R.drawable.icon_open_free_member,
                sure = RefreshVipStateAction(activity),
            )
        }

        /**
         * The dialog's confirm action leaves the page through exitPage.
         */
        private class RefreshVipStateAction(private val activity: VipActivity) : () -> Unit {
            override fun invoke() {
                activity.exitPage()
            }
        }
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Follow-up after a failed WeChat login: opens SmsLoginActivity.
     */
    private class OpenSmsLoginAction(private val activity: VipActivity) : () -> Unit {
        override fun invoke() {
            val intent = Intent(activity, SmsLoginActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private object DismissAction : () -> Unit {
        override fun invoke() {
        }
    }

    private object CancelAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Sets 10 dp text for the agreement prefix.
     */
    private object SmallTextSpan : (SpanBuilder) -> Unit {
        override fun invoke(span: SpanBuilder) {
            span.setTextSize(DensityUtils.dp2px(10))
        }
    }


    /**
     * Styles the agreement link at 12 dp and makes a click open WebViewActivity, passing the
     * channel from AppInfo inside the url extra.
     */
    private class MemberLinkSpan(private val activity: VipActivity) : (SpanBuilder) -> Unit {
        override fun invoke(span: SpanBuilder) {
            span.setTextSize(DensityUtils.dp2px(12))
            span.setColor(ColorUtils.parseColor("#2979FF"))
            span.setClick(OpenMemberPageAction(activity))
        }

        private class OpenMemberPageAction(private val activity: VipActivity) : () -> Unit {
            override fun invoke() {
                val intent = Intent(activity.requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", "https://vip-center.example/member?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Chooses the pay button label: logged-in users see a renew or open label depending on isVip,
     * others see the WeChat login and open label, and both variants use 12 dp text.
     */
    private object VipButtonSpan : (SpanBuilder) -> Unit {
        override fun invoke(span: SpanBuilder) {
            if (UserSession.isLoggedIn()) {
                span.appendSpan("立即${if (UserSession.isVip()) "续费" else "开通"} ", PaySpan)
            } else {
                span.appendSpan("微信登录并开通 ", LoginSpan)
            }
        }

        private object PaySpan : (SpanBuilder) -> Unit {
            override fun invoke(span: SpanBuilder) {
                span.setTextSize(DensityUtils.dp2px(12))
            }
        }

        private object LoginSpan : (SpanBuilder) -> Unit {
            override fun invoke(span: SpanBuilder) {
                span.setTextSize(DensityUtils.dp2px(12))
            }
        }
    }
}
