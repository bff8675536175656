/*
 * Exercises the helpers of package unnamed that need Android, running them on Robolectric's shared
 * preferences, shadow package manager, animators, toasts, layouts and main looper. The first test
 * parses call strings from a JSON name field and applies them to a stored tid. The second walks
 * several small utilities in turn. The third shows that UiDispatchPromise moves callbacks onto the
 * main looper.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.Animatable
import android.os.Looper
import android.widget.FrameLayout
import com.telravio.expert.R
import com.telravio.privacy.ui.home.adapter.ChangeIconAdapter
import org.jdeferred.android.AndroidExecutionScope
import org.jdeferred.impl.DeferredObject
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The library pieces in unnamed that run on Android. */
@RunWith(RobolectricTestRunner::class)
class LibraryAndroidPiecesTest {
    /**
     * A getter, so it reads the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun callSpecParsesCallsAndAppliesTidReplacement() {
        // Both null and a JSON object with no name field give an empty list.
        assertTrue(CallSpec.parseCalls(null).isEmpty() && CallSpec.parseCalls(JSONObject()).isEmpty())
        // The name is split on ';' and only update entries are kept, so open('x') drops out. The
        // bare update with no parentheses still counts, but its args are null.
        val calls = CallSpec.parseCalls(JSONObject().put("name", "update('tid','old','new');open('x');update"))
        assertEquals(listOf(CallType.Update, CallType.Update), calls.map { it.type })
        assertArrayEquals(arrayOf("tid", "old", "new"), calls[0].args)
        assertNull(calls[1].args)
        // Quoted arguments come back unquoted and trimmed. Unquoted text comes back as one
        // argument, comma and all. A ')' before '(' gives null.
        assertArrayEquals(arrayOf("a", "b", "c"), CallSpec.parseArgs("f('a', 'b' ,'c')"))
        assertArrayEquals(arrayOf("1,2"), CallSpec.parseArgs("f(1,2)"))
        assertNull(CallSpec.parseArgs("f)a("))

        val prefs = app.getSharedPreferences("tid_store", Context.MODE_PRIVATE)
        fun tid() = prefs.getString("tid", null)
        // update('tid','old','new') replaces the stored tid only while it equals 'old', so 'other'
        // stays.
        prefs.edit().putString("tid", "other").commit()
        CallSpec.applyTidCall(calls[0])
        assertEquals("other", tid())
        prefs.edit().putString("tid", "old").commit()
        CallSpec.applyTidCall(calls[1]) // no argument list: ignored
        // An empty new value and a key other than tid are both ignored, leaving 'old' in place.
        CallSpec.applyTidCall(CallSpec.parseCalls(JSONObject().put("name", "update('tid','old','')"))[0])
        CallSpec.applyTidCall(CallSpec.parseCalls(JSONObject().put("name", "update('uid','old','new')"))[0])
        assertEquals("old", tid())
        // Now the stored value matches, so the same call swaps it to 'new'.
        CallSpec.applyTidCall(calls[0])
        assertEquals("new", tid())
    }

    @Test
    fun huaweiPackageAnimatorsToastAndViews() {
        val pm = shadowOf(app.packageManager)
        fun install(pkg: String) =
            pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        // A null context or an empty package name both report not installed.
        assertFalse(HuaweiPackageUtil.isPackageInstalled(null, "com.huawei.hms") || HuaweiPackageUtil.isPackageInstalled(app, ""))
        // The installs trace the preference. With none installed, hwid is returned. With only
        // hwid.tv, that is returned. Adding hms makes it win over hwid.tv. Adding hwid makes it
        // win over both.
        assertEquals("com.huawei.hwid", HuaweiPackageUtil.getHuaweiServicePackage(app))
        install("com.huawei.hwid.tv")
        assertEquals("com.huawei.hwid.tv", HuaweiPackageUtil.getHuaweiServicePackage(app))
        install("com.huawei.hms")
        assertEquals("com.huawei.hms", HuaweiPackageUtil.getHuaweiServicePackage(app))
        install("com.huawei.hwid")
        assertEquals("com.huawei.hwid", HuaweiPackageUtil.getHuaweiServicePackage(app))

        // The long duration keeps the animator from ending while the checks run.
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(10_000)
        var starts = 0
        animator.addListener(object : AnimatorListenerAdapter() { override fun onAnimationStart(a: Animator) { starts++ } })
        assertFalse(AnimatorUtils.isAnimatorStarted(animator) || AnimatorUtils.isAnimatorRunning(null))
        // The second startIfNotStarted does nothing, so the start listener fires once.
        AnimatorUtils.startIfNotStarted(animator)
        AnimatorUtils.startIfNotStarted(animator)
        assertTrue(AnimatorUtils.isAnimatorStarted(animator) && AnimatorUtils.isAnimatorRunning(animator))
        assertEquals(1, starts)
        // An Animatable whose running state is a plain flag, so the effect of startAll and stopAll
        // can be read directly.
        class Spin : Animatable {
            var on = false
            override fun start() { on = true }
            override fun stop() { on = false }
            override fun isRunning() = on
        }
        val spins = arrayOf(Spin(), Spin())
        // Called with no arguments, anyAnimatorRunning is false.
        assertFalse(AnimatorUtils.anyAnimatorRunning(*spins) || AnimatorUtils.anyAnimatorRunning())
        AnimatorUtils.startAll(*spins)
        assertTrue(spins.all { it.on } && AnimatorUtils.anyAnimatorRunning(*spins))
        AnimatorUtils.stopAll(*spins)
        assertFalse(AnimatorUtils.anyAnimatorRunning(*spins))

        // ErrorToastDialog is reached by reflection through its (Context, Boolean) constructor.
        val toaster = Class.forName("unnamed.ErrorToastDialog").getConstructor(Context::class.java, Boolean::class.javaPrimitiveType)
            .newInstance(app, true)
        val onError = toaster.javaClass.getMethod("onError", Throwable::class.java)
        // onError returns true and toasts the exception's message. A blank message such as " " is
        // replaced by a fixed retry text.
        assertEquals(true, onError.invoke(toaster, Exception("网络异常")))
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast())
        assertEquals(true, onError.invoke(toaster, Exception(" ")))
        assertEquals("请求失败，请稍后再试", ShadowToast.getTextOfLatestToast())

        val parent = FrameLayout(app)
        // The inflated view gets the parent's FrameLayout params but is not attached: it has no
        // parent, and the FrameLayout stays empty.
        parent.inflate(R.layout.fragment_step_one).let { assertTrue(it.parent == null && parent.childCount == 0 && it.layoutParams is FrameLayout.LayoutParams) }

        // the icon dialog's adapter selects through ChangeIconItemClickListener once its select listener is set
        val icons = ChangeIconAdapter()
        icons.setList(listOf(R.drawable.icon_change_app_icon_1, R.drawable.icon_change_app_icon_2))
        var picked = -1
        icons.setOnIconSelectListener(object : ChangeIconAdapter.OnIconSelectListener {
            override fun select(icon: Int, position: Int) { picked = position }
        })
        // Clicking position 1 reports that position to the select listener and also stores it as
        // selectedIcon.
        assertTrue(icons.getOnItemClickListener() is ChangeIconItemClickListener)
        icons.getOnItemClickListener()!!.onItemClick(icons, parent, 1)
        assertTrue(picked == 1 && icons.selectedIcon == 1)
    }

    @Test
    fun uiDispatchPromiseDeliversOnTheMainLooper() {
        val events = mutableListOf<String>()
        // Each progress entry records whether it ran on the main looper.
        fun watch(p: UiDispatchPromise<String, String, Int>) = p
            .progress { events += "progress:$it:${Looper.myLooper() == Looper.getMainLooper()}" }
            .done { events += "done:$it" }.fail { events += "fail:$it" }
            .always { state, _, _ -> events += "always:$state" }
        val ok = DeferredObject<String, String, Int>()
        watch(UiDispatchPromise(ok.promise()))
        // notify and resolve run on a background thread that is joined before the checks. Nothing
        // is recorded until the main looper is idled. Then progress (on the main looper), done and
        // always run in that order.
        Thread { ok.notify(5); ok.resolve("r") }.apply { start(); join() }
        assertTrue(events.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("progress:5:true", "done:r", "always:RESOLVED"), events)

        events.clear()
        val failing = DeferredObject<String, String, Int>()
        watch(UiDispatchPromise(failing.promise()))
        // A rejection made on the test thread is also held back until the main looper is idled.
        failing.reject("e")
        assertTrue(events.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("fail:e", "always:REJECTED"), events)

        events.clear() // a background default scope delivers in place
        val direct = DeferredObject<String, String, Int>()
        // With BACKGROUND as the default scope, callbacks run right away on the resolving thread,
        // with no idle needed.
        watch(UiDispatchPromise(direct.promise(), AndroidExecutionScope.BACKGROUND))
        direct.resolve("d")
        assertEquals(listOf("done:d", "always:RESOLVED"), events)
    }
}
