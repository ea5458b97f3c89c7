/*
 * Supplies the support address, email subject, legal URLs and a support email body to the settings
 * module. The body is rebuilt on every read with English-locale formatting. It fills in the device
 * brand and model, the SDK int, the injected app info's version name and code (for example "App
 * Version: x (1)"), a fixed distribution label and the default locale's language name.
 */
package com.inmobi.swishfolder.adapter

import android.os.Build
import com.inmobi.contracts.settings.SettingAppInfo
import com.inmobi.contracts.settings.SettingConfig
import java.util.Locale

class SwishSettingConfig(private val appInfo: SettingAppInfo) : SettingConfig {

    override val supportMail: String
        get() = "support@company.example"

    override val supportEmailSubject: String
        get() = "Swish Games Support Request"

    override val supportEmailBody: String
        get() = String.format(
            Locale.ENGLISH, "Device: %s\nAndroid Version: %s\nApp Version: %s (%d)\nDistribution: %s\nLanguage: %s",
            Build.BRAND + " " + Build.MODEL,
            Build.VERSION.SDK_INT,
            appInfo.versionName,
            appInfo.versionCode,
            "SDK",
            Locale.getDefault().displayLanguage
        )

    override val privacyPolicyUrl: String
        get() = "https://www.apps.example/legal/privacy"

    override val tnCUrl: String
        get() = "https://www.apps.example/legal/terms"

}
