/*
 * Checks SwishSDK.initialize and processSwishDeeplink: which checks refuse a link and in what
 * order, which activity a link starts, and how the widget lifecycle broadcast completes an
 * install. Every test starts uninitialized through resetState. Some tests call initialize, while
 * others set SwishState.initialized directly so that FoldersSDK is not built. Outcomes are read
 * from RecordingListener events, from the next started activity and from
 * SwishDeeplinkHandler.receiver, which holds the lifecycle receiver between the link and the
 * broadcast.
 */
package com.inmobi.swishfolder.adapter

import android.content.Intent
import android.os.Build
import com.inmobi.appmodule.FoldersSDK
import com.inmobi.swishfolder.adapter.folder.GamesFolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SwishSDKTest {
    /**
     * The query parameter is kept so the tests can show that the link is started unchanged.
     */
    private val installLink = "swish://$HOST/launchWidgetSetup?src=x"

    @Before
    fun setUp() = resetState(initialized = false)

    @Test
    fun deeplinksAreRefusedUntilInitialize() {
        val listener = RecordingListener()
        SwishSDK.processSwishDeeplink(app(), installLink, listener)
        assertEquals(listOf("failed: Folders SDK not Initialized."), listener.events)

        SwishSDK.initialize(app())
        assertEquals(app().packageName, FoldersSDK.instance!!.applicationProvider.applicationID)
        SwishSDK.processSwishDeeplink(app(), installLink, listener)
        // Only the earlier failure is recorded: the link now starts an activity and, with no
        // broadcast yet, adds nothing to the listener.
        assertEquals(1, listener.events.size)
        assertEquals(installLink, nextStartedActivity()!!.dataString)
    }

    @Test
    fun belowApi26NothingIsSetUp() {
        val listener = RecordingListener()
        // Overwriting this static field makes the device report API 25, below the minimum of 26
        // named in the expected failure.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
        try {
            SwishSDK.initialize(app())
            assertEquals(FolderStatus.FOLDER_INCOMPATIBLE, GamesFolder.getGamesFolderStatus(app()))
            SwishSDK.processSwishDeeplink(app(), installLink, listener)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
        // Below API 26, initialize is expected to leave the flag false, and the link fails on the
        // version check rather than on the missing initialization.
        assertFalse(SwishState.initialized)
        assertEquals(listOf("failed: The Device version is lower than the Minimum Supported Version (26)."), listener.events)
    }

    @Test
    fun failuresComeInOrder() {
        val listener = RecordingListener()
        // Each call removes the earlier cause and keeps or adds a later one, which fixes the order
        // of checks: initialization, manufacturer, link text, then a handling app.
        ShadowBuild.setManufacturer("Vivo Mobile")
        SwishSDK.processSwishDeeplink(app(), installLink, listener)
        SwishState.initialized = true
        // Now initialized, so this manufacturer is refused before the empty link is looked at.
        SwishSDK.processSwishDeeplink(app(), "", listener)
        ShadowBuild.setManufacturer("Google")
        SwishSDK.processSwishDeeplink(app(), "", listener)
        // A well-formed swish link to a host other than HOST passes the URL check but finds no app
        // to handle it.
        SwishSDK.processSwishDeeplink(app(), "swish://otherhost/launchWidgetSetup", listener)
        assertEquals(
            listOf(
                "failed: Folders SDK not Initialized.",
                "failed: Folder Installation is not supported on this device.",
                "failed: Invalid Action URL.",
                "failed: Failed to find Applications Supporting Swish."
            ),
            listener.events
        )
        assertNull(nextStartedActivity())
    }

    @Test
    fun deeplinkStartsHandlerAndPlacedWidgetOpensHome() {
        SwishState.initialized = true
        val listener = RecordingListener()
        SwishSDK.processSwishDeeplink(app(), installLink, listener)

        val started = nextStartedActivity()!!
        assertEquals(installLink, started.dataString)
        assertEquals(HANDLER_ACTIVITY, started.component!!.className)
        // Exactly FLAG_ACTIVITY_NEW_TASK, which is needed when an activity is started from an
        // application context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)

        // A removal event is ignored: no listener event and no home activity.
        sendLifecycleEvent("WIDGET_REMOVED")
        assertTrue(listener.events.isEmpty())
        assertNull(nextStartedActivity())

        // Two placements but only one completion and one home start, because the receiver is
        // dropped on the first, as the null below confirms.
        sendLifecycleEvent("WIDGET_PLACED")
        sendLifecycleEvent("WIDGET_PLACED")
        assertEquals(listOf("completed"), listener.events)
        assertNull(SwishDeeplinkHandler.receiver)
        val home = nextStartedActivity()!!
        assertEquals("swish://$HOST/home", home.dataString)
        assertEquals(HANDLER_ACTIVITY, home.component!!.className)
        assertNull(nextStartedActivity())
    }

    @Test
    fun secondDeeplinkReplacesTheReceiver() {
        SwishState.initialized = true
        val first = RecordingListener()
        val second = RecordingListener()
        SwishSDK.processSwishDeeplink(app(), installLink, first)
        // The second link takes the place of the first receiver, so only the second listener hears
        // the placement.
        SwishSDK.processSwishDeeplink(app(), installLink, second)
        sendLifecycleEvent("WIDGET_PLACED")
        assertTrue(first.events.isEmpty())
        assertEquals(listOf("completed"), second.events)
    }

    @Test
    fun placedWidgetOpensHomeAndRegistersNothing() {
        SwishState.initialized = true
        // With a widget already bound, the install link opens home directly and leaves no receiver
        // waiting.
        placeWidgetOfThisApp()
        SwishSDK.processSwishDeeplink(app(), installLink, RecordingListener())
        assertEquals(FolderWidgetHelper.getHomeDeeplink(app()), nextStartedActivity()!!.dataString)
        assertNull(SwishDeeplinkHandler.receiver)
    }

    @Test
    fun homeAndInstallDeeplinksUseTheHost() {
        assertEquals("swish://$HOST/home", FolderWidgetHelper.getHomeDeeplink(app()))
        assertEquals("swish://$HOST/launchWidgetSetup", FolderWidgetHelper.getInstallDeeplink(app()))
    }
}
