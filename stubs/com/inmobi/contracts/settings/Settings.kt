// Stand-in for the Folders SDK's settings contracts (the maker's, not to be had here): only the
// members that the adapter overrides.
package com.inmobi.contracts.settings

import android.content.Context
import android.content.Intent
import com.inmobi.contracts.BaseSettingsFragment

interface CustomSettingProvider {
    val settingsFragment: BaseSettingsFragment?
}

interface DestinationController {
    fun getSettingsIntent(context: Context): Intent
    fun getPrivacyPolicyIntent(context: Context): Intent
    fun getTermAndConditionsIntent(context: Context): Intent
    fun getSendEmailIntent(emails: Array<String>, subject: String?, body: String?): Intent
    fun getOpenSourceLicenseIntent(context: Context): Intent
}

interface SettingAppInfo {
    val versionName: String
    val versionCode: Int
    val applicationId: String
    val debuggable: Boolean
}

interface SettingConfig {
    val supportMail: String
    val supportEmailSubject: String
    val supportEmailBody: String
    val privacyPolicyUrl: String
    val tnCUrl: String
}

interface StoreListingInfo
