/*
 * Provides no custom settings fragment; settingsFragment is always null.
 */
package com.inmobi.swishfolder.adapter

import com.inmobi.contracts.BaseSettingsFragment
import com.inmobi.contracts.settings.CustomSettingProvider

class SwishSettingsProvider : CustomSettingProvider {
    override val settingsFragment: BaseSettingsFragment? = null
}
