/*
 * Reports fixed app metadata for settings: constant version name and code, an empty application
 * ID, not debuggable.
 */
package com.inmobi.swishfolder.adapter

import com.inmobi.contracts.settings.SettingAppInfo

class SwishAppInfo : SettingAppInfo {
    override val versionName: String
        get() = "1.9.0.1"
    override val versionCode: Int
        get() = 1
    override val applicationId: String
        get() = ""
    override val debuggable: Boolean
        get() = false
}
