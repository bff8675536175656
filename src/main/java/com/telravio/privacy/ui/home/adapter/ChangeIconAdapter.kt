/*
 * Binds a list of drawable resource IDs and shows a check mark on at most one row. The only
 * selection state is selectedPosition, which uses -1 as the sentinel for "none". Changing it
 * rebinds every row and then informs the registered listener.
 */
package com.telravio.privacy.ui.home.adapter

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.expert.R
import com.telravio.privacy.databinding.ItemChangeIconBinding
import unnamed.ChangeIconItemClickListener
import unnamed.hide
import unnamed.show

class ChangeIconAdapter : BaseQuickAdapter<Int, BaseDataBindingHolder<ItemChangeIconBinding>>(R.layout.item_change_icon) {


    private var selectedPosition = -1  // 初始时没有选中项

    private var onIconSelectListener: OnIconSelectListener? = null

    /** Index of the selected icon in the list (0-based), or null while none is selected. */
    val selectedIcon: Int?
        get() = getSelectedPosition()

    interface OnIconSelectListener {
        fun select(@DrawableRes icon: Int, position: Int)
    }

    /** Item clicks select the tapped icon and report it to the listener. */
    fun setOnIconSelectListener(listener: OnIconSelectListener) {
        onIconSelectListener = listener
        // Item clicks only start reporting once a listener has been set, because the click
        // listener is attached here and not at construction.
        setOnItemClickListener(ChangeIconItemClickListener(this))
    }

    /**
     * The position must index the current data, since getItem(position) is passed straight to the
     * listener. notifyDataSetChanged rebinds all rows so the previously checked row loses its
     * mark.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()  // 更新所有项
        onIconSelectListener?.select(getItem(position), position)
    }
    fun getSelectedPosition(): Int? {

        // Turns the -1 sentinel into null. For example, selectedPosition 2 returns 2, and the
        // initial -1 returns null.
        return if (selectedPosition != -1) selectedPosition else null
    }

    override fun convert(holder: BaseDataBindingHolder<ItemChangeIconBinding>, item: Int) {
        holder.dataBinding?.apply {
            icon.setImageResource(item)
            // The check mark is set both ways because rows are recycled. Without the hide call, a
            // reused row could keep a stale mark.
            if (holder.layoutPosition == selectedPosition) {
                ivSelected.show()
            } else {
                ivSelected.hide()
            }
        }

    }
}
