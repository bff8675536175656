/*
 * Loads the member's center info from NetRepository and turns its VIP fields into a MemberInfo.
 * getInfo hands that snapshot to UserSession and keeps the whole bean, while getVipInfo only
 * publishes the snapshot through memberInfo for observers. Both send an empty parameter map and
 * pass the processSuccess outcome on to handleResult.
 */
package com.telravio.privacy.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.repository.bean.CenterInfoBean
import com.telravio.privacy.repository.bean.MemberInfo
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSession
import unnamed.handleResult
import unnamed.processSuccess

class MineFragmentViewModel : BaseViewModel<NetRepository>() {
    /**
     * Public and mutable; in this class only getVipInfo writes it.
     */
    val memberInfo = MutableLiveData<MemberInfo>()
    private val centerInfo = MutableLiveData<CenterInfoBean>()
    private val centerInfoData: LiveData<CenterInfoBean> = centerInfo
    fun getInfo() {
        viewModelScope.launch {
            // Empty map, so the request carries no extra parameters.
            val parameter = HashMap<String, Any>()
            val result = repository.doCenterCenterInfo(parameter)
            val processRequest = processSuccess(result) {
                val memberInfoData = MemberInfo(
                    it.isVip,
                    it.isForeverVip,
                    it.vipStartTime,
                    it.vipExpireTime,
                )
                UserSession.saveMemberInfo(
                    memberInfoData
                )
                // Set after saveMemberInfo, so the snapshot reaches UserSession before centerInfo
                // changes.
                centerInfo.value = it

            }
            handleResult(result = processRequest)
        }
    }
    fun getVipInfo() {
        viewModelScope.launch {
            val parameter = HashMap<String, Any>()
            val result = repository.doCenterCenterInfo(parameter)
            val processRequest = processSuccess(result) {
                // Unlike getInfo, nothing is passed to UserSession here.
                memberInfo.value = MemberInfo(
                    it.isVip,
                    it.isForeverVip,
                    it.vipStartTime,
                    it.vipExpireTime,
                )
            }
            handleResult(result = processRequest)
        }
    }
}
