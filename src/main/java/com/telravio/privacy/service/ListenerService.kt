/*
 * Declares a notification listener service that overrides no callbacks.
 */
package com.telravio.privacy.service

import android.service.notification.NotificationListenerService

class ListenerService :NotificationListenerService()
