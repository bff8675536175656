package com.telravio.privacy.util

import unnamed.SpanBuilder

/**
 * Builds styled text with [SpanBuilder]; the results can be set on a TextView directly.
 */
object HtmlUtils {
    /** Runs [block] on a new builder and returns the builder, which is itself the styled text. */
    fun span(block: SpanBuilder.() -> Unit): SpanBuilder = SpanBuilder().apply(block)

    /** Same as [span], for callers that only want the text. */
    fun buildSpannable(block: (SpanBuilder) -> Unit): CharSequence = span(block).build()

    /** Appends [text] to [builder] and styles just that text with [style]. */
    fun appendSpan(builder: SpanBuilder, text: CharSequence, style: (SpanBuilder) -> Unit): SpanBuilder =
        builder.text(text, style)
}
