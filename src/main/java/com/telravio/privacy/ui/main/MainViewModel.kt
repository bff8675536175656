/*
 * Launches a coroutine in the view model's scope that requests member data with an empty parameter
 * map, and on success copies four fields of the reply into a MemberInfo that is saved through
 * UserSession.
 */
package com.telravio.privacy.ui.main

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.repository.bean.MemberInfo
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSession
import unnamed.onFailure
import unnamed.onSuccess

class MainViewModel : BaseViewModel<NetRepository>() {
    //获取vip状态
    fun getVipInfo() {
        viewModelScope.launch {
            val params: HashMap<String, Any> = HashMap()
            repository
                .doCenterCenterInfo(params)
                .onSuccess { data ->
                    val memberInfo = MemberInfo(
                        data.isVip,
                        data.isForeverVip,
                        data.vipStartTime,
                        data.vipExpireTime
                    )
                    // Only the success branch writes member info to UserSession.
                    UserSession.saveMemberInfo(memberInfo)
                }
                .onFailure()
        }
    }
}
