/*
 * Builds the strict-mode agreement line as spans when passed to a SpanBuilder as a callback.
 * Tapping the lead-in text toggles the dialog's checkbox, so the text acts like the box itself.
 * Tapping either colored title starts WebViewActivity from the held activity, with the service or
 * policy link from ProjectJsonConfig under the "url" extra.
 */
package unnamed

import android.content.Intent
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.AdBaseActivity
import com.telravio.expert.R
import com.telravio.privacy.databinding.DialogAgreementStrictModeBinding
import com.telravio.privacy.ui.web.WebViewActivity

internal class StrictAgreementSpanBuilder(
    private val binding: DialogAgreementStrictModeBinding,
    private val activity: AdBaseActivity<*, *>
) : Function1<SpanBuilder, Unit> {

    fun SpanBuilder.buildStrictAgreementText() {
        text("阅读并同意", {
            onClick {
                binding.checkBox.run {
                    // Inverts the current state, so each tap on the text flips the box once.
                    setChecked(!isChecked, true)
                }
            }
        })
        text("《用户协议》", {
            color(ColorUtils.getColor(R.color.color_FF3349))
            onClick {
                activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
                    putExtra("url", ProjectJsonConfig.serviceLink)
                })
            }
        })
        text("和")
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
        p1.buildStrictAgreementText()
    }
}
