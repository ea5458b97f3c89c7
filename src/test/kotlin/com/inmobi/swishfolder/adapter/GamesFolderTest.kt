/*
 * Checks GamesFolder's status, install and open calls under Robolectric by changing one input at a
 * time: the shadowed TelephonyManager, the Build manufacturer, bound widgets and SwishState. setUp
 * marks the SDK as initialized and sets the SIM country to "in", which matches a listed code, so
 * the starting status is FOLDER_NOT_INSTALLED. Results are read through status(), which the tests
 * expect to reflect the current shadows on every call. They are also read from the activities the
 * application recorded as started and from the events RecordingListener collected.
 */
package com.inmobi.swishfolder.adapter

import android.content.Context
import android.telephony.TelephonyManager
import com.inmobi.swishfolder.adapter.FolderStatus.FOLDER_INCOMPATIBLE
import com.inmobi.swishfolder.adapter.FolderStatus.FOLDER_INSTALLED
import com.inmobi.swishfolder.adapter.FolderStatus.FOLDER_NOT_INSTALLED
import com.inmobi.swishfolder.adapter.folder.GamesFolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class GamesFolderTest {
    /**
     * Lazy, so the TelephonyManager is looked up on first use inside a test, after Robolectric has
     * set up the application.
     */
    private val telephony by lazy { shadowOf(app().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager) }

    @Before
    fun setUp() {
        // Sets the flag directly instead of calling SwishSDK.initialize, so these tests do not
        // build FoldersSDK; it also clears a receiver left by an earlier test.
        resetState(initialized = true)
        // Lower-case "in" must match the restored code "IN", so the tests expect the country
        // comparison to ignore case.
        inCountry(sim = "in")
    }

    /**
     * The network code defaults to empty and the phone type to GSM, so a call that names only the
     * SIM also clears what an earlier call set.
     */
    private fun inCountry(sim: String, network: String = "", phoneType: Int = TelephonyManager.PHONE_TYPE_GSM) {
        telephony.setSimCountryIso(sim)
        telephony.setNetworkCountryIso(network)
        telephony.setPhoneType(phoneType)
    }

    private fun status() = GamesFolder.getGamesFolderStatus(app())

    @Test
    fun statusFollowsWidget() {
        assertEquals(FOLDER_NOT_INSTALLED, status())
        // The test expects a bound widget of this app to be the only thing that turns the status
        // to installed.
        placeWidgetOfThisApp()
        assertEquals(FOLDER_INSTALLED, status())
    }

    @Test
    fun countryComesFromSimThenNonCdmaNetwork() {
        // A SIM country outside US and IN makes the folder incompatible.
        inCountry(sim = "FR")
        assertEquals(FOLDER_INCOMPATIBLE, status())
        // With the SIM blank, the country is expected to come from the network code.
        inCountry(sim = "", network = "US")
        assertEquals(FOLDER_NOT_INSTALLED, status())
        // On a CDMA phone the network code is not used, so a blank SIM leaves no country and the
        // folder is incompatible.
        inCountry(sim = "", network = "us", phoneType = TelephonyManager.PHONE_TYPE_CDMA)
        assertEquals(FOLDER_INCOMPATIBLE, status())
    }

    @Test
    fun blocklistedManufacturerIsIncompatible() {
        // This manufacturer blocks the folder even though the SIM country is listed.
        ShadowBuild.setManufacturer("lge")
        assertEquals(FOLDER_INCOMPATIBLE, status())
    }

    @Test
    fun compatibleCountriesCanBeSet() {
        inCountry(sim = "fr")
        // Takes a comma-separated string and replaces the codes that resetState put in, so "fr"
        // now passes.
        GamesFolder.setGamesFolderCompatibleCountries("us,fr")
        assertEquals(FOLDER_NOT_INSTALLED, status())
        // A second call replaces the list rather than adding to it, which is why "fr" fails again.
        GamesFolder.setGamesFolderCompatibleCountries("us,in")
        assertEquals(FOLDER_INCOMPATIBLE, status())
    }

    @Test
    fun installRunsTheInstallDeeplink() {
        val listener = RecordingListener()
        // Expected to start the install deeplink through the SDK's deeplink activity and to leave
        // a receiver waiting for the widget lifecycle broadcast.
        GamesFolder.installGamesFolder(app(), listener)
        val started = nextStartedActivity()!!
        assertEquals("swish://$HOST/launchWidgetSetup", started.dataString)
        assertEquals(HANDLER_ACTIVITY, started.component!!.className)
        assertNotNull(SwishDeeplinkHandler.receiver)
        // The placement broadcast should reach that receiver and report completion exactly once.
        sendLifecycleEvent("WIDGET_PLACED")
        assertEquals(listOf("completed"), listener.events)
    }

    @Test
    fun installRefusals() {
        val listener = RecordingListener()
        inCountry(sim = "fr")
        // First refusal: "fr" is not a listed country.
        GamesFolder.installGamesFolder(app(), listener)

        inCountry(sim = "in")
        // Second refusal: the device is compatible again, but a widget is already bound.
        placeWidgetOfThisApp()
        GamesFolder.installGamesFolder(app(), listener)
        // The widget is still bound here, so the expected not-initialized message shows that this
        // check runs before the already-installed check.
        SwishState.initialized = false
        GamesFolder.installGamesFolder(app(), listener)
        assertEquals(
            listOf(
                "failed: Folder Installation is not supported on this device or at current Location.",
                "failed: Games Folder already installed.",
                "failed: Folders SDK not Initialized."
            ),
            listener.events
        )
        // None of the three refused calls may start an activity.
        assertNull(nextStartedActivity())
    }

    @Test
    fun openStartsHomeOnlyWhenInitializedAndCompatible() {
        GamesFolder.openGamesFolder(app())
        val home = nextStartedActivity()!!
        assertEquals("swish://$HOST/home", home.dataString)
        assertEquals(HANDLER_ACTIVITY, home.component!!.className)

        // Each of the next two calls breaks one condition; the single assertNull below shows that
        // neither started anything.
        inCountry(sim = "fr")
        GamesFolder.openGamesFolder(app())
        inCountry(sim = "in")
        SwishState.initialized = false
        GamesFolder.openGamesFolder(app())
        assertNull(nextStartedActivity())
    }
}
