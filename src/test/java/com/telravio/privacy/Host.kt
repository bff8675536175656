package com.telravio.privacy

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telravio.server.BackendServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.NetRepository
import unnamed.RequestHelper
import unnamed.UserSession

/** The host's part for the tests and the start: the backend on localhost, and the main looper run as time passes. */
object Host {
    val server: BackendServer by lazy { BackendServer.start() }

    /** Points the app at the backend replacement on this machine. */
    fun backend(): BackendServer = server.also {
        RequestHelper.baseUrl = it.url()
        System.setProperty("time.url", it.url() + "api/ip")
    }

    /** Lets background work (network, database) finish while the main looper runs, for about ms milliseconds. */
    fun run(ms: Long = 1000, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(10)
        }
    }

    /** Logs phone in on the backend by the SMS code it sent, as the SMS login screen does, and keeps the session. */
    fun smsLogin(phone: String = "13" + (100000000..999999999).random()) = kotlinx.coroutines.runBlocking {
        val server = backend()
        NetRepository().sendMobileCode(hashMapOf("mobile" to phone))
        val login = NetRepository().doMobileCodeLogin(hashMapOf("mobile" to phone, "Code" to server.lastCode(phone)!!))
        UserSession.saveLoginInfo((login as com.cssq.base.net.Result.Success).data)
    }

    /** Screens of earlier tests stay registered on the EventBus singleton: each test starts with a new one. */
    fun freshEvents() {
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup()

    /** The dialog on top, if one shows. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Texts of the shown views under root, in layout order. */
    fun texts(root: View?): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString().replace('\n', ' ')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        root?.let(::walk)
        return out
    }

    /** The shown view whose text is exactly text. */
    fun find(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
