/*
 * Drives a VIP purchase screen by calling NetRepository inside viewModelScope and publishing the
 * outcomes through LiveData. For Alipay, it fetches an order, pays it with PayTask on the IO
 * dispatcher, and uses the returned status to set payResult and post EventBus events. For WeChat,
 * it only fetches the order and hands it to the UI through wechatPayResult. Member info is
 * fetched, saved to UserSession and published, while the chosen combo is tracked locally, with
 * selectCombo clearing the three combo flags before storing the new pick.
 */
package com.telravio.privacy.ui.vip.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.event.ZFBResultEvent
import com.telravio.privacy.repository.bean.MemberInfo
import com.telravio.privacy.repository.bean.VipComboModel
import com.telravio.privacy.repository.bean.VipPayWechatBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.NetRepository
import unnamed.UserSession
import unnamed.handleError
import unnamed.onSuccessSuspend

class VipActivityViewModel : BaseViewModel<NetRepository>() {

    val memberInfo = MutableLiveData<MemberInfo>()

    // 用户是否购买vip成功
    val payResult = MutableLiveData<Boolean>()

    val monthCombo = MutableLiveData<VipComboModel>()

    val yearCombo = MutableLiveData<VipComboModel>()

    val foreverCombo = MutableLiveData<VipComboModel>()

    /**
     * Kept private so only this view model can post WeChat order data; views observe the read-only
     * wechatPayResult.
     */
    private val _wechatPayResult = MutableLiveData<VipPayWechatBean>()

    val wechatPayResult: LiveData<VipPayWechatBean> = _wechatPayResult

    val refreshFlag = MutableLiveData<Boolean>()

    //是否为限时优惠
    var isLimitTimeOffer: Boolean = false
    /**
     * Set only through selectCombo, and stays null until the first pick.
     */
    var selectedCombo: VipComboModel? = null
        private set

    //alipay购买vip
    fun buyVipAli(activity: FragmentActivity, vipComboModel: VipComboModel?, isLimitTimePrice :Boolean) {
        // A null combo makes the call do nothing: no request is sent and payResult is not updated.
        vipComboModel?.let {
            viewModelScope.launch {

                val options = hashMapOf<String, Any>()
                options["VipConfigId"] = it.id ?: ""
                // The cast assumes the value stored under appOaid is a String, and the
                // empty-string default covers a missing key.
                options["oaid"] = MMKVUtil.get("appOaid", "") as String
                if (isLimitTimePrice){
                    options["isLimitTimePrice"] = 1
                }
                repository.buyVipAli(options).onSuccessSuspend { response ->
                    val result = async(Dispatchers.IO) {
                        // payV2 blocks until the Alipay flow ends, hence the IO dispatcher; a null
                        // orderString skips payment and leaves the result null.
                        val alipay = PayTask(activity)
                        response.orderString?.let { orderString ->
                            alipay.payV2(orderString, true)
                        }
                    }
                    val map: Map<String, String>? = result.await()
                    LogUtil.d("支付宝支付结果", "$map")
                    // Only status 9000 counts as success; a null map or any other status shows the
                    // memo, or an empty toast, and sets payResult to false.
                    val resultStatus = map?.let {
                        map["resultStatus"] ?: ""
                    }
                    if ("9000" == resultStatus) {//支付成功
                        EventBus.getDefault().post(ZFBResultEvent(1))
                        EventBus.getDefault().post(RemoveAdStartFeed())
                        payResult.value = true
                    } else {//其他情况
                        ToastUtil.showShort(map?.let { map["memo"] ?: "" } ?: "")
                        payResult.value = false
                    }
                }.handleError()
            }
        }

    }

    //wechat购买vip
    fun buyVipWechat(
        vipComboModel: VipComboModel?,
        isLimitTimePrice: Boolean,
    ) {

        vipComboModel?.let {
            viewModelScope.launch {

                val options = hashMapOf<String, Any>()
                options["VipConfigId"] = it.id ?: ""
                if (isLimitTimePrice){
                    options["isLimitTimePrice"] = 1
                }
                options["oaid"] = MMKVUtil.get("appOaid", "") as String
                // Only publishes the order bean; nothing here reports whether the WeChat payment
                // itself went through.
                repository.buyVipWechat(options).onSuccessSuspend { response ->
                    _wechatPayResult.value = response
                }.handleError()
            }
        }
    }

    /**
     * 获取vip用户信息
     */
    fun fetchVipInfo() {
        viewModelScope.launch {

            // Sent empty, so the request carries no parameters.
            val options = hashMapOf<String, Any>()

            repository.doCenterCenterInfo(options).onSuccessSuspend {
                val info = MemberInfo(
                    it.isVip, it.isForeverVip, it.vipStartTime, it.vipExpireTime
                )
                // The session copy is stored before memberInfo observers are notified.
                UserSession.saveMemberInfo(info)
                memberInfo.value = info

            }.handleError()
        }
    }

    fun fetchVipList() {
        viewModelScope.launch {
            val map = hashMapOf<String, Any>()
            // The loaded combos go to VipListLoadHandler, and a failed request goes to
            // handleError.
            repository.fetchVipCombos(map).onSuccessSuspend { VipListLoadHandler(it) }.handleError()
        }
    }

    fun buyVipWithCode(code: String, activity: FragmentActivity, vipComboModel: VipComboModel?, isLimitTimeOffer: Boolean, isVerificationCode: Boolean) {
        // A null combo returns from the coroutine before LoginAnyBuyVipRunner is called.
        viewModelScope.launch { LoginAnyBuyVipRunner(code, isVerificationCode, isLimitTimeOffer, vipComboModel ?: return@launch, activity) }
    }


    /**
     * Resets isSelected on whichever of the three combos are loaded; a combo with no value is
     * skipped.
     */
    fun clearSelection() {
        monthCombo.value?.isSelected = false
        yearCombo.value?.isSelected = false
        foreverCombo.value?.isSelected = false
    }
    

    fun selectCombo(vipComboModel: VipComboModel) {
        clearSelection()
        // Only stores the reference; the new combo's isSelected flag is not set here.
        selectedCombo = vipComboModel
    }
}
