/*
 * Registers a tourist account from the splash screen: on success the returned login info is saved
 * to UserSession before onSuccess runs, and any error calls onFail instead.
 */
package com.telravio.privacy.ui.splash

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSession
import unnamed.onSuccessSuspend
import unnamed.onError

class SplashViewModel : BaseViewModel<NetRepository>() {
    fun login(onSuccess: () -> Unit, onFail: () -> Unit) {
        viewModelScope.launch {
            repository.doRegisterTourist().onSuccessSuspend {
                UserSession.saveLoginInfo(it)
                onSuccess()
            }.onError { onFail() }
        }
    }
}
