/*
 * Implements the folder analytics callbacks: app stub clicks and category tab changes are ignored,
 * and first and repeat folder launches log the same info message.
 */
package com.inmobi.swishfolder.adapter

import android.util.Log
import com.inmobi.contracts.FolderAnalyticsCallbacks

class SwishAnalyticsCallbacks : FolderAnalyticsCallbacks {
    override fun onAppStubClicked(appName: String) {
        // no-op
    }

    override fun onCategoryTabChange(categoryName: String) {
        // no-op
    }

    override fun onFolderFirstLaunch() {
        Log.i("[SwishSDK]", "Swish Folder Launched")
    }

    override fun onFolderLaunch() {
        Log.i("[SwishSDK]", "Swish Folder Launched")
    }
}
