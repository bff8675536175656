/*
 * Drives the policy page end to end under Robolectric. A click on the person screen's policy row
 * starts WebViewActivity. Its WebView is then fed title, progress and link callbacks through its
 * shadow, and the back button is pressed against a faked history. All checks share one activity
 * and one WebView, so each step starts from the state the previous step left.
 */
package com.telravio.privacy.ui.web

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.cssq.ad.util.ProjectJsonConfig
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.ui.mine.activity.PersonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun opensPolicyPageWithTitleProgressSchemesAndHistoryBack() {
        Host.backend()
        val person = Host.start(PersonActivity::class.java).get()
        person.findViewById<View>(R.id.ll_policy).performClick()
        // The intent recorded by the click is used to build the web activity, so the URL that
        // intent carries is the one the page loads.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(person).nextStartedActivity).setup().get()
        // The WebView is taken as the first child of ll_adpage, so the layout must keep it at
        // index 0.
        val page = web.findViewById<ViewGroup>(R.id.ll_adpage).getChildAt(0) as WebView
        val shadow = shadowOf(page)
        assertEquals(ProjectJsonConfig.policyLink, shadow.lastLoadedUrl)

        val title = web.findViewById<TextView>(R.id.tv_sgad_title)
        shadow.webChromeClient.onReceivedTitle(page, "隐私政策")
        assertEquals("隐私政策", title.text.toString())
        // A title that is itself a URL clears the title text instead of showing it.
        shadow.webChromeClient.onReceivedTitle(page, "http://docs.example/policy")
        assertEquals("", title.text.toString())
        val bar = web.findViewById<ProgressBar>(R.id.pb_sgad_progress)
        shadow.webChromeClient.onProgressChanged(page, 40)
        assertTrue(bar.progress == 40 && bar.isShown)
        // At 100 the bar is hidden again.
        shadow.webChromeClient.onProgressChanged(page, 100)
        assertFalse(bar.isShown)

        // An ordinary https link stays in the WebView (false) and starts nothing. A weixin: link
        // is consumed (true) and handed off as an ACTION_VIEW intent for that URI.
        assertFalse(shadow.webViewClient.shouldOverrideUrlLoading(page, "https://docs.example/next"))
        assertNull(shadowOf(web).nextStartedActivity)
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(page, "weixin://dl/business"))
        val out = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals(Uri.parse("weixin://dl/business"), out.data)

        shadow.pushEntryToHistory(ProjectJsonConfig.policyLink) // two pages visited
        shadow.pushEntryToHistory("https://docs.example/next")
        // With two history entries, back steps to the previous page and keeps the activity. With
        // one entry left, the second press finishes it.
        web.findViewById<View>(R.id.iv_sgad_back).performClick()
        assertEquals(ProjectJsonConfig.policyLink, page.originalUrl)
        assertFalse(web.isFinishing)
        web.findViewById<View>(R.id.iv_sgad_back).performClick()
        assertTrue(web.isFinishing)
    }
}
