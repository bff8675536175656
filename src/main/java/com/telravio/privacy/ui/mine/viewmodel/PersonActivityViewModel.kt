/*
 * ViewModel for a personal-center screen in which every method launches a coroutine in
 * viewModelScope and calls NetRepository. On success it writes results into UserSession, then
 * reports outcomes through LiveData that the screen observes. Center info is exposed read-only
 * through centerInfo, while the three Boolean status flags stay mutable. Unregister chains two
 * requests, a device login and then logout, and sets its flag true only when both succeed.
 */
package com.telravio.privacy.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.repository.bean.CenterInfoBean
import com.telravio.privacy.repository.bean.MemberInfo
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSession
import unnamed.onError
import unnamed.onFailure
import unnamed.onSuccess

class PersonActivityViewModel : BaseViewModel<NetRepository>() {

    private val mutableCenterInfo = MutableLiveData<CenterInfoBean>()

    val centerInfo: LiveData<CenterInfoBean>
        get() = mutableCenterInfo

    val unregisterStatus = MutableLiveData<Boolean>()
    val logoutStatus = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>()

    /**
     * Sends the token under the key "AccessToken". On success it saves the session and runs
     * callBack before setting loginSuccess, so the callback already sees the stored login info. On
     * error it only shows a toast, leaving loginSuccess unchanged.
     */
    fun doOneClickLogin(accessToken: String,callBack:()->Unit
    ) {
        viewModelScope.launch {
            val requestJson = HashMap<String, Any>()
            requestJson["AccessToken"] = accessToken
            val result = repository.doRegisterByMobile(requestJson)
            result.onSuccess {
                UserSession.saveLoginInfo(it)
               callBack.invoke()
               loginSuccess.value = true
            }.onError {
                ToastUtil.showShort("登录失败")
            }
        }
    }



    fun getInfo() {

        viewModelScope.launch {

            val requestJson = HashMap<String, Any>()

          val result=repository.doCenterCenterInfo(requestJson)

         result.onSuccess {
             // Copies just the four VIP fields into the MemberInfo kept by UserSession.
             val memberInfo = MemberInfo(
                 it.isVip,
                 it.isForeverVip,
                 it.vipStartTime,
                 it.vipExpireTime
             )
             UserSession.saveMemberInfo(memberInfo)
             // Member info is saved before the LiveData is published, so observers that read
             // UserSession already see the new VIP fields. viewModelScope runs on the main
             // thread, so assigning value directly is allowed.
             mutableCenterInfo.value=it

             // Head image and nickname are saved only when non-null, so a null field leaves the
             // stored value untouched by this call.
             it.headImgUrl?.let { headImgUrl -> UserSession.saveHeadImgUrl(headImgUrl) }
             it.nickname?.let { nickname -> UserSession.saveNickname(nickname) }
         }.onFailure()
        }
    }

    fun logout() {

        viewModelScope.launch {

            val result = repository.logout()
            result.onSuccess {
                // The logout response is stored through saveLoginInfo, replacing the session with
                // whatever it carries.
                UserSession.saveLoginInfo(it)
                logoutStatus.value = true
            }.onFailure()
        }
    }

    fun unregister() {

        viewModelScope.launch {

            val requestJson = HashMap<String, Any>()

            // Sends an empty request; logout runs only after this succeeds. An error in either
            // step shows the same toast and sets unregisterStatus to false.
            val result = repository.loginWithDevice(requestJson)
            result.onSuccess {
                repository.logout().onSuccess {
                    UserSession.saveLoginInfo(it)
                    ToastUtil.showShort("注销成功")
                    unregisterStatus.value = true
                }.onError {
                    ToastUtil.showShort("注销失败")
                    unregisterStatus.value = false
                }

            }.onError {
                ToastUtil.showShort("注销失败")
                unregisterStatus.value = false
            }
        }
    }
}
