/*
 * Binds AppInfoEntity rows to an icon and a label loaded through Glide. An entry flagged by isAdd
 * is shown as the fixed add tile instead of a real app.
 */
package com.telravio.privacy.ui.home.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.expert.R
import com.telravio.privacy.databinding.ItemHomeBinding
import com.telravio.privacy.db.table.AppInfoEntity
import unnamed.resolve

class HomeAdapter
    : BaseQuickAdapter<AppInfoEntity, BaseDataBindingHolder<ItemHomeBinding>>(R.layout.item_home) {
    override fun convert(holder: BaseDataBindingHolder<ItemHomeBinding>, item: AppInfoEntity) {
        holder.dataBinding?.apply {
            // Add entries ignore their icon and name fields and always show the bundled add
            // drawable with the label "添加".
            if (item.isAdd()) {
                Glide.with(icon).load(R.drawable.icon_home_item_add).centerCrop().into(icon)
                marqueeText.text = "添加"
            } else {
                Glide.with(icon).load(item.icon.resolve()).centerCrop().into(icon)
                // A null name becomes an empty string, so a recycled row never keeps the previous
                // app's label.
                marqueeText.text = item.name ?: ""
            }
        }
    }
}
