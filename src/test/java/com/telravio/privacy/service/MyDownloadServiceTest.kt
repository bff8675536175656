/*
 * Checks the manifest entries of the two services and runs each through create and destroy under
 * Robolectric. The notification listener must be exported and guarded by the notification-listener
 * bind permission, while the download service must not be exported. Nothing is asserted after the
 * lifecycle calls, so that part passes when no call throws.
 */
package com.telravio.privacy.service

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import com.google.android.exoplayer2.offline.DownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyDownloadServiceTest {

    @Test
    fun servicesAreDeclaredAndStart() {
        val app = RuntimeEnvironment.getApplication()
        val listener = app.packageManager.getServiceInfo(ComponentName(app, ListenerService::class.java), 0)
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, listener.permission)
        assertTrue(listener.exported)
        assertFalse(app.packageManager.getServiceInfo(ComponentName(app, MyDownloadService::class.java), 0).exported)

        Robolectric.buildService(ListenerService::class.java).create().destroy()
        // ACTION_INIT with startCommand(0, 1) takes the download service through its start path,
        // and destroy then closes the lifecycle that create opened.
        val download = Robolectric.buildService(MyDownloadService::class.java, Intent(DownloadService.ACTION_INIT))
        download.create().startCommand(0, 1) // DownloadService.onCreate asks for the manager: null threw here
        download.destroy()
    }
}
