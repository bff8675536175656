/*
 * Turns the backend's POST endpoints into typed calls and wraps each answer as a Result. api()
 * builds or reuses an HttpApiService for the current baseUrl. Each of its methods posts the map as
 * JSON to a path resolved against that address, sends the session token as a header, and parses
 * the body into a BaseResponse of the endpoint's type. request runs such a call on the IO
 * dispatcher, maps code 200 to Success and maps every other code or thrown exception to Error. All
 * calls share one client, one Gson instance and the cached service.
 */
package unnamed

import com.cssq.base.net.Result
import com.cssq.base.util.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telravio.privacy.repository.bean.CenterInfoBean
import com.telravio.privacy.repository.bean.LoginInfoModel
import com.telravio.privacy.repository.bean.MobileStatusBean
import com.telravio.privacy.repository.bean.VipComboResult
import com.telravio.privacy.repository.bean.VipPayWechatBean
import com.telravio.privacy.repository.bean.VipPayZfbBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The backend's client: api() gives the calls, request { } runs one and turns the answer into a
 * Result. The backend's address is a setting: baseUrl, set by the start and the tests, else the
 * system property "backend.url"; with neither, every request fails.
 */
object RequestHelper {
    /**
     * A value set here wins; while it is null, each read looks up the system property again, so a
     * property set later is still seen.
     */
    @JvmStatic
    var baseUrl: String? = null
        get() = field ?: System.getProperty("backend.url")

    private val gson = Gson()
    /**
     * All requests use this one client. A connect over 10 seconds or a read over 15 makes execute
     * throw, and request turns that into an Error.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
    private var api: HttpApiService? = null

    /**
     * An empty or missing address throws here, before any request; inside request's block that
     * throw becomes an Error like any other.
     */
    fun api(): ApiService {
        val url = baseUrl
        if (url.isNullOrEmpty()) throw IllegalStateException("no backend address set")
        // The cached service is reused only while its address equals the current one; after
        // baseUrl changes, the next call builds a new service and caches it.
        return api?.takeIf { it.baseUrl == url } ?: HttpApiService(url).also { api = it }
    }

    /** Runs block off the main thread; code 200 gives Success(data), anything else Error. */
    suspend fun <T> request(block: suspend () -> BaseResponse<T>): Result<T> {
        return try {
            // block runs on the IO dispatcher because post blocks on execute; the result comes
            // back in the caller's context.
            val response = withContext(Dispatchers.IO) { block() }
            if (response.code == 200) {
                @Suppress("UNCHECKED_CAST")
                Result.Success(response.data as T)
            } else {
                // With no msg, the text names the code, e.g. code 500 gives 请求失败(500).
                Result.Error(Exception(response.msg ?: "请求失败(${response.code})"))
            }
        } catch (e: Exception) {
            LogUtil.d("RequestHelper", e.toString())
            // Any exception here, from a missing address, the network, a failed HTTP status or
            // parsing, becomes one generic network message with the original as its cause.
            Result.Error(Exception("网络异常，请稍后重试", e))
        }
    }

    private class HttpApiService(val baseUrl: String) : ApiService {

        /**
         * path is resolved relative to baseUrl, so a base path ending "/api/" gives
         * "/api/vip/combos", while one ending "/api" gives "/vip/combos".
         */
        private fun <T> post(path: String, map: HashMap<String, Any>, type: Type): BaseResponse<T> {
            val request = Request.Builder()
                .url(baseUrl.toHttpUrl().resolve(path)!!)
                .header("token", UserSession.getToken())
                .post(gson.toJson(map).toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            // execute blocks the calling thread; use closes the response on every path, including
            // a throw.
            return client.newCall(request).execute().use { response ->
                val body = response.body?.string().orEmpty()
                // A status outside 2xx or an empty body throws, e.g. a 404 for vip/combos gives
                // "HTTP 404 for vip/combos".
                if (!response.isSuccessful || body.isEmpty()) {
                    throw IllegalStateException("HTTP ${response.code} for $path")
                }
                // Gson needs the full generic type from typeOf to parse data as T rather than as
                // generic maps.
                gson.fromJson(body, type)
            }
        }

        /**
         * The anonymous TypeToken subclass keeps BaseResponse<T> with its type argument, which
         * needs T reified.
         */
        private inline fun <reified T> typeOf(): Type = object : TypeToken<BaseResponse<T>>() {}.type

        /**
         * Each override posts to its own path with its matching response type; none suspends
         * itself, so request must move them off the main thread.
         */
        override suspend fun bindingMobile(map: HashMap<String, Any>): BaseResponse<Any> =
            post("center/bindingMobile", map, typeOf<Any>())

        override suspend fun buyVipAli(map: HashMap<String, Any>): BaseResponse<VipPayZfbBean> =
            post("vip/buyAli", map, typeOf<VipPayZfbBean>())

        override suspend fun buyVipWechat(map: HashMap<String, Any>): BaseResponse<VipPayWechatBean> =
            post("vip/buyWechat", map, typeOf<VipPayWechatBean>())

        override suspend fun doCenterCenterInfo(map: HashMap<String, Any>): BaseResponse<CenterInfoBean> =
            post("center/centerInfo", map, typeOf<CenterInfoBean>())

        override suspend fun doCenterCheckMobileStatus(map: HashMap<String, Any>): BaseResponse<MobileStatusBean> =
            post("center/checkMobileStatus", map, typeOf<MobileStatusBean>())

        override suspend fun doCenterCheckMobileVerifyCode(map: HashMap<String, Any>): BaseResponse<Any> =
            post("center/checkMobileVerifyCode", map, typeOf<Any>())

        override suspend fun doCenterUpdatePassword(map: HashMap<String, Any>): BaseResponse<Any> =
            post("center/updatePassword", map, typeOf<Any>())

        override suspend fun doMobileCodeLogin(map: HashMap<String, Any>): BaseResponse<LoginInfoModel> =
            post("user/mobileCodeLogin", map, typeOf<LoginInfoModel>())

        override suspend fun doRegisterByMobile(map: HashMap<String, Any>): BaseResponse<LoginInfoModel> =
            post("user/registerByMobile", map, typeOf<LoginInfoModel>())

        override suspend fun doRegisterByWechat(map: HashMap<String, Any>): BaseResponse<LoginInfoModel> =
            post("user/registerByWechat", map, typeOf<LoginInfoModel>())

        override suspend fun doRegisterTourist(map: HashMap<String, Any>): BaseResponse<LoginInfoModel> =
            post("user/registerTourist", map, typeOf<LoginInfoModel>())

        override suspend fun sendMobileCode(map: HashMap<String, Any>): BaseResponse<CenterInfoBean> =
            post("user/sendMobileCode", map, typeOf<CenterInfoBean>())

        override suspend fun sendVerifyCode(map: HashMap<String, Any>): BaseResponse<Any> =
            post("center/sendVerifyCode", map, typeOf<Any>())

        override suspend fun doLoginWithDevice(map: HashMap<String, Any>): BaseResponse<Any> =
            post("center/unregister", map, typeOf<Any>())

        override suspend fun fetchVipCombos(map: HashMap<String, Any>): BaseResponse<VipComboResult> =
            post("vip/combos", map, typeOf<VipComboResult>())

        /**
         * logout parses its data as LoginInfoModel, like the login and register calls.
         */
        override suspend fun logout(map: HashMap<String, Any>): BaseResponse<LoginInfoModel> =
            post("user/logout", map, typeOf<LoginInfoModel>())
    }
}
