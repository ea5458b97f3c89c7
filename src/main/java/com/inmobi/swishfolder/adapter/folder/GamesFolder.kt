/*
 * Decides whether the games folder can be offered on this device, and lets the host app install or
 * open it. getGamesFolderStatus runs its checks in a fixed order: API level O or higher, a
 * manufacturer not in SwishState's blocklist, a SIM or network country listed in
 * SwishState.countryCodes, and finally whether this app's own launchWidgetSetup handler reports
 * the widget as added. installGamesFolder and openGamesFolder both require SwishState.initialized
 * and run the status check first. setGamesFolderCompatibleCountries replaces the country list that
 * the check reads.
 */
package com.inmobi.swishfolder.adapter.folder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.Keep
import com.inmobi.swishfolder.adapter.FolderStatus
import com.inmobi.swishfolder.adapter.FolderWidgetHelper
import com.inmobi.swishfolder.adapter.R
import com.inmobi.swishfolder.adapter.SwishDeeplinkHandler
import com.inmobi.swishfolder.adapter.SwishState
import com.inmobi.swishfolder.adapter.listener.SwishEventListener
import java.util.Locale

@Keep
object GamesFolder {

    fun getGamesFolderStatus(context: Context) : FolderStatus {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Log.i("[SwishSDK]","The Device version is lower than the Minimum Supported Version (${Build.VERSION_CODES.O}).")
            return FolderStatus.FOLDER_INCOMPATIBLE
        }

        val manufacturer = Build.MANUFACTURER
        // The match is a substring test that ignores case, so a blocklist entry "abc" also matches
        // the manufacturer "ABC Mobile".
        val manufacturerInBlocklist = SwishState.manufacturerBlocklist.any { manufacturer.contains(it,true)  }
        if (manufacturerInBlocklist) {
            Log.i("[SwishSDK]","Folder Installation is not supported on this device.")
            return FolderStatus.FOLDER_INCOMPATIBLE
        }

        val countries = SwishState.countryCodes

        // Stays null when no usable two-letter code is found, and a null location matches no
        // country entry, so the device is then reported as incompatible.
        var location: String? = null
        try {
            // Any exception here, including a failed cast of the system service, is printed and
            // leaves location null.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = telephonyManager.simCountryIso
            // The SIM country is preferred; the network country is read only for non-CDMA phones.
            // Codes are lowercased with Locale.US, so "IN" becomes "in" whatever the device locale
            // is.
            if (simCountryIso != null && simCountryIso.length == 2) {
                location = simCountryIso.lowercase(Locale.US)
            } else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountryIso = telephonyManager.networkCountryIso
                if (networkCountryIso != null && networkCountryIso.length == 2) {
                    location = networkCountryIso.lowercase(Locale.US)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The comparison ignores case, so an entry of "IN" matches a location of "in".
        val countryCompatible = countries.any { it.equals(location,true) }

        if (!countryCompatible) {
            Log.i("[SwishSDK]","Folder Installation is not supported at current Location.")
            return FolderStatus.FOLDER_INCOMPATIBLE
        }

        // Resolves the install deeplink only within this app's own package. Only
        // ClassNotFoundException is caught here, while isWidgetAdded handles its own query
        // failures.
        var isGamesWidgetAdded: Boolean
        try {
            val deeplink = FolderWidgetHelper.getInstallDeeplink(context)
            val handlerIntent = Intent()
            handlerIntent.setPackage(context.applicationContext.packageName)
            handlerIntent.data = Uri.parse(deeplink)
            val resolveInfo = context.applicationContext.packageManager.resolveActivity(
                handlerIntent,
                0
            )

            Log.i("SwishHandler", "getCurrentApplicationSwishResolveInfo: $resolveInfo")

            // A null ResolveInfo means this app has no activity for the deeplink, which counts as
            // not installed.
            isGamesWidgetAdded = if (resolveInfo == null) {
                Log.i("SwishHandler", "Failed to find Applications Supporting Swish.")
                false
            } else {
                FolderWidgetHelper.isWidgetAdded(context, resolveInfo)
            }

        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            isGamesWidgetAdded = false
        }

        if (isGamesWidgetAdded) {
            return FolderStatus.FOLDER_INSTALLED
        }

        return FolderStatus.FOLDER_NOT_INSTALLED
    }

    /**
     * Every failure is reported through the optional listener. On success, the deeplink and the
     * same listener are handed to SwishDeeplinkHandler.
     */
    fun installGamesFolder(context: Context, swishEventListener: SwishEventListener? = null) {

        if (!SwishState.initialized) {
            swishEventListener?.onSwishFolderInstallationFailed("Folders SDK not Initialized.")
            return
        }

        val status = getGamesFolderStatus(context)

        if (status == FolderStatus.FOLDER_INCOMPATIBLE) {
            swishEventListener?.onSwishFolderInstallationFailed("Folder Installation is not supported on this device or at current Location.")
            return
        }

        if (status == FolderStatus.FOLDER_INSTALLED) {
            swishEventListener?.onSwishFolderInstallationFailed("Games Folder already installed.")
            return
        }

        val host = context.resources.getString(R.string.folder_deeplink_host)
        // This is the same string that FolderWidgetHelper.getInstallDeeplink builds.
        val deeplink = "swish://${host}/launchWidgetSetup"

        Log.i("[SwishSDK]","Games Install Deeplink: $deeplink")

        SwishDeeplinkHandler.handleDeeplink(context, deeplink, swishEventListener)
    }

    /**
     * Returns silently when the SDK is not initialized or the device is incompatible; unlike
     * install, it still proceeds when the status is FOLDER_NOT_INSTALLED.
     */
    fun openGamesFolder(context: Context) {

        if (!SwishState.initialized) {
            return
        }

        val status = getGamesFolderStatus(context)

        if (status == FolderStatus.FOLDER_INCOMPATIBLE) {
            return
        }

        val host = context.resources.getString(R.string.folder_deeplink_host)
        val deeplink = "swish://${host}/launchWidgetSetup"

        Log.i("[SwishSDK]","Games Install Deeplink: $deeplink")


        try {
            val handlerIntent = Intent()
            handlerIntent.setPackage(context.applicationContext.packageName)
            handlerIntent.data = Uri.parse(deeplink)
            val resolveInfo = context.applicationContext.packageManager.resolveActivity(
                handlerIntent,
                0
            )

            Log.i("SwishHandler", "getCurrentApplicationSwishResolveInfo: $resolveInfo")

            // The launchWidgetSetup lookup only finds the handler activity; that activity is then
            // targeted explicitly with the home deeplink instead.
            if (resolveInfo != null) {
                val currentAppDeeplink = "swish://${host}/home"
                Log.i("[SwishSDK]","Current Application Home Deeplink: $currentAppDeeplink")

                Log.i("SwishHandler", "Handling Resolve Info: $resolveInfo")

                val homeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(currentAppDeeplink))
                homeIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                // NEW_TASK lets startActivity succeed when the given context is not an Activity.
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(homeIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Entries are kept exactly as given, surrounding spaces included. An empty string splits into
     * one empty entry, which no two-letter location matches.
     */
    fun setGamesFolderCompatibleCountries(countryCodes: String) {
        val countryList = countryCodes.split(",")
        if (countryList.isNotEmpty()) {
            SwishState.countryCodes = countryList
        }
    }

}
