package unnamed

import android.app.Activity
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import org.json.JSONObject

/**
 * One-key phone login through the carrier gateway SDK (PhoneNumberAuthHelper). The SDK answers
 * with a JSON text holding "code" (and "token" on success). Where one-key login is not available,
 * the login falls back to the route the caller gives (the SMS login screen).
 */
object OneKeyLoginHelper {
    private const val CODE_SUCCESS = "600000"
    private const val CODE_USER_SWITCH = "700001"
    private const val TOKEN_TIMEOUT_MS = 5000

    private var authHelper: PhoneNumberAuthHelper? = null
    private var authUiConfig: AuthUIConfig? = null
    private var onTokenReady: ((String) -> Unit)? = null
    private var onFallbackToLogin: (() -> Unit)? = null
    private var onUserSwitchLogin: (() -> Unit)? = null
    /** The fallback of the login in progress, run instead of onFallbackToLogin when it fails. */
    private var pendingFallback: (() -> Unit)? = null

    /**
     * Prepares one-key login for [activity]: a token goes to [onTokenReady], "other login" on the
     * SDK page to [onUserSwitchLogin], any other failure to [onFallbackToLogin].
     */
    fun startOneKeyLogin(
        activity: Activity,
        authSecret: String,
        onTokenReady: (String) -> Unit,
        onFallbackToLogin: () -> Unit,
        onUserSwitchLogin: () -> Unit
    ) {
        this.onTokenReady = onTokenReady
        this.onFallbackToLogin = onFallbackToLogin
        this.onUserSwitchLogin = onUserSwitchLogin
        authHelper = PhoneNumberAuthHelper.getInstance(activity, TokenListener).also { helper ->
            helper.setAuthSDKInfo(authSecret)
            authUiConfig?.let { helper.setAuthUIConfig(it) }
        }
    }

    /** The look of the SDK login page; kept for a helper prepared later too. */
    fun configureAuthUi(config: AuthUIConfig) {
        authUiConfig = config
        authHelper?.setAuthUIConfig(config)
    }

    /**
     * Opens one-key login; when it is not prepared or fails, [fallback] runs (the SMS login).
     */
    fun launchLogin(activity: Activity, fallback: () -> Unit) {
        val helper = authHelper
        if (helper == null) {
            fallback()
            return
        }
        pendingFallback = fallback
        helper.getLoginToken(activity, TOKEN_TIMEOUT_MS)
    }

    private fun codeOf(result: String?): String = try {
        JSONObject(result ?: "").optString("code")
    } catch (e: Exception) {
        ""
    }

    private object TokenListener : TokenResultListener {
        override fun onTokenSuccess(result: String?) {
            if (codeOf(result) != CODE_SUCCESS) return // page shown or other progress: wait
            val token = try {
                JSONObject(result ?: "").optString("token")
            } catch (e: Exception) {
                ""
            }
            pendingFallback = null
            authHelper?.quitLoginPage()
            onTokenReady?.invoke(token)
        }

        override fun onTokenFailed(result: String?) {
            authHelper?.quitLoginPage()
            val fallback = pendingFallback
            pendingFallback = null
            when {
                codeOf(result) == CODE_USER_SWITCH -> onUserSwitchLogin?.invoke()
                fallback != null -> fallback()
                else -> onFallbackToLogin?.invoke()
            }
        }
    }
}
