package com.telravio.privacy.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSession
import unnamed.handleResult
import unnamed.onSuccessSuspend

class SetActivityViewModel : BaseViewModel<NetRepository>() {

    val logoutState = MutableLiveData<Boolean>()

    /**
     * 退出登录
     */
    fun logout(){
        viewModelScope.launch {
            // The user is cleared only after this fetch succeeds, and the fetched (tourist) login
            // replaces the user; on failure nothing is cleared and logoutState is not set.
            val result = repository.logout()
            result.onSuccessSuspend {
                UserSession.saveLoginInfo(it)
                logoutState.value = true
            }.handleResult()
        }
    }

}
