/*
 * Runs the personal-center screen. initView fills the toolbar, avatar and nickname, starts the
 * feed ad, sets up one-click login and wires the click listeners. onResume asks the view model for
 * fresh info and rebuilds the membership views and the account row from UserSession. The view
 * model's centerInfo result comes back through initDataObserver, which rewrites the nickname and
 * calls updateVipView again, and a true loginSuccess opens MainActivity. Two EventBus events
 * handled on the main thread switch the shared removeAdFeed flag and show or hide the ad
 * container.
 */
package com.telravio.privacy.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityPersonBinding
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.ui.login.activity.SmsLoginActivity
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.beginnertutorial.BeginnerTutorialActivity
import com.telravio.privacy.ui.mine.viewmodel.PersonActivityViewModel
import com.telravio.privacy.ui.vip.VipActivity
import com.telravio.privacy.ui.web.WebViewActivity
import com.mobile.auth.gatewayauth.AuthUIConfig
import org.greenrobot.eventbus.ThreadMode
import unnamed.ColorUtils
import org.greenrobot.eventbus.Subscribe
import unnamed.ImageLoader
import unnamed.OneKeyLoginHelper
import unnamed.TextViewUtils
import unnamed.UserSession
import unnamed.VisibilityUtils

class PersonActivity : AdBaseActivity<PersonActivityViewModel, ActivityPersonBinding>()  {

    private fun onLoginClick(view: View) {
        // Acts only when no user is logged in, so a logged-in user tapping the nickname gets no
        // response; the lambda handed to launchLogin opens SMS login, and when it runs is up to
        // OneKeyLoginHelper.
        if (!UserSession.isLoggedIn()) OneKeyLoginHelper.launchLogin(this) {
            startActivity(Intent(this, SmsLoginActivity::class.java))
        }
    }

    private fun openAbout(view: View) {
        startActivity(Intent(this, AboutActivity::class.java))
    }

    private fun openPolicy(view: View) {
        // The policy and service pages both use WebViewActivity and differ only in the "url"
        // extra, which is read from ProjectJsonConfig.
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", ProjectJsonConfig.policyLink)
        startActivity(intent)
    }

    private fun openService(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", ProjectJsonConfig.serviceLink)
        startActivity(intent)
    }

    private fun openFeedback(view: View) {
        startActivity(Intent(this, FeedbackActivity::class.java))
    }

    private fun openAccountManager(view: View) {
        startActivity(Intent(this, AccountManagerActivity::class.java))
    }

    private fun openVip(view: View) {
        startActivity(Intent(this, VipActivity::class.java))
    }

    /**
     * Opens the same screen as openVip, so the expiry line and both membership badges lead to
     * VipActivity.
     */
    private fun onVipTimeClick(view: View) {
        startActivity(Intent(this, VipActivity::class.java))
    }

    private fun initListener() {
        mDataBinding.apply {
            //昵称
            tvNickName.setOnClickListener { onLoginClick(it) }
            //VIP时间
            tvVipTime.setOnClickListener { onVipTimeClick(it) }
            // Both badges call performClick on tvVipTime, so they reach VipActivity through
            // onVipTimeClick rather than through their own navigation.
            tvCommonVip.setOnClickListener { clickCommonVip(mDataBinding, it) }
            tvForeverVip.setOnClickListener { clickForeverVip(mDataBinding, it) }
            //新手教程
            llBeginnerTutorial.setOnClickListener { openBeginnerTutorial(it) }
            //联系官方
            llCopyContact.setOnClickListener { copyContactNumber(it) }
            //关于我们
            llAbout.setOnClickListener { openAbout(it) }
            //隐私政策
            llPolicy.setOnClickListener { openPolicy(it) }
            //服务协议
            llService.setOnClickListener { openService(it) }
            //问题反馈
            llFeedback.setOnClickListener { openFeedback(it) }
            // This row is visible only while logged in, because onResume shows or hides it on each
            // return to the screen.
            rlAccount.setOnClickListener { openAccountManager(it) }
            tvVip.setOnClickListener { openVip(it) }
        }
    }

    private fun clickCommonVip(binding: ActivityPersonBinding, view: View) {
        binding.tvVipTime.performClick()
    }

    private fun clickForeverVip(binding: ActivityPersonBinding, view: View) {
        binding.tvVipTime.performClick()
    }
    private fun openBeginnerTutorial(view: View) {
        startActivity(Intent(this,BeginnerTutorialActivity::class.java))
    }
    private fun copyContactNumber(view: View) {
        // Copies a fixed literal rather than a configured value and confirms it with a short
        // toast.
        ClipboardUtils.copyText("1234567890")
        ToastUtil.showShort("复制成功")
    }

    private fun goBack(view: View) {
        onBackPressed()
    }

    /**
     * Picks one of four states in order: no member info, forever member, timed member, or neither.
     * For example, info with isForeverVip true and isVip true shows the forever badge and the
     * lifetime text, because the forever check comes first.
     */
    private fun updateVipView(){
        mDataBinding.apply {
            //1.判定是否有会员
            if (UserSession.getMemberInfo() == null){
                //隐藏会员相关
                VisibilityUtils.hide(mDataBinding.tvForeverVip)
                VisibilityUtils.hide(mDataBinding.tvCommonVip)
                VisibilityUtils.hide(mDataBinding.tvVipTime)
                //显示当前会员相关
                VisibilityUtils.show(tvVip)
            }else{
                // If this second read returns null, return@apply skips the badge changes, but the
                // VIP entry check after the block still runs.
                val memberInfo = UserSession.getMemberInfo() ?: return@apply

                //2.判定是否是终身会员
                if (memberInfo.isForeverVip == true){
                    VisibilityUtils.hide(mDataBinding.tvVip)
                    VisibilityUtils.hide(mDataBinding.tvCommonVip)
                    VisibilityUtils.show(tvForeverVip)
                    VisibilityUtils.show(mDataBinding.tvVipTime)
                    tvVipTime.text = "您已是终身会员"
                }else if (memberInfo.isVip == true){
                    VisibilityUtils.hide(mDataBinding.tvVip)
                    VisibilityUtils.hide(mDataBinding.tvForeverVip)
                    VisibilityUtils.show(tvCommonVip)
                    VisibilityUtils.show(mDataBinding.tvVipTime)
                    // The expiry time is shown exactly as vipExpireTime holds it, with no
                    // formatting.
                    tvVipTime.text = "到期时间:${memberInfo.vipExpireTime}"
                }else{
                    VisibilityUtils.show(tvVip)
                    VisibilityUtils.hide(mDataBinding.tvForeverVip)
                    VisibilityUtils.hide(mDataBinding.tvCommonVip)
                    VisibilityUtils.hide(mDataBinding.tvVipTime)
                }
            }
        }
        //是否隐藏vip入口
        if (UserSession.isVipEntryHidden()){
            VisibilityUtils.hide(mDataBinding.tvVip)
        }else{
            VisibilityUtils.show(mDataBinding.tvVip)
        }
    }

    override fun initView() {
        mDataBinding.apply {
            toolbar.tvTitle.text = "个人中心"
            ImmersionBar.with(this@PersonActivity)
                .statusBarDarkFont(true)
                .init()

            toolbar.ivBack.setOnClickListener {
                goBack(it)
            }
            //头像和昵称
            if (UserSession.getHeadImgUrl().isNotEmpty()){
                ImageLoader.get().loadImage(this@PersonActivity,UserSession.getHeadImgUrl(),mDataBinding.ivAvatar)
            }
            // Starts with the session name, which the centerInfo observer may replace once the
            // server info arrives.
            tvNickName.text = UserSession.getDisplayName()

            TextViewUtils.applyStyle(tvNickName)

            //广告
            adStartFeed(flAd)
            //初始化一键登录
            initOneClickLogin()
            //平台监听
            initListener()
        }
    }
    /**
     * Also called from the one-click login callback. updateVipView runs here immediately from
     * session data and again when centerInfo delivers the getInfo result.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getInfo()
        updateVipView()

        //账号管理显示
        if (UserSession.isLoggedIn()){
            VisibilityUtils.show(mDataBinding.rlAccount)
        }else{
            VisibilityUtils.hide(mDataBinding.rlAccount)
        }

    }
    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar
    override fun statusBarIsDark(): Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_person
    override fun regEvent(): Boolean = true
    override fun enterLoadInterstitialAd(): Boolean = true

    /**
     * 一键登录
     */
    private fun initOneClickLogin(){
        // Passes the login key and three callbacks. A token goes to doOneClickLogin, whose
        // completion re-runs onResume to refresh the screen. Choosing to switch login opens SMS
        // login, and the fallback callback does nothing here.
        OneKeyLoginHelper.startOneKeyLogin(
            activity = this,
            authSecret = ProjectJsonConfig.aliMobileOneClickLoginKey,
            onTokenReady = { token ->
                mViewModel.doOneClickLogin(accessToken = token) {
                    //刷新界面
                    onResume()
                }
            },
            onFallbackToLogin = {

            },
            onUserSwitchLogin = {
                //短信登录
                startActivity(Intent(this, SmsLoginActivity::class.java))

            }
        )
        // Styles the auth page. Images are referenced by drawable name strings, and the Y offsets
        // place the number field at 240, the button at 336, the switch link at 396 and the privacy
        // text at 480, from top to bottom. The privacy box starts unchecked.
        val authUIConfig = AuthUIConfig.Builder()
            .setAppPrivacyOne("《服务协议》", "http://docs.example/service?appId=YOUR_APP_ID&aliasCode=")
            .setAppPrivacyTwo("《隐私条款》", "http://docs.example/policy?appId=YOUR_APP_ID&aliasCode=")
            .setAppPrivacyColor(
                ColorUtils.parseColor("#333333"),
                ColorUtils.getColor(com.cssq.base.R.color.colorTheme)
            )
            .setUncheckedImgPath("icon_confirm_default")
            .setCheckedImgPath("icon_confirm_select")
            .setPrivacyOffsetY(480)
            .setNavHidden(true)
            .setLogoHidden(false)
            .setLogoImgPath("icon_app_logo")
            .setLogoWidth(136)
            .setLogoHeight(136)
            .setSloganHidden(true)
            .setSwitchAccHidden(false)
            .setSwitchOffsetY(396)
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setCheckBoxHeight(20)
            .setCheckBoxWidth(20)
            .setLogBtnWidth(260)
            .setLogBtnHeight(46)
            .setLogBtnBackgroundPath("icon_btn_bg")
            .setLogBtnOffsetY(336)
            .setLightColor(true)
            .setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            .setWebNavTextSize(20)
            .setNumberSize(28)
            .setNumberColor(Color.parseColor("#333333"))
            .setNumFieldOffsetY(240)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setPageBackgroundPath("bg_white")
            .create()

        OneKeyLoginHelper.configureAuthUi(authUIConfig)
    }

    override fun initDataObserver() {
        mViewModel.centerInfo.observe(this){
            mDataBinding.apply {
                // A null info or a null nickname becomes empty, which falls back to the session
                // display name.
                val nickName = (it?.nickname?:"")
                if (nickName.isNotEmpty()){
                    tvNickName.text = nickName
                }else{
                    tvNickName.text = UserSession.getDisplayName()
                }
                updateVipView()
            }
        }
        mViewModel.loginSuccess.observe(this) {
            if (it == true) {
                val intent = Intent(this, MainActivity::class.java)
                // Only FLAG_ACTIVITY_NEW_TASK is set, with no clear flags, so this screen is not
                // removed from the back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(addAdStartFeed: AddAdStartFeed) {
        // Clears the shared flag, shows the container and loads the feed ad again; the remove
        // event below sets the flag and only hides the container.
        ProjectConfig.removeAdFeed = false
        VisibilityUtils.show(mDataBinding.flAd)
        adStartFeed(mDataBinding.flAd)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(removeAdStartFeed: RemoveAdStartFeed) {
        // The flag is set on ProjectConfig rather than on this activity, so any other code that
        // reads it sees the change.
        ProjectConfig.removeAdFeed = true
        VisibilityUtils.hide(mDataBinding.flAd)
    }


}
