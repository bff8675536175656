package unnamed

/** BaseQuickAdapter's item click listener. */
typealias ItemClickListener = com.chad.library.adapter.base.listener.OnItemClickListener

/** BaseQuickAdapter's item click listener. */
typealias OnItemClickListener = com.chad.library.adapter.base.listener.OnItemClickListener

/** BaseQuickAdapter's item long-click listener. */
typealias ItemLongClickListener = com.chad.library.adapter.base.listener.OnItemLongClickListener

/**
 * Told of each keypad input: [text] is the key pressed, [size] the input slot (1 to 4) it
 * changes.
 */
interface TextInputListener {
    fun onTextInputChanged(text: String, size: Int)

    /** The input is submitted (message may be null). */
    fun onSubmit(message: String?)
}
