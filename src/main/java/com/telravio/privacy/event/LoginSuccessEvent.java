/*
 * Carries the type of a successful login in a public field; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.telravio.privacy.event;

import androidx.annotation.Keep;

@Keep
public class LoginSuccessEvent {
    public int type;

    public LoginSuccessEvent(int type) {
        this.type = type;
    }
}
