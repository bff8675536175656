// Stand-in for the ad SDK's ProjectJsonConfig (com.cssq.ad, not served): plain settings — the
// service and policy page links and the one-key login key (none here: one-key login is not offered).
package com.cssq.ad.util

object ProjectJsonConfig {
    var serviceLink: String = "http://docs.example/service?appId=YOUR_APP_ID&aliasCode="
    var policyLink: String = "http://docs.example/policy?appId=YOUR_APP_ID&aliasCode="
    var aliMobileOneClickLoginKey: String = ""
}
