package com.telravio.privacy.ui.splash

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.LoginRepository
import unnamed.UserSession
import unnamed.login
import unnamed.onSuccessSuspend
import unnamed.showError

class SplashViewModel : BaseViewModel<LoginRepository>() {
    fun login(onSuccess: () -> Unit, onFail: () -> Unit) {
        viewModelScope.launch {
            repository.login().onSuccessSuspend {
                UserSession.saveLoginInfo(it)
                onSuccess()
            }.showError()
        }
    }
}
