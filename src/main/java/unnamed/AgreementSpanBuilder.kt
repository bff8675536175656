/*
 * Builds the agreement line as spans when passed to a SpanBuilder as a callback: plain lead-in
 * text, then two colored, clickable titles joined by plain text. Tapping either title starts
 * WebViewActivity from the held activity, with the service or policy link from ProjectJsonConfig
 * under the "url" extra.
 */
package unnamed

import android.content.Intent
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.AdBaseActivity
import com.telravio.expert.R
import com.telravio.privacy.ui.web.WebViewActivity

internal class AgreementSpanBuilder(
    private val activity: AdBaseActivity<*, *>
) : Function1<SpanBuilder, Unit> {

    fun SpanBuilder.buildAgreementText() {
        text("查看完整版")
        text("《服务协议》", {
            color(ColorUtils.getColor(R.color.color_FF3349))
            onClick {
                activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
                    putExtra("url", ProjectJsonConfig.serviceLink)
                })
            }
        })
        text("及")
        text("《隐私协议》", {
            color(ColorUtils.getColor(R.color.color_FF3349))
            onClick {
                activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
                    putExtra("url", ProjectJsonConfig.policyLink)
                })
            }
        })
    }

    /**
     * Lets this object serve as a (SpanBuilder) -> Unit by running the extension on the builder it
     * is given.
     */
    override fun invoke(p1: SpanBuilder) {
        p1.buildAgreementText()
    }
}
