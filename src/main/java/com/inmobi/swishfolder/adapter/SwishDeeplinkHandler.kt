/*
 * Turns a deeplink into a launch of this app's own activity. It then optionally waits for the
 * widget to be placed. An empty link, or one no activity in this package resolves, fails through
 * the listener. If FolderWidgetHelper reports the widget already added, the resolved activity
 * opens with the helper's home deeplink instead of the given one. Otherwise the given deeplink
 * opens. When a listener exists, a SwishWidgetReceiver is registered for the lifecycle broadcast.
 * The receiver field is shared with SwishWidgetReceiver, and each side unregisters and clears it.
 * Only ClassNotFoundException is caught here; other exceptions from resolving or starting the
 * activity reach the caller.
 */
package com.inmobi.swishfolder.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.util.Log
import com.inmobi.swishfolder.adapter.listener.SwishEventListener

object SwishDeeplinkHandler {

    /**
     * Holds the one receiver currently waiting for a widget lifecycle broadcast, or null when none
     * is waiting.
     */
    var receiver: BroadcastReceiver? = null

    fun handleDeeplink(context: Context, swishDeeplink: String?, listener: SwishEventListener?) {
        // Null and empty strings both fail before any package lookup, and the listener, if any, is
        // told why.
        if (swishDeeplink.isNullOrEmpty()) {
            listener?.onSwishFolderInstallationFailed("Invalid Action URL.")
            return
        }

        try {
            val resolveInfo = findSwishResolveInfo(context, swishDeeplink)

            if (resolveInfo == null) {
                listener?.onSwishFolderInstallationFailed("Failed to find Applications Supporting Swish.")
                return
            }

            if (FolderWidgetHelper.isWidgetAdded(context, resolveInfo)) {
                //If widget already added, just open the supported swish application with its home deeplink
                launchResolvedActivity(
                    context = context,
                    resolveInfo = resolveInfo,
                    swishDeeplink = FolderWidgetHelper.getHomeDeeplink(context)
                )
            } else {
                launchResolvedActivity(
                    context = context,
                    resolveInfo = resolveInfo,
                    swishDeeplink = swishDeeplink
                )

                // Without a listener nothing would consume the broadcast, so no receiver is
                // registered and completion goes unreported.
                if(listener != null) {
                    //Unregister the already added receiver
                    val registeredReceiver = receiver
                    // Unregistering the previous receiver first means a second call before
                    // placement replaces the earlier listener instead of leaving two registered.
                    if (registeredReceiver != null) {
                        context.unregisterReceiver(registeredReceiver)
                        receiver = null
                    }

                    receiver = SwishWidgetReceiver(listener)

                    //register receiver
                    val intentFilter = IntentFilter("ACTION_WIDGET_LIFECYCLE")
                    // On API 33 and up an export flag is passed. RECEIVER_NOT_EXPORTED limits
                    // senders to this app and the system.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                    } else {
                        context.registerReceiver(receiver, intentFilter)
                    }
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            listener?.onSwishFolderInstallationFailed(e.message)
        }
    }

    private fun launchResolvedActivity(context: Context, resolveInfo: ResolveInfo, swishDeeplink: String) {
        Log.i("SwishHandler", "Handling Resolve Info: $resolveInfo")
        // The explicit class name means only the resolved activity in this package opens. NEW_TASK
        // is needed because the context passed in may not be an Activity.
        val launcherIntent = Intent(Intent.ACTION_VIEW, Uri.parse(swishDeeplink)).apply {
            setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(launcherIntent)
    }

    /**
     * Resolves the activity of the current application that handles the deeplink.
     * Returns null when no activity in this package matches the deeplink's URI.
     */
    private fun findSwishResolveInfo(context: Context, deeplink: String): ResolveInfo? {
        val applicationContext = context.applicationContext
        // No action is set, so matching rests on the data URI plus the package restriction below.
        // resolveActivity with flags 0 returns the best match or null.
        val swishIntent = Intent()
        // only for the current application from the list of all eligible supporting applications.
        swishIntent.setPackage(applicationContext.packageName)
        swishIntent.data = Uri.parse(deeplink)

        val resolveInfo = applicationContext.packageManager.resolveActivity(
            swishIntent,
            0
        )
        Log.i("SwishHandler", "getCurrentApplicationSwishResolveInfo: $resolveInfo")
        return resolveInfo
    }
}
