// Stand-in for the one-key phone login SDK's TokenResultListener (com.mobile.auth.gatewayauth,
// not served): how PhoneNumberAuthHelper reports a token or a failure (a JSON text with code, msg).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
