/*
 * Shows each AgreementModel row with Glide loading its icon into the icon view and the text put
 * into the content view. The base adapter calls convert once per bound row.
 */
package com.telravio.privacy.ui.main

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.expert.R
import com.telravio.privacy.databinding.ItemAgreementBinding

class AgreementAdapter: BaseQuickAdapter<AgreementModel, BaseDataBindingHolder<ItemAgreementBinding>>(R.layout.item_agreement) {
    override fun convert(holder: BaseDataBindingHolder<ItemAgreementBinding>, item: AgreementModel) {
        holder.dataBinding?.let {
            // Glide is given the view, so the load is tied to that view's lifecycle. The icon is
            // typed Any, so any model Glide can load fits here.
            Glide.with(it.ivIcon).load(item.icon).into(it.ivIcon)
            it.tvContent.text = item.content
        }
    }
}
