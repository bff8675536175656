/*
 * Drives the bind-phone screen. doSendCode first checks whether the number is registered and
 * requests a code only for a free one; doBind then submits the number with that code. Each call
 * runs in viewModelScope and reports success by setting true on a private MutableLiveData exposed
 * read-only, and no path here ever sets false.
 */
package com.telravio.privacy.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSession
import unnamed.handleError
import unnamed.onSuccessSuspend

/**
 * 绑定手机号
 */
class BindMobileViewModel: BaseViewModel<NetRepository>() {
    /**
     * Becomes true only after the bind succeeds; observers read it through bindResult.
     */
    private val mutableBindResult = MutableLiveData<Boolean>()
    val bindResult: LiveData<Boolean> get() = mutableBindResult

    private val mutableSendCodeResult = MutableLiveData<Boolean>()
    val sendCodeResult: LiveData<Boolean> get() = mutableSendCodeResult

    //用户绑定手机号
    fun doBind(phone: String, code: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["mobile"] = phone
            params["verifyCode"] = code
            // The number is saved to UserSession only inside the success branch, so a failed bind
            // does not store it.
            repository.bindingMobile(params).onSuccessSuspend {
                //保存手机号
                UserSession.saveMobile(phone)
                mutableBindResult.value = true
            }.handleError()
        }
    }

    //向后端发起请求发送验证码
    //先校验手机号是否已经注册
    fun doSendCode(phone: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["mobile"] = phone
            // A code is requested only after this registration check succeeds; a failed check
            // never reaches sendMobileCode.
            repository.doCenterCheckMobileStatus(params).onSuccessSuspend {  mobileBean ->
                val params = HashMap<String, Any>()
                params["mobile"] = phone
                // Any status other than the number 0 counts as registered: "0" goes on to request
                // a code, while "1", a non-numeric string or null all show the toast.
                if(mobileBean.status?.toIntOrNull() != 0){
                    //手机号已经注册过
                    ToastUtil.showShort("该手机号已注册")
                }else{
                    // Uses the inner params map, which holds only the mobile key.
                    repository.sendMobileCode(params).onSuccessSuspend {
                        mutableSendCodeResult.value = true
                    }.handleError()
                }
            }.handleError()
        }
    }
}
