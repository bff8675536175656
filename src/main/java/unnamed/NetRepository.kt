/*
 * Wraps the program's server calls as suspend functions that each hand a caller-built parameter
 * map to a RequestHelper.api() method inside RequestHelper.request and return that call's Result
 * unchanged. The class holds no state of its own. Login, registration, device-login and logout
 * calls first write deviceId, model and realChannel into the map. Two of them also delete the
 * stored "DEVICES_ID_UUID" entry first. Callers should pass a map they don't reuse, because these
 * keys are added to the caller's own object.
 */
package unnamed

import android.os.Build
import com.cssq.base.base.BaseRepository
import com.cssq.base.net.Result
import com.cssq.base.util.MMKVUtil
import com.telravio.privacy.repository.bean.CenterInfoBean
import com.telravio.privacy.repository.bean.LoginInfoModel
import com.telravio.privacy.repository.bean.MobileStatusBean
import com.telravio.privacy.repository.bean.VipComboResult
import com.telravio.privacy.repository.bean.VipPayWechatBean
import com.telravio.privacy.repository.bean.VipPayZfbBean

class NetRepository : BaseRepository {
    /**
     * Sends the map as given with nothing added; the result type is Any, so callers get no typed
     * body back.
     */
    suspend fun bindingMobile(map: HashMap<String, Any>): Result<Any> {
        return RequestHelper.request { RequestHelper.api().bindingMobile(map) }


    }

    suspend fun buyVipAli(map: HashMap<String, Any>): Result<VipPayZfbBean> {
        return RequestHelper.request { RequestHelper.api().buyVipAli(map) }
    }

    suspend fun buyVipWechat(map: HashMap<String, Any>): Result<VipPayWechatBean> {
        return RequestHelper.request { RequestHelper.api().buyVipWechat(map) }
    }

    suspend fun doCenterCenterInfo(map: HashMap<String, Any>): Result<CenterInfoBean> {
        return RequestHelper.request { RequestHelper.api().doCenterCenterInfo(map) }
    }

    suspend fun doCenterCheckMobileStatus(map: HashMap<String, Any>): Result<MobileStatusBean> {
        return RequestHelper.request { RequestHelper.api().doCenterCheckMobileStatus(map) }
    }

    suspend fun doCenterCheckMobileVerifyCode(map: HashMap<String, Any>): Result<Any> {
        return RequestHelper.request { RequestHelper.api().doCenterCheckMobileVerifyCode(map) }
    }

    suspend fun doCenterUpdatePassword(map: HashMap<String, Any>): Result<Any> {
        return RequestHelper.request { RequestHelper.api().doCenterUpdatePassword(map) }
    }

    suspend fun doMobileCodeLogin(map: HashMap<String, Any>): Result<LoginInfoModel> {
        // Runs before UserSession.getDeviceId() on the next line, so that read always happens
        // after the stored key is gone; swapping the two lines changes which state the id is read
        // from.
        MMKVUtil.delete("DEVICES_ID_UUID")
        // Plain map assignment, so a deviceId, model or realChannel the caller already put in the
        // map is overwritten.
        map["deviceId"] = UserSession.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = ChannelUtil.getRealChannel()
        return RequestHelper.request { RequestHelper.api().doMobileCodeLogin(map) }
    }


    /**
     * Adds the same three device fields as the login calls, but unlike doMobileCodeLogin it leaves
     * "DEVICES_ID_UUID" in storage.
     */
    suspend fun doRegisterByMobile(map: HashMap<String, Any>): Result<LoginInfoModel> {
        map["deviceId"] = UserSession.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = ChannelUtil.getRealChannel()
        return RequestHelper.request { RequestHelper.api().doRegisterByMobile(map) }
    }

    suspend fun doRegisterByWechat(map: HashMap<String, Any>): Result<LoginInfoModel> {
        map["deviceId"] = UserSession.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = ChannelUtil.getRealChannel()
        return RequestHelper.request { RequestHelper.api().doRegisterByWechat(map) }
    }

    /**
     * The default HashMap() is built anew on each call without an argument, so entries added here
     * never carry over between calls.
     */
    suspend fun doRegisterTourist(map: HashMap<String, Any> = HashMap()): Result<LoginInfoModel> {
        MMKVUtil.delete("DEVICES_ID_UUID")
        map["deviceId"] = UserSession.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = ChannelUtil.getRealChannel()
        return RequestHelper.request { RequestHelper.api().doRegisterTourist(map) }
    }

    /**
     * Its result is typed as CenterInfoBean, the same type doCenterCenterInfo returns, not Any
     * like sendVerifyCode.
     */
    suspend fun sendMobileCode(map: HashMap<String, Any>): Result<CenterInfoBean> {
        return RequestHelper.request { RequestHelper.api().sendMobileCode(map) }
    }

    suspend fun sendVerifyCode(map: HashMap<String, Any>): Result<Any> {
        return RequestHelper.request { RequestHelper.api().sendVerifyCode(map) }
    }

    /**
     * Calls doLoginWithDevice on the API, and its result is untyped (Any), unlike the
     * LoginInfoModel that the register calls return.
     */
    suspend fun loginWithDevice(map: HashMap<String, Any>): Result<Any> {
        map["deviceId"] = UserSession.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = ChannelUtil.getRealChannel()
        return RequestHelper.request { RequestHelper.api().doLoginWithDevice(map) }
    }

    suspend fun fetchVipCombos(map: HashMap<String, Any>): Result<VipComboResult> {
        return RequestHelper.request { RequestHelper.api().fetchVipCombos(map) }
    }

    /**
     * Ends the session; the answer is the tourist login of this device, which replaces the user.
     */
    suspend fun logout(map: HashMap<String, Any> = HashMap()): Result<LoginInfoModel> {
        // Unlike doRegisterTourist, this call does not delete "DEVICES_ID_UUID" before the device
        // id is read.
        map["deviceId"] = UserSession.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = ChannelUtil.getRealChannel()
        return RequestHelper.request { RequestHelper.api().logout(map) }
    }

}
