package com.telravio.privacy.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.repository.AccessRepository
import com.telravio.privacy.repository.UserInfoManager
import kotlinx.coroutines.launch

class SetActivityViewModel : BaseViewModel<AccessRepository>() {

    val logoutState = MutableLiveData<Boolean>()

    /**
     * 退出登录
     */
    fun logout(){
        viewModelScope.launch {
            // The user is cleared only after this fetch succeeds, and the fetched result is what
            // clearUser receives; on failure nothing is cleared and logoutState is not set.
            val result = repository.fetchLoginInfo()
            result.onSuccessSuspend {
                UserInfoManager.clearUser(it)
                logoutState.value = true
            }.handleResult()
        }
    }

}
