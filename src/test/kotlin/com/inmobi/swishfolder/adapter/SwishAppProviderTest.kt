/*
 * Checks the FolderApplicationProvider that SwishSDK.initialize gives to FoldersSDK. setUp reads
 * it back from FoldersSDK.instance after initializing from a reset state. Tests go through its
 * destinationController for the settings, web page and mail intents, and through its settingConfig
 * for the support texts and URLs. They also cover its analytics callbacks and its storeInfo logo.
 * Web pages are compared by component and by the two extras that WebViewActivity's launch intent
 * carries.
 */
package com.inmobi.swishfolder.adapter

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.inmobi.appmodule.FoldersSDK
import com.inmobi.contracts.FolderApplicationProvider
import com.inmobi.uisettingsmodule.settings.main.ui.SettingsActivity
import com.inmobi.uisettingsmodule.webview.main.ui.WebViewActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SwishAppProviderTest {
    private lateinit var provider: FolderApplicationProvider

    @Before
    fun setUp() {
        resetState(initialized = false)
        SwishSDK.initialize(app())
        // In the stub, instance is filled only when a builder's build() runs, so the !! fails at
        // once if initialize built nothing.
        provider = FoldersSDK.instance!!.applicationProvider
    }

    /**
     * Compares the three things WebViewActivity.getLaunchIntent puts on an intent: the activity
     * class, EXTRA_TITLE and EXTRA_URL.
     */
    private fun assertWebPage(intent: Intent, title: String, url: String) {
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(title, intent.getStringExtra(WebViewActivity.EXTRA_TITLE))
        assertEquals(url, intent.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun destinationsOpenSettingsAndWebPages() {
        val controller = provider.destinationController
        assertEquals(SettingsActivity::class.java.name, controller.getSettingsIntent(app()).component!!.className)
        // The page URLs are taken from the provider's own settingConfig, so the intents and the
        // config cannot drift apart.
        assertWebPage(controller.getPrivacyPolicyIntent(app()), "Privacy Policy", provider.settingConfig.privacyPolicyUrl)
        assertWebPage(controller.getTermAndConditionsIntent(app()), "Terms and Conditions", provider.settingConfig.tnCUrl)
        // The licence page is a bundled asset URL rather than a config value; the next lines read
        // that asset to show that it ships.
        val licence = controller.getOpenSourceLicenseIntent(app())
        assertWebPage(licence, "Open Source Licenses", "file:///android_asset/OpenSourceLicense.html")
        val page = app().assets.open("OpenSourceLicense.html").bufferedReader().readText()
        assertTrue(page.contains("Apache License 2.0"))
    }

    @Test
    fun emailIntentCarriesRecipientsSubjectAndBody() {
        val config = provider.settingConfig
        // Recipient, subject and body come from settingConfig, which ties the mail intent to the
        // configured values.
        val intent = provider.destinationController.getSendEmailIntent(
            arrayOf(config.supportMail), config.supportEmailSubject, config.supportEmailBody
        )
        // ACTION_SENDTO with a bare mailto: URI lets only mail apps answer; the recipients travel
        // in EXTRA_EMAIL instead of in the URI.
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals(Uri.parse("mailto:"), intent.data)
        assertArrayEquals(arrayOf("support@company.example"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Swish Games Support Request", intent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(config.supportEmailBody, intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun emailIntentLeavesOutBlankSubjectAndEmptyBodyAndNeedsRecipients() {
        val controller = provider.destinationController
        // A subject of only spaces counts as blank and an empty body as absent, so neither extra
        // may be put on the intent.
        val intent = controller.getSendEmailIntent(arrayOf("a@b.example"), "  ", "")
        assertFalse(intent.hasExtra(Intent.EXTRA_SUBJECT))
        assertFalse(intent.hasExtra(Intent.EXTRA_TEXT))
        // An empty recipient array is expected to throw NullPointerException, so callers must pass
        // at least one address.
        assertThrows(NullPointerException::class.java) { controller.getSendEmailIntent(arrayOf(), "s", "b") }
    }

    @Test
    fun supportBodyDescribesDeviceAndApp() {
        // Five newline-separated lines are expected: brand and model, SDK_INT, version name and
        // code, distribution, and the default locale's display language; the text changes with the
        // Robolectric device and locale.
        assertEquals(
            "Device: ${Build.BRAND} ${Build.MODEL}\nAndroid Version: ${Build.VERSION.SDK_INT}\n" +
                "App Version: 1.9.0.1 (1)\nDistribution: SDK\nLanguage: ${Locale.getDefault().displayLanguage}",
            provider.settingConfig.supportEmailBody
        )
    }

    @Test
    fun analyticsLogLaunchesAndStoreLogoLoads() {
        // Cleared first, so only the two callbacks below are counted.
        ShadowLog.clear()
        provider.analyticsCallbacks.onFolderFirstLaunch()
        provider.analyticsCallbacks.onFolderLaunch()
        // First launch and later launches are expected to log the same message under this tag,
        // once each.
        assertEquals(listOf("Swish Folder Launched", "Swish Folder Launched"), ShadowLog.getLogsForTag("[SwishSDK]").map { it.msg })
        // storeLogo is a drawable resource id, and getDrawable throws for an unknown id, so a
        // non-null result shows that it resolves.
        assertNotNull(app().getDrawable(provider.storeInfo!!.storeLogo))
    }
}
