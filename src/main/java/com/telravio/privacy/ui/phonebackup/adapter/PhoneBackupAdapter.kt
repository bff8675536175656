/*
 * Binds a phone-backup list that mixes photo rows (type 1) with time header rows (type 3), loading
 * each photo through Glide. Per-photo selection icons show only while edit mode is on, and
 * toggling the mode rebinds every row so they appear or disappear together.
 */
package com.telravio.privacy.ui.phonebackup.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telravio.expert.R
import com.telravio.privacy.repository.bean.PhotoBean

import unnamed.MultiItemBean
import unnamed.hide
import unnamed.show

/**
 * description 手机备份
 */
class PhoneBackupAdapter : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.item_phone_backup)
        addItemType(3, R.layout.item_phone_backup_title)
    }

    /**
     * 是否为编辑模式
     */
    var editMode = false
        /**
         * Only toggleEditMode changes this flag, so each mode change is followed by a full rebind.
         */
        private set

    /**
     * 切换编辑状态
     */
    fun toggleEditMode() {
        editMode = !editMode
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemBean) {
        when (helper.itemViewType) {
            1 -> {
                val iv = helper.getView<ImageView>(com.cssq.ad.R.id.iv)
                val ivSelect = helper.getView<ImageView>(R.id.iv_select)
                // A type 1 item that is not a PhotoBean throws ClassCastException here.
                val data = item.item as PhotoBean
                Glide.with(iv)
                    .load(data.path)
                    .centerCrop()
                    .into(iv)

                // 根据当前模式决定 选择按钮显示与否
                if (editMode) {
                    ivSelect.show()
                    // 根据当前数据是否选中 切换状态显示
                    if (data.isSelect) {
                        ivSelect.setImageResource(R.drawable.icon_phone_editor_selected)
                    } else {
                        ivSelect.setImageResource(R.drawable.icon_phone_editor_default)
                    }
                } else {
                    ivSelect.hide()
                }
            }
            3 -> {
                val tvTime = helper.getView<TextView>(com.cssq.ad.R.id.tv_time)
                // The header text is whatever toString returns for the stored item.
                tvTime.text = item.item.toString()
            }
        }
    }
}
