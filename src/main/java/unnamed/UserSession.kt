/*
 * Keeps per-user state in MMKVUtil key-value storage and runs a main-thread service clock that
 * times the temporary membership. Login and member records are stored as Gson JSON and reread on
 * every query, so each getter reflects the latest save. The clock starts at zero and is seeded by
 * fetchServiceTime from network time or the device date. After that it advances one second per
 * handler message 2. grantTemporaryMember stamps an expiry ten minutes past the clock, and
 * checkTemporaryMemberExpiry posts message 1 to fire at that point. Ad removal is toggled through
 * ProjectConfig.removeAdFeed together with a matching EventBus event.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cssq.base.config.ProjectConfig
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.LoginSuccessEvent
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.repository.bean.LoginInfoModel
import com.telravio.privacy.repository.bean.MemberInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.telravio.privacy.ui.home.models.SceneType
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID

object UserSession {
    /**
     * Milliseconds on the service clock; 0 means not yet seeded, which useDeviceTime and
     * checkTemporaryMemberExpiry both test.
     */
    private var serviceTimeMillis = 0L
    /**
     * Bound to the main looper, so both messages and everything they touch run on the main thread:
     * what 1 ends the temporary membership, what 2 drives the clock.
     */
    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Shows a long toast, clears removeAdFeed and posts AddAdStartFeed so that ads
                    // return.
                    ToastUtil.showLong("您的会员体验已经到期")
                    ProjectConfig.removeAdFeed = false
                    EventBus.getDefault().post(AddAdStartFeed())
                }
                2 -> scheduleServiceTimeTick()
            }
        }
    }

    fun incrementDailyCount(type: SceneType) {
        // One counter per day and scene: the formatted date with the SceneType's string appended,
        // so each new day starts again from 0.
        val key = "${Date().toFormatStringYearMonthDay()}$type"
        // Cast to Number and then converted with toInt, so any numeric type the store returns is
        // accepted.
        val current = (MMKVUtil.get(key, 0) as Number).toInt()
        MMKVUtil.save(key, current + 1)
    }

    /**
     * Empty string when no login info can be read or it has no token.
     */
    fun getToken(): String = getLoginInfo()?.token ?: ""

    fun getServiceTime(): Long = serviceTimeMillis

    fun setServiceTime(timestamp: Long) {
        serviceTimeMillis = timestamp
    }

    /**
     * Falls back to "0", which getDisplayName then shows in the default name.
     */
    fun getUserId(): String = getLoginInfo()?.id ?: "0"

    fun hasToken(): Boolean = getLoginInfo()?.token?.isNotEmpty() == true

    fun saveLoginInfo(model: LoginInfoModel) {
        // The whole record is overwritten, and the member fields are then copied into their own
        // entry. isVip reads that entry, so this save must come before the VIP check.
        MMKVUtil.save("LoginInfo", CommonManager.GSON.toJson(model))
        saveMemberInfo(
            MemberInfo(
                model.isVip,
                model.isForeverVip,
                model.vipStartTime,
                model.vipExpireTime
            )
        )

        if (isVip()) {
            ProjectConfig.removeAdFeed = true
            EventBus.getDefault().post(RemoveAdStartFeed())
        } else {
            ProjectConfig.removeAdFeed = false
            EventBus.getDefault().post(AddAdStartFeed())
        }
        // Posted after the ad state is set, so subscribers already see the updated removeAdFeed.
        EventBus.getDefault().post(LoginSuccessEvent(0))
    }

    fun savePermission(permission: String) {
        MMKVUtil.save(permission, true)
    }

    /**
     * A stored value that is not a Boolean reads as false.
     */
    fun hasPermission(permission: String): Boolean = MMKVUtil.get(permission, false) as? Boolean ?: false

    fun hasMobile(): Boolean = getLoginInfo()?.mobile?.isNotEmpty() == true

    fun hasOpenId(): Boolean = getLoginInfo()?.openId?.isNotEmpty() == true

    /**
     * Logged in means either a non-empty openId or a non-empty mobile number.
     */
    fun isLoggedIn(): Boolean = hasOpenId() || hasMobile()

    fun getHeadImgUrl(): String = getLoginInfo()?.headImgUrl ?: ""

    fun saveHeadImgUrl(headUrl: String) {
        // Read-modify-write of the whole login record; the other fields keep their stored values,
        // and the same holds for saveMobile and saveNickname.
        MMKVUtil.save("LoginInfo", CommonManager.GSON.toJson(getLoginInfo()?.apply {
            this.headImgUrl = headUrl
        }))
    }

    fun saveMobile(mobile: String) {
        MMKVUtil.save("LoginInfo", CommonManager.GSON.toJson(getLoginInfo()?.apply {
            this.mobile = mobile
        }))
    }

    fun saveNickname(nickName: String) {
        MMKVUtil.save("LoginInfo", CommonManager.GSON.toJson(getLoginInfo()?.apply {
            this.nickname = nickName
        }))
    }

    private fun getLoginInfo(): LoginInfoModel? {
        return try {
            CommonManager.GSON.fromJson(
                MMKVUtil.get("LoginInfo", "{}") as String,
                LoginInfoModel::class.java
            )
        } catch (exception: Exception) {
            LogUtil.d("获取用户信息", exception.message.toString())
            null
        }
    }

    fun saveMemberInfo(memberInfo: MemberInfo) {
        MMKVUtil.save("MemberInfo", CommonManager.GSON.toJson(memberInfo))
    }

    fun getMemberInfo(): MemberInfo? {
        return try {
            CommonManager.GSON.fromJson(
                MMKVUtil.get("MemberInfo", "{}") as String,
                MemberInfo::class.java
            )
        } catch (exception: Exception) {
            LogUtil.d("获取会员信息", exception.message.toString())
            null
        }
    }

    fun isVip(): Boolean {
        return getMemberInfo()?.let {
            // Compared with true, so a null flag counts as not VIP; a missing member record also
            // gives false.
            it.isVip == true || it.isForeverVip == true
        } ?: false
    }

    fun getDisplayName(): String {
        // Returns the fixed prompt before any nickname is read. Otherwise, a logged-in user with
        // id 42 and no nickname gets the prefix followed by 42.
        if (!isLoggedIn()) return "请先登录"
        val nickname = getLoginInfo()?.nickname ?: ""
        return nickname.ifEmpty { "用户${getUserId()}" }
    }

    /**
     * Example: with the clock at 1,000,000 and a stored expiry of 1,600,000, this stays true until
     * the clock passes 1,600,000. With nothing stored the expiry is 0, so it is false.
     */
    fun isTemporaryMemberActive(): Boolean = getTemporaryMemberTime() > serviceTimeMillis

    /**
     * The callback always gets a date. On every failure path it gets the device date on the main
     * thread, and a clock not yet set starts from it (so a temporary membership still expires).
     */
    fun fetchServiceTime(callBack: (Date) -> Unit) {
        LogUtil.d("dev", "开始获取服务时间")
        // Network work runs on the IO dispatcher. Every result path switches to Main before
        // touching the clock, so serviceTimeMillis and the handler change only on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // the time service is a setting ("time.url"), so tests and the start point it at this machine
                val url = System.getProperty("time.url") ?: "https://worldtimeapi.org/api/ip"
                val client = OkHttpClient()
                val request = Request.Builder().url(url).build()
                val response: Response = client.newCall(request).execute()

                if (response.isSuccessful) {
                    val result = response.body?.string()
                    val jsonObject = JSONObject(result)
                    val datetime = jsonObject.getString("datetime")
                    // The first 19 characters hold the date and time to the second, and anything
                    // after them (fraction, offset) is dropped. A string of 19 characters or fewer
                    // falls back to the device date.
                    if (datetime.length > 19) {
                        val formattedTime = datetime.substring(0, 19).replace("T", " ")
                        // No zone is set, so the wall-clock text is parsed in the device's default
                        // time zone.
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val date = format.parse(formattedTime)
                        withContext(Dispatchers.Main) {
                            LogUtil.d("dev", "服务时间：${date.time}")
                            setServiceTime(date.time)
                            // Starts or restarts the once-a-second tick. Its removeMessages(2)
                            // keeps a second fetch from adding a parallel loop.
                            scheduleServiceTimeTick()
                            callBack(date)
                        }
                    } else {
                        useDeviceTime(callBack)
                    }
                } else {
                    // Closes the unread response before falling back.
                    response.close()
                    useDeviceTime(callBack)
                }
            } catch (exception: Exception) {
                useDeviceTime(callBack)
            }
        }
    }

    private suspend fun useDeviceTime(callBack: (Date) -> Unit) = withContext(Dispatchers.Main) {
        val now = Date()
        // Only an unseeded clock takes the device time, so a running clock keeps counting from its
        // own value.
        if (serviceTimeMillis == 0L) {
            setServiceTime(now.time)
            scheduleServiceTimeTick()
        }
        callBack(now)
    }

    fun saveCalculatorPwd(password: String) {
        MMKVUtil.save("calculator_pwd", password)
    }

    fun getCalculatorPwd(): String = MMKVUtil.get("calculator_pwd", "") as? String ?: ""

    fun isCalculatorTips(): Boolean = MMKVUtil.get("calculator_tips", false) as? Boolean ?: false

    fun saveCalculatorTips(isTips: Boolean) {
        MMKVUtil.save("calculator_tips", isTips)
    }

    fun saveAppIcon(icon: String) {
        MMKVUtil.save("app_icon", icon)
    }

    fun getAppIcon(): String = MMKVUtil.get("app_icon", "sha0") as? String ?: "sha0"

    /**
     * A missing value, or one that is not a Long, reads as 0.
     */
    fun getTemporaryMemberTime(): Long = MMKVUtil.get("TemporaryMemberTime", 0L) as? Long ?: 0L

    fun grantTemporaryMember() {
        // Ten minutes is 600,000 ms, so a clock at 1,000,000 stores an expiry of 1,600,000.
        val temporaryMemberTime = serviceTimeMillis + 10 * 60 * 1000
        MMKVUtil.save("TemporaryMemberTime", temporaryMemberTime)
    }

    fun markDailyShown() {
        // The key is today's formatted date alone, giving one flag per day that isDailyShown reads
        // back.
        MMKVUtil.save(Calendar.getInstance().time.toFormatStringYearMonthDay(), true)
    }

    fun isDailyShown(): Boolean {
        val key = Calendar.getInstance().time.toFormatStringYearMonthDay()
        return MMKVUtil.get(key, false) as? Boolean ?: false
    }

    fun enableAdRemoval() {
        // Arms the expiry before ads are switched off, so the message-1 path can later turn them
        // back on.
        checkTemporaryMemberExpiry()
        ProjectConfig.removeAdFeed = true
        EventBus.getDefault().post(RemoveAdStartFeed())
    }

    fun checkTemporaryMemberExpiry() {
        // Real members have no temporary expiry to schedule.
        if (ProjectConfig.config.isMember) return
        val temporaryMemberTime = getTemporaryMemberTime() - getServiceTime()
        // An unseeded clock gives no meaningful remaining time, so nothing is scheduled until
        // fetchServiceTime has run.
        if (getServiceTime() == 0L) return
        LogUtil.d("dev", "临时会员还剩${temporaryMemberTime / 1000}s")
        // Example: an expiry of 1,600,000 and a clock of 1,000,000 leave 600,000 ms, which is
        // logged as 600s and posted as message 1 with that delay. Any pending expiry is replaced,
        // and zero or less schedules nothing.
        if (temporaryMemberTime > 0) {
            timerHandler.removeMessages(1)
            timerHandler.sendMessageDelayed(
                timerHandler.obtainMessage().apply { what = 1 },
                temporaryMemberTime
            )
        }
    }

    fun markMemberDialogShown() {
        MMKVUtil.save("memberDialogShow", true)
    }

    fun isMemberDialogShown(): Boolean {
        return MMKVUtil.get("memberDialogShow", false) as? Boolean ?: false
    }

    fun markFirstIntoDone() {
        MMKVUtil.save("firstInto", false)
    }

    fun isFirstInto(): Boolean = MMKVUtil.get("firstInto", true) as? Boolean ?: true

    fun getDeviceId(): String {
        // Created on the first call and persisted, so later calls return the same value.
        var deviceId = MMKVUtil.get("DEVICES_ID_UUID", "") as String
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            MMKVUtil.save("DEVICES_ID_UUID", deviceId)
        }
        return deviceId
    }

    /** The VIP entry is hidden while the ad SDK runs in black-ad mode. */
    fun isVipEntryHidden(): Boolean = ProjectConfig.config.isBlackAd

    /**
     * Re-reads the service clock and re-arms the temporary membership expiry against it.
     */
    fun refreshLoginState() {
        // The callback runs on Main after either path has seeded the clock, so the check sees a
        // nonzero clock.
        fetchServiceTime { checkTemporaryMemberExpiry() }
    }

    /** Ends any running temporary membership: the pending expiry is dropped and the time cleared. */
    fun clearTrialState() {
        timerHandler.removeMessages(1)
        // removeAdFeed is left as it is.
        MMKVUtil.save("TemporaryMemberTime", 0L)
    }

    /**
     * Records that today's free-trial ad was watched (read back by isDailyShown) and applies the
     * temporary membership: ads off until the expiry fires.
     */
    fun saveUserState() {
        markDailyShown()
        enableAdRemoval()
    }

    /** Starts the 10-minute temporary membership on the service clock and removes ads for it. */
    fun activateTrial() {
        // Must run before enableAdRemoval, because its expiry check reads the time stored here.
        grantTemporaryMember()
        enableAdRemoval()
    }

    fun scheduleServiceTimeTick() {
        // Each call adds one second and posts message 2 for one second later, and message 2 calls
        // back here, forming a loop. Removing the pending message 2 first keeps it to a single
        // loop.
        serviceTimeMillis += 1000
        timerHandler.removeMessages(2)
        timerHandler.sendMessageDelayed(
            timerHandler.obtainMessage().apply { what = 2 },
            1000
        )
    }
}
