/*
 * Waits for the widget lifecycle broadcast registered by SwishDeeplinkHandler. When the event
 * equals WIDGET_PLACED, it reports completion to the listener, unregisters and clears the shared
 * receiver, then opens this app's home deeplink. Other events do nothing. The home link's host
 * comes from a string resource, and it is resolved within this package just as the handler
 * resolves deeplinks.
 */
package com.inmobi.swishfolder.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.inmobi.contracts.WidgetConstants
import com.inmobi.swishfolder.adapter.listener.SwishEventListener

class SwishWidgetReceiver(private val listener: SwishEventListener) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing intent, extras bundle or key yields null, which never equals the placed event
        // name.
        val lifeCycleEvent = intent?.extras?.getString("BUNDLE_WIDGET_LIFECYCLE_EVENT")
        if (lifeCycleEvent == WidgetConstants.WidgetLifecycle.WIDGET_PLACED.toString()) {
            listener.onSwishFolderInstallationCompleted()
            // With a null context the listener is still told, but the receiver stays registered
            // and no activity starts.
            context?.apply {
                val registeredReceiver = SwishDeeplinkHandler.receiver
                if (registeredReceiver != null) {
                    unregisterReceiver(registeredReceiver)
                    SwishDeeplinkHandler.receiver = null
                }
                val host = resources.getString(R.string.folder_deeplink_host)
                val validHomeDeeplink = "swish://$host/home"
                Log.i("[SwishSDK]", "Current Application Home Deeplink: $validHomeDeeplink")
                // Resolve the activity of the current application that handles the home deeplink
                val swishIntent = Intent()
                swishIntent.setPackage(applicationContext.packageName)
                swishIntent.data = Uri.parse(validHomeDeeplink)
                val resolveInfo = applicationContext.packageManager.resolveActivity(swishIntent, 0)
                Log.i("SwishHandler", "getCurrentApplicationSwishResolveInfo: $resolveInfo")
                // If no activity in this package handles the home link, nothing opens, although
                // completion was already reported.
                if (resolveInfo != null) {
                    Log.i("SwishHandler", "Handling Resolve Info: $resolveInfo")
                    val swishActivityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(validHomeDeeplink)).apply {
                        setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                        // NEW_TASK is needed because a receiver's context is not an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(swishActivityIntent)
                }
            }
        }
    }
}
