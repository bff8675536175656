/*
 * Fills monthCombo, yearCombo and foreverCombo from list positions 0, 1 and 2 and selects position
 * 0. A null result, null list or empty list changes nothing; a two-entry list leaves foreverCombo
 * untouched.
 */
package com.telravio.privacy.ui.vip.viewmodel

import com.telravio.privacy.repository.bean.VipComboModel
import com.telravio.privacy.repository.bean.VipComboResult

/**
 * VipComboResult 结果处理
 */
internal fun VipActivityViewModel.VipListLoadHandler(data: VipComboResult?) {
    data?.list?.let {
        run {
            // 月度套餐
            if (it.isNotEmpty()) {
                monthCombo.value = it[0]
            }
            // 年度套餐
            if (it.size > 1) {
                yearCombo.value = it[1]
            }
            // 终身套餐
            if (it.size > 2) {
                foreverCombo.value = it[2]
            }
            //默认选择月度
            if (it.isNotEmpty()) {
                selectCombo(it[0])
            }
        }
    }
}
