/*
 * Backs an SMS login screen with three coroutine flows in viewModelScope: sendMsg() requests a
 * verification code and flags sendMsgState, while smsLogin() and wechatLogin() trade credentials
 * for login info. Both login paths save that info to UserSession before setting loginState, which
 * the screen reads via getLoginState().
 */
package com.telravio.privacy.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSession
import unnamed.handleError
import unnamed.handleSuccess

class SmsLoginActivityViewModel : BaseViewModel<NetRepository>() {
    private val loginState: MutableLiveData<Boolean> = MutableLiveData()
    private val sendMsgState: MutableLiveData<Boolean> = MutableLiveData()

    fun getLoginState(): MutableLiveData<Boolean> {
        return loginState
    }

    /**
     * Only ever set to true; a repeated send sets true again rather than toggling.
     */
    fun getSendMsgState(): MutableLiveData<Boolean> {
        return sendMsgState
    }

    /**
     * 用户登陆
     */
    fun smsLogin(phone: String, verifyCode: String) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["mobile"] = phone
            map["Code"] = verifyCode
            repository.doMobileCodeLogin(map).handleSuccess {
                // Puts the typed phone number on the returned info before saving, so the stored
                // session carries it.
                it.mobile = phone
                UserSession.saveLoginInfo(it)
                loginState.value = true
            }.handleError()
        }
    }

    /**
     * 获取短信发送
     */
    fun sendMsg(phone: String) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["mobile"] = phone
            repository.sendMobileCode(map).handleSuccess {
                sendMsgState.value = true

            }.handleError()
        }
    }
    /**
     * 微信登陆
     */
    fun wechatLogin(code: String) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["code"] = code
            // Same request and success handling as LoginActivityViewModel.login.
            repository.doRegisterByWechat(map).handleSuccess {
                UserSession.saveLoginInfo(it)
                loginState.value = true
            }.handleError()
        }
    }

}
