package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Styled text built piece by piece. The builder is itself the text, so it can be set on a
 * TextView as it is. A style block passed with a piece of text runs on this builder while that
 * piece is the current segment: color, size and click calls apply to that piece only. Clickable
 * pieces need LinkMovementMethod on the TextView.
 */
class SpanBuilder : SpannableStringBuilder() {
    private var segmentStart = 0
    private var segmentEnd = 0

    /** Appends [text]; [style], if given, styles exactly the appended text. */
    fun text(text: CharSequence, style: (SpanBuilder.() -> Unit)? = null): SpanBuilder {
        val start = length
        append(text)
        if (style != null) {
            val outerStart = segmentStart
            val outerEnd = segmentEnd
            segmentStart = start
            segmentEnd = length
            style(this)
            segmentStart = outerStart
            segmentEnd = outerEnd
        }
        return this
    }

    fun setColor(color: Int): SpanBuilder = applySpan(ForegroundColorSpan(color))

    fun color(color: Int): SpanBuilder = setColor(color)

    fun foregroundColor(color: Int): SpanBuilder = setColor(color)

    /** [px] is an absolute size in pixels. */
    fun setTextSize(px: Int): SpanBuilder = applySpan(AbsoluteSizeSpan(px))

    /** The segment runs [action] when tapped; it keeps its own color and gets no underline. */
    fun setClick(action: () -> Unit): SpanBuilder = applySpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    })

    fun onClick(action: () -> Unit): SpanBuilder = setClick(action)

    fun build(): CharSequence = this

    /** Outside a style block there is no segment, and the call changes nothing. */
    private fun applySpan(span: Any): SpanBuilder {
        if (segmentEnd > segmentStart) {
            setSpan(span, segmentStart, segmentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }
}

/** Runs [block] on a new [SpanBuilder] and returns it; build() gives the text. */
fun buildSpannedString(block: (SpanBuilder) -> Unit): SpanBuilder = SpanBuilder().apply(block)

/** Appends [text] styled by [style]. */
fun SpanBuilder.appendStyled(text: CharSequence, style: (SpanBuilder) -> Unit): SpanBuilder = text(text, style)

/** Appends [text] styled by [style]. */
fun SpanBuilder.appendSpan(text: CharSequence, style: (SpanBuilder) -> Unit): SpanBuilder = text(text, style)

/** "#RRGGBB" or "#AARRGGBB" to a color int. */
fun hexColor(hex: String): Int = Color.parseColor(hex)

/** A color resource of the app to a color int. */
fun resColor(resId: Int): Int = ColorUtils.getColor(resId)
