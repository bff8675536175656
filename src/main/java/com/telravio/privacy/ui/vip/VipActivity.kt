package com.telravio.privacy.ui.vip

import android.content.Intent
import com.cssq.base.config.AppInfo
import com.telravio.expert.R
import com.telravio.privacy.ui.login.activity.SmsLoginActivity
import com.telravio.privacy.ui.web.WebViewActivity
import unnamed.ColorUtils
import unnamed.DensityUtils
import unnamed.DialogFactory
import unnamed.SpanBuilder
import unnamed.UserSession
import unnamed.appendSpan

/**
 * VIP 订阅页面
 */
class VipActivity {
    private class FreeTrialOpener(private val activity: VipActivity) : () -> Unit {
        override fun invoke() {
            UserSession.clearTrialState()
            UserSession.startTrial()
            UserSession.saveUserState()
            activity.binding.r.postDelayed({ showFreeTrialDialog(activity) }, 200)
        }

        private fun showFreeTrialDialog(activity: VipActivity) {
            activity.refreshTemporaryMember()
            DialogFactory.createDiscountExpiresDialog(
                activity = activity,
                title = "已开启免费试用",
                imgResId = R.drawable.icon_open_free_member,
                onPayButtonClick = RefreshVipStateAction(activity),
            )
        }

        private class RefreshVipStateAction(private val activity: VipActivity) : () -> Unit {
            override fun invoke() {
                activity.exitOnPaySuccess()
            }
        }
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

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

    private object SmallTextSpan : (SpanBuilder) -> Unit {
        override fun invoke(span: SpanBuilder) {
            span.setTextSize(DensityUtils.dp(10))
        }
    }


    private class MemberLinkSpan(private val activity: VipActivity) : (SpanBuilder) -> Unit {
        override fun invoke(span: SpanBuilder) {
            span.setTextSize(DensityUtils.dp(12))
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
                span.setTextSize(DensityUtils.dp(12))
            }
        }

        private object LoginSpan : (SpanBuilder) -> Unit {
            override fun invoke(span: SpanBuilder) {
                span.setTextSize(DensityUtils.dp(12))
            }
        }
    }
}
