package com.telravio.privacy.ui.vip

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.allen.library.shape.ShapeLinearLayout
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.telravio.expert.R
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
import unnamed.ColorUtils
import unnamed.CountdownHelper
import unnamed.DecimalUtil
import unnamed.HtmlUtils
import unnamed.UserSession
import unnamed.VisibilityUtils
import unnamed.WechatHelper

class VipActivity : AdBaseActivity<VipActivityViewModel, ActivityVipBinding>() {
    private var fromMain: Boolean = false
    private var countdownJob: Job? = null
    private var selectedCombo: VipComboModel? = null
    private var agreeProtocol: Boolean = true

    override fun initView() {
        // 标题栏
        mDataBinding.i.g.text = "会员中心"
        mDataBinding.i.g.setTextColor(ColorUtils.parseColor("#ffffff"))
        mDataBinding.i.b.setImageDrawable(resources.getDrawable(R.drawable.ic_back_white))
        // 设置返回箭头点击事件
        mDataBinding.i.b.setOnClickListener { onBackPressed() }

        fromMain = intent.getBooleanExtra("from", false)
        mDataBinding.l.text = UserSession.getUserName()
        // 设置选中状态
        mDataBinding.f.setImageResource(R.drawable.icon_confirm_select)
        mDataBinding.d.setImageResource(R.drawable.icon_confirm_select)
        mDataBinding.h.setOnClickListener {
            mDataBinding.f.setImageResource(R.drawable.icon_confirm_select)
            mDataBinding.d.setImageResource(R.drawable.icon_confirm_default)
            mViewModel.limitTimeOffer = true;
        }
        mDataBinding.g.setOnClickListener {
            mDataBinding.f.setImageResource(R.drawable.icon_confirm_default)
            mDataBinding.d.setImageResource(R.drawable.icon_confirm_select)
            mViewModel.limitTimeOffer = false;
        }
        ClickUtil.clickWithTrigger(mDataBinding.m) {
            if (UserSession.isLogin()) {
                do {
                    if (UserSession.isVip()) {
                        val memberInfo = UserSession.getMemberInfo()
                        if (memberInfo != null && memberInfo.isForeverVip == true) {
                            // 永久会员
                            ToastUtil.showShort("您已经是永久会员")
                            break
                        }
                    }
                    if (mViewModel.limitTimeOffer) {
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
        mDataBinding.r.setOnClickListener {
            if (!ProjectConfig.config.isMemberADFree) {
                // 显示激励广告
                startRewardVideoAD(
                    action = FreeTrialOpener(this)
                )
            } else {
                ToastUtil.showLong("你已是会员用户")
            }
        }
        //月会员
        mDataBinding.a.setOnClickListener {
            mViewModel.monthCombo.value?.let { info ->
                mViewModel.selectCombo(info)
                updateComboSelection(mDataBinding.a)
                bindComboPrices(info)
            }
        }
        //年会员
        mDataBinding.b.setOnClickListener {
            mViewModel.yearCombo.value?.let { info ->
                mViewModel.selectCombo(info)
                updateComboSelection(mDataBinding.b)
                bindComboPrices(info)
            }
        }
        //永久会员
        mDataBinding.c.setOnClickListener {
            mViewModel.foreverCombo.value?.let { info ->
                mViewModel.selectCombo(info)
                updateComboSelection(mDataBinding.c)
                bindComboPrices(info)
            }
        }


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
        mDataBinding.k.text = span
        mDataBinding.k.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.k.highlightColor = Color.TRANSPARENT;

        // 获取vip列表
        mViewModel.fetchVipList()
        // 准备布局
        prepareLayout()
        // 获取vip信息
        mViewModel.fetchVipInfo()
    }


    override fun onBackPressed() {
        exitPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun statusBarView(): View {
        return mDataBinding.i.h
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun statusBarIsDark(): Boolean {
        return false
    }

    override fun initDataObserver() {
        mViewModel.monthCombo.observe(this) {
            bindComboPrices(it)
            mViewModel.selectCombo(it)
            updateComboSelection(mDataBinding.a)
            mDataBinding.o.text = it.price ?: ""
        }
        mViewModel.yearCombo.observe(this) {
            mDataBinding.p.text = it.price ?: ""
        }
        mViewModel.foreverCombo.observe(this) {
            mDataBinding.q.text = it.price ?: ""
        }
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

        mViewModel.refreshFlag.observe(this) {
            if (it) {
                prepareLayout()
                mViewModel.selectedCombo?.let { info -> bindComboPrices(info) }
            }
        }

        mViewModel.memberInfo.observe(this) {
            prepareLayout()
        }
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

    override fun onResume() {
        super.onResume()
        updateTemporaryMember()
    }

    private fun updateTemporaryMember() {
        if (ProjectConfig.config.isMember || ProjectConfig.config.isBlackAd) {
            VisibilityUtils.gone(mDataBinding.r)
            return
        }
        val trialEnd = UserSession.getTempVipEndTime()
        val now = UserSession.getCurrentTime()
        val viwedAd = UserSession.hasShownFreeAd()
        val remaining = (trialEnd - now)
        LogUtil.d("VipLog", "临时会员时间time：" + remaining)
        LogUtil.d("VipLog", "是否显示过免广告：" + viwedAd)
        if (viwedAd && remaining <= 0) {
            VisibilityUtils.gone(mDataBinding.r)
        } else {
            VisibilityUtils.visible(mDataBinding.r)
        }

        if (remaining > 0) {
            countdownJob?.cancel()
            countdownJob = CountdownHelper.start(seconds = remaining / 1000, onTick = { rest ->
                // 剩余分钟和秒
                val days = rest / (60 * 60 * 24)
                val hours = (rest % (60 * 60 * 24)) / (60 * 60)
                val minutes = (rest % (60 * 60)) / 60
                val seconds = rest % 60
                val minuteStr = if (minutes < 10) "0$minutes" else "$minutes"
                val secondStr = if (seconds < 10) "0$seconds" else "$seconds"
                mDataBinding.r.text = "临时会员还剩${minuteStr}:${secondStr}s"
            }, onFinished = {
                mDataBinding.r.text = "观看视频畅享免费试用10分钟"
                prepareLayout()
            }, scope = lifecycleScope)
        }

    }

    private fun prepareLayout() {
        mDataBinding
    }

    private fun bindComboPrices(combo: VipComboModel) {
        val title = combo.title
        val price =
            combo.price?.replace("¥", "")?.let { DecimalUtil.parse(it) } ?: BigDecimal(0)

        // 原价
        val oldPrice =
            combo.fake_price?.replace("¥", "")?.let { DecimalUtil.parse(it) } ?: BigDecimal(0)
        // 优惠价
        val discountPrice = oldPrice.subtract(price)
        mDataBinding.m.text = HtmlUtils.span(VipButtonSpan).build()
        mDataBinding.n.text = combo.price ?: ""
    }


    private fun updateComboSelection(selectedBg: ShapeLinearLayout) {
        mDataBinding.a.shapeBuilder?.D(ColorUtils.parseColor("#ffffff"))
            ?.e(mDataBinding.a)
        mDataBinding.b.shapeBuilder?.D(ColorUtils.parseColor("#ffffff"))
            ?.e(mDataBinding.b)
        mDataBinding.c.shapeBuilder?.D(ColorUtils.parseColor("#ffffff"))
            ?.e(mDataBinding.c)
        selectedBg.shapeBuilder?.D(ColorUtils.parseColor("#E9D194"))
            ?.e(selectedBg)
    }

    /**
     * 跳转登录界面 微信授权
     */
    private fun openLogin() {
        selectedCombo = null
        WechatHelper(requireContext()).sendAuth("login")
    }

    /**
     * 微信登录失败时展示插屏广告
     */
    private fun showLoginFailedAd() {
        mDataBinding.m.post {
            adStartInterstitial(
                NoOpAction,
                OpenSmsLoginAction(this),
            )
        }
    }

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
                        code, this, mViewModel.selectedCombo, mViewModel.limitTimeOffer, false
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
        if (fromMain) {
            val ll = Intent(requireActivity(), MainActivity::class.java)
            startActivity(ll)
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
        mDataBinding.m.post {
            adStartInterstitial(
                DismissAction,
                CancelAction,
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZFBResultEvent) {

        ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息");
        // 支付成功
        exitPage();
    }

    companion object

}
