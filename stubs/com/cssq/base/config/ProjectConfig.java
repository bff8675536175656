// Stand-in for the base library's ProjectConfig (com.cssq.base, not served): the settings the app
// reads. Membership is never assumed: isMember() follows the member record the app itself saves
// ("MemberInfo" in MMKVUtil), isMemberADFree() adds the ad removal the app itself switches on
// (removeAdFeed, set by the app for members and its own temporary membership). All false by default.
package com.cssq.base.config;

import android.app.Activity;

import com.cssq.base.util.MMKVUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProjectConfig {
    /** The app's settings object (Kotlin reads it as ProjectConfig.config or ProjectConfig.getConfig()). */
    public static final Config config = new Config();

    /** Ad feeds are removed; set by the app (members, temporary membership). */
    public static boolean removeAdFeed = false;

    /** The base activities that are alive (added on create, removed on destroy). */
    public static final List<Activity> activityList = new ArrayList<>();

    private ProjectConfig() {
    }

    public static Config getConfig() {
        return config;
    }

    public static final class Config {
        private boolean initialized = false;

        Config() {
        }

        /** The ad SDK has been initialised (called back by the app once the SDK reports init). */
        public void setIsInitialized() {
            initialized = true;
        }

        /** Black-listed ad channel: a plain setting, off. */
        public boolean isBlackAd() {
            return false;
        }

        /** Whether the ad icon is shown: a plain setting, off (no ads here). */
        public boolean isShowAdIcon() {
            return false;
        }

        /** The WeChat login button is offered. */
        public boolean showWechat() {
            return true;
        }

        /** A member as recorded by the app: its saved member info says isVip or isForeverVip. */
        public boolean isMember() {
            try {
                JSONObject info = new JSONObject(MMKVUtil.get("MemberInfo", "{}"));
                return info.optBoolean("isVip", false) || info.optBoolean("isForeverVip", false);
            } catch (Exception e) {
                return false;
            }
        }

        /** Free of ads and unlock steps: a recorded member, or ads removed by the app. */
        public boolean isMemberADFree() {
            return isMember() || removeAdFeed;
        }
    }
}
