/*
 * Builds the intents the settings module uses to open its screens. These are the settings
 * activity, web views for the privacy policy, terms and a bundled open source license page, and an
 * email compose intent. Titles come from string resources, and legal URLs come from the injected
 * SettingConfig.
 */
package com.inmobi.swishfolder.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.inmobi.contracts.settings.DestinationController
import com.inmobi.contracts.settings.SettingConfig
import com.inmobi.uisettingsmodule.settings.main.ui.SettingsActivity
import com.inmobi.uisettingsmodule.webview.main.ui.WebViewActivity
import com.inmobi.uisettingsmodule.webview.models.WebViewPage

class SwishDestinationController(private val config: SettingConfig) : DestinationController {

    override fun getSettingsIntent(context: Context): Intent = SettingsActivity.getLaunchIntent(context)

    override fun getPrivacyPolicyIntent(context: Context): Intent {
        val title: String = context.getString(R.string.folder_privacy_policy)
        return WebViewActivity.getLaunchIntent(context, WebViewPage.PrivacyPolicy(title, config.privacyPolicyUrl))
    }

    override fun getTermAndConditionsIntent(context: Context): Intent {
        val title: String = context.getString(R.string.folder_tnc)
        return WebViewActivity.getLaunchIntent(context, WebViewPage.TermsAndConditions(title, config.tnCUrl))
    }

    override fun getSendEmailIntent(
        emails: Array<String>,
        subject: String?,
        body: String?
    ): Intent {
        // An empty recipient array throws NullPointerException with this message instead of
        // returning an intent. A non-empty array yields a SENDTO intent with a mailto: URI, so
        // only apps handling that scheme match.
        if (emails.isNotEmpty()) {
            return Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, emails)
                // The two checks differ. The subject is added only when it is non-null and not
                // blank, so a subject of spaces is dropped. The body is added whenever it is
                // non-null and non-empty, so a body of spaces is still sent.
                if (subject?.isNotBlank() == true)
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                if (body?.isNotEmpty() == true)
                    putExtra(Intent.EXTRA_TEXT, body)

            }
        } else
            throw NullPointerException("Email cannot be empty")
    }

    override fun getOpenSourceLicenseIntent(context: Context): Intent {
        val title = context.getString(R.string.folder_open_source_license)
        return WebViewActivity.getLaunchIntent(
            context,
            WebViewPage.PrivacyPolicy(title, "file:///android_asset/OpenSourceLicense.html")
        )
    }

}
