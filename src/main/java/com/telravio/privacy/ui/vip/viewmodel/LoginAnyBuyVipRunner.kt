/*
 * Registers the user through doRegisterByWechat with the given code, then goes straight on to a
 * VIP purchase for comboBean. Only a successful registration saves the session, sets refreshFlag
 * true and starts buyVipWechat or buyVipAli, chosen by isWechat; failure buys nothing and sets
 * refreshFlag false.
 */
package com.telravio.privacy.ui.vip.viewmodel

import androidx.fragment.app.FragmentActivity

import com.cssq.base.util.LogUtil
import com.telravio.privacy.repository.bean.LoginInfoModel
import com.telravio.privacy.repository.bean.VipComboModel

import unnamed.UserSession
import unnamed.handleError
import unnamed.handleSuccess

internal suspend fun VipActivityViewModel.LoginAnyBuyVipRunner(
    code: String,
    isLimitTimePrice: Boolean,
    isWechat: Boolean,
    comboBean: VipComboModel,
    activity: FragmentActivity
) {
    val requestData = hashMapOf<String, Any>().apply {
        put("code", code)
        if (isLimitTimePrice) {
            // The flag is sent as 1 only when true; otherwise the key is left out rather than sent
            // as 0.
            put("isLimitTimePrice", 1)
        }
    }

    val result = repository.doRegisterByWechat(requestData)
    result.handleSuccess { loginInfo: LoginInfoModel ->
        UserSession.saveLoginInfo(loginInfo)
        refreshFlag.value = true
        LogUtil.d("vip", "注册绑定微信成功")
        if (isWechat) {
            buyVipWechat(comboBean, isLimitTimePrice)
        } else {
            buyVipAli(activity, comboBean, isLimitTimePrice)
        }
    }.handleError {
        LogUtil.d("vip", "注册绑定微信失败")
        refreshFlag.value = false
    }
}
