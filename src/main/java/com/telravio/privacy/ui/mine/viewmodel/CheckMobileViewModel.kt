/*
 * Backs a phone verification screen: doSendCode requests a code for the number, then doCheck
 * submits the number with the entered code. Each call runs in viewModelScope and sets true on its
 * own LiveData only on success; nothing here sets false.
 */
package com.telravio.privacy.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleError
import unnamed.onSuccessSuspend

/**
 * 检测手机号
 */
class CheckMobileViewModel: BaseViewModel<NetRepository>() {

    private val mutableCheckResult = MutableLiveData<Boolean>()
    val checkResult: LiveData<Boolean> get() = mutableCheckResult

    private val mutableSendCodeResult = MutableLiveData<Boolean>()
    val sendCodeResult: LiveData<Boolean> get() = mutableSendCodeResult

    //用户检测手机号
    fun doCheck(phone: String, code: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["mobile"] = phone
            params["verifyCode"] = code
            // On failure checkResult keeps its previous value and the error is passed to
            // handleError.
            repository.doCenterCheckMobileVerifyCode(params).onSuccessSuspend {
                mutableCheckResult.value = true
            }.handleError()
        }
    }

    //向后端发起请求发送验证码
    fun doSendCode(phone: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["mobile"] = phone
            // No registration check runs first, unlike the bind screen, so a code is requested for
            // any number.
            repository.sendVerifyCode(params).onSuccessSuspend {
                mutableSendCodeResult.value = true
            }.handleError()
        }
    }
}
