/*
 * Shared helpers for the Robolectric tests: a listener that records events as strings, a reset of
 * the adapter's state, binding a widget, sending the widget lifecycle broadcast and reading the
 * next started activity. resetState runs at the start of each test so that values one test writes
 * to SwishState and SwishDeeplinkHandler do not reach the next.
 */
package com.inmobi.swishfolder.adapter

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.inmobi.swishfolder.adapter.listener.SwishEventListener
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

const val HOST = "gamesfolder"
const val HANDLER_ACTIVITY = "com.inmobi.appmodule.FolderDeeplinkActivity"

class RecordingListener : SwishEventListener() {
    val events = mutableListOf<String>()
    override fun onSwishFolderInstallationCompleted() { events += "completed" }
    override fun onSwishFolderInstallationFailed(message: String?) { events += "failed: $message" }
}

fun app(): Application = RuntimeEnvironment.getApplication()

/** Puts the library's objects back to a fresh process. */
fun resetState(initialized: Boolean) {
    SwishState.initialized = initialized
    SwishState.countryCodes = listOf("US", "IN")
    SwishDeeplinkHandler.receiver = null
}

fun placeWidgetOfThisApp() {
    val info = AppWidgetProviderInfo().apply { provider = ComponentName(app(), "FolderWidget") }
    shadowOf(AppWidgetManager.getInstance(app())).apply {
        addInstalledProvider(info)
        addBoundWidget(1, info)
    }
}

fun sendLifecycleEvent(event: String) {
    app().sendBroadcast(Intent("ACTION_WIDGET_LIFECYCLE").putExtra("BUNDLE_WIDGET_LIFECYCLE_EVENT", event))
    // Broadcasts are delivered on the main looper, so it is idled to let receivers run before the
    // test asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

fun nextStartedActivity(): Intent? = shadowOf(app()).nextStartedActivity
