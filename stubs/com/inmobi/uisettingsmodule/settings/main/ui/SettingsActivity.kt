// Stand-in for the Folders SDK's settings screen (the maker's, not to be had here): a plain
// activity that shows nothing of its own.
package com.inmobi.uisettingsmodule.settings.main.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

class SettingsActivity : Activity() {
    companion object {
        fun getLaunchIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
    }
}
