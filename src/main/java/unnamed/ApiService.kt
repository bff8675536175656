package unnamed

import com.telravio.privacy.repository.bean.CenterInfoBean
import com.telravio.privacy.repository.bean.LoginInfoModel
import com.telravio.privacy.repository.bean.MobileStatusBean
import com.telravio.privacy.repository.bean.VipComboResult
import com.telravio.privacy.repository.bean.VipPayWechatBean
import com.telravio.privacy.repository.bean.VipPayZfbBean

/**
 * The backend's answer: code 200 is success and carries data; any other code carries msg.
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?
)

/**
 * The backend calls, one per request; each sends the map as a JSON body (see RequestHelper).
 */
interface ApiService {
    suspend fun bindingMobile(map: HashMap<String, Any>): BaseResponse<Any>
    suspend fun buyVipAli(map: HashMap<String, Any>): BaseResponse<VipPayZfbBean>
    suspend fun buyVipWechat(map: HashMap<String, Any>): BaseResponse<VipPayWechatBean>
    suspend fun doCenterCenterInfo(map: HashMap<String, Any>): BaseResponse<CenterInfoBean>
    suspend fun doCenterCheckMobileStatus(map: HashMap<String, Any>): BaseResponse<MobileStatusBean>
    suspend fun doCenterCheckMobileVerifyCode(map: HashMap<String, Any>): BaseResponse<Any>
    suspend fun doCenterUpdatePassword(map: HashMap<String, Any>): BaseResponse<Any>
    suspend fun doMobileCodeLogin(map: HashMap<String, Any>): BaseResponse<LoginInfoModel>
    suspend fun doRegisterByMobile(map: HashMap<String, Any>): BaseResponse<LoginInfoModel>
    suspend fun doRegisterByWechat(map: HashMap<String, Any>): BaseResponse<LoginInfoModel>
    suspend fun doRegisterTourist(map: HashMap<String, Any>): BaseResponse<LoginInfoModel>
    suspend fun sendMobileCode(map: HashMap<String, Any>): BaseResponse<CenterInfoBean>
    suspend fun sendVerifyCode(map: HashMap<String, Any>): BaseResponse<Any>
    /** Closes the logged-in account (the unregister step before logout). */
    suspend fun doLoginWithDevice(map: HashMap<String, Any>): BaseResponse<Any>
    suspend fun fetchVipCombos(map: HashMap<String, Any>): BaseResponse<VipComboResult>
    /** Ends the session; answers the tourist login of this device. */
    suspend fun logout(map: HashMap<String, Any>): BaseResponse<LoginInfoModel>
}
