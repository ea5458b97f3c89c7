package com.inmobi.swishfolder.adapter

import android.content.Context
import android.content.pm.ResolveInfo
import android.net.Uri
import android.util.Log
import com.inmobi.utilmodule.constants.GlobalConstants.WidgetStatus

object FolderWidgetHelper {

    /**
     * Returns true only when the provider reports the ADDED state; any exception thrown while
     * querying is printed and treated as false.
     */
    fun isWidgetAdded(context: Context, resolveInfo: ResolveInfo): Boolean {

        try {
            val status = getWidgetStatus(context,resolveInfo)
            if (status == WidgetStatus.ADDED.state) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun getHomeDeeplink(context: Context) : String {
        val host = context.resources.getString(R.string.folder_deeplink_host)
        val deeplink = "swish://${host}/home"
        Log.i("[SwishSDK]","Current Application Home Deeplink: $deeplink")
        return deeplink
    }

    /**
     * Same host as getHomeDeeplink with path launchWidgetSetup; GamesFolder resolves this URI
     * against its own package to find the activity that handles the deeplinks.
     */
    fun getInstallDeeplink(context: Context) : String {
        val host = context.resources.getString(R.string.folder_deeplink_host)
        val deeplink = "swish://${host}/launchWidgetSetup"
        Log.i("[SwishSDK]","Games Install Deeplink: $deeplink")
        return deeplink
    }

    /**
     * Reads the provider that the resolved package exposes under "<package>.folderwidgetprovider".
     * When there are several rows, the last row that has a widgetStatus column wins. A null or
     * empty cursor, or a missing column, yields NOT_ADDED.
     */
    fun getWidgetStatus(context: Context, currentResolveInfo: ResolveInfo) : Int {
        var status = WidgetStatus.NOT_ADDED.state
        val contentUri =
            Uri.parse("content://${currentResolveInfo.activityInfo.packageName}.folderwidgetprovider")
        // The query can return null, in which case the safe call skips the loop and NOT_ADDED is
        // returned; use closes the cursor after the rows are read.
        val cursor = context.applicationContext.contentResolver.query(contentUri, null, null, null, null)
        cursor?.use {
            if (cursor.moveToFirst()) do {
                val index = cursor.getColumnIndex("widgetStatus")
                if (index != -1) {
                    status = cursor.getInt(index)
                }
            } while (cursor.moveToNext())
        }

        return status
    }
}
