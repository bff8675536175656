/*
 * Trades a WeChat authorization code for a logged-in session: login() sends the code through the
 * repository, saves the returned info to UserSession, then signals the screen through loginState.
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

class LoginActivityViewModel : BaseViewModel<NetRepository>() {
    private val loginState: MutableLiveData<Boolean> = MutableLiveData()
    private val codeSentState: MutableLiveData<Boolean> = MutableLiveData()

    fun getLoginState(): MutableLiveData<Boolean> {
        return loginState;
    }

    /**
     * 用户登陆
     */
    fun login(code: String) {
        // viewModelScope runs on the main dispatcher, so the success block can set LiveData value
        // directly.
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["code"] = code
            repository.doRegisterByWechat(map).handleSuccess {
                UserSession.saveLoginInfo(it)
                // Set only after saving, so observers find a stored session; no path here posts
                // false.
                loginState.value = true
            }.handleError()
        }
    }

}
