/*
 * Holds a feedback submission flag as read-only LiveData; doCommitContent launches on
 * viewModelScope and sets the flag true, so observers react after each call.
 */
package com.telravio.privacy.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository

class FeedbackViewModel : BaseViewModel<NetRepository>() {

    /**
     * Backing mutable field; only this class writes it.
     */
    private val _submitted = MutableLiveData<Boolean>()
    val submitted: LiveData<Boolean> = _submitted

    fun doCommitContent(content: String, contact: String) {
        viewModelScope.launch {
            // 当前直接返回成功
            _submitted.value = true
        }
    }
}
