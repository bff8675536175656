package com.telravio.privacy.event;

import androidx.annotation.Keep;

/**
 * Posted after an Alipay (ZFB) payment reported success; type is the result kind (1 = paid).
 */
@Keep
public class ZFBResultEvent {
    public int type;

    public ZFBResultEvent(int type) {
        this.type = type;
    }
}
