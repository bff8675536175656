package com.telravio.privacy.ui.settingspwd.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.expert.R
import com.telravio.privacy.databinding.ItemSettingsPwdBinding
import unnamed.VisibilityUtils

class SettingsPwdAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemSettingsPwdBinding>>(R.layout.item_settings_pwd) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSettingsPwdBinding>,
        item: String
    ) {
        // dataBinding may be null, in which case nothing is bound.
        holder.dataBinding?.run {
            text.text = item
            // The literal strings "null" and "取消" are matched exactly; every other item shows its
            // text and not the back view (a recycled holder may have hidden one), and "取消" swaps
            // the text for the back view.
            when (item) {
                "null"->{
                    VisibilityUtils.hide(text)
                }
                "取消"->{
                    VisibilityUtils.hide(text)
                    VisibilityUtils.show(back)
                }
                else->{
                    VisibilityUtils.show(text)
                    VisibilityUtils.hide(back)
                }
            }
        }
    }


}
