/*
 * Sends a password change request to the repository and reports success through status, and also
 * opens the password settings screen. The update runs in viewModelScope; only a successful result
 * sets status to true, and failures are left to handleResult.
 */
package com.telravio.privacy.ui.mine.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.Utils
import com.telravio.privacy.ui.settingspwd.SettingsPwdActivity
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.onSuccessSuspend

class SetPasswordViewModel : BaseViewModel<NetRepository>() {

    private val mutableStatus = MutableLiveData<Boolean>()
    val status: LiveData<Boolean> =
        mutableStatus

    fun doUpdatePassword(newPassword: String,confirmPassword: String) {
        viewModelScope.launch {
            val params = hashMapOf<String,Any>()
            // oldPassword is always sent as an empty string; only the new and confirm values come
            // from the caller.
            params["oldPassword"] = ""
            params["newPassword"] = newPassword
            params["confirmPassword"] = confirmPassword
            val result = repository.doCenterUpdatePassword(params)
            result.onSuccessSuspend{
                mutableStatus.value = true
            }.handleResult()

        }
    }

    fun openSettings(type: Int) {
        val context = Utils.getApp()
        val intent = Intent(context, SettingsPwdActivity::class.java)
        // The application context is not an Activity, so Android requires NEW_TASK to start an
        // activity from it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("type",type)
        context.startActivity(intent)
    }
}
