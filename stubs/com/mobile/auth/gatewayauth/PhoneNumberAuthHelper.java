// Stand-in for the one-key phone login SDK's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth,
// not served): one-key login is not available here, so every check or token request is answered
// with onTokenFailed and the app falls back to SMS login. No token is ever issued.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    /** The failure every request gets. */
    public static final String UNAVAILABLE = "{\"code\":\"unavailable\",\"msg\":\"one-key login is not available\"}";

    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /** Whether one-key login can run: reported as failed. */
    public void checkEnvAvailable(int type) {
        fail();
    }

    /** Opens the one-key login page: reported as failed, no page is shown. */
    public void getLoginToken(Context context, int timeoutMillis) {
        fail();
    }

    public void quitLoginPage() {
    }

    private void fail() {
        if (listener != null) {
            listener.onTokenFailed(UNAVAILABLE);
        }
    }
}
