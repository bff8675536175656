package unnamed;

import android.text.TextUtils;

/**
 * The kinds of call a CallSpec can carry, by the name written before the argument list:
 * "update('tid','old','new')" is an Update. Any other name is None.
 */
public enum CallType {
    None(""),
    Update("update");

    private final String callName;

    CallType(String callName) {
        this.callName = callName;
    }

    /** The type of a call text such as "update('a','b')"; unknown or empty names give None. */
    public static CallType fromName(String call) {
        if (TextUtils.isEmpty(call)) {
            return None;
        }
        int open = call.indexOf('(');
        String name = (open == -1 ? call : call.substring(0, open)).trim();
        for (CallType type : values()) {
            if (type != None && type.callName.equals(name)) {
                return type;
            }
        }
        return None;
    }
}
