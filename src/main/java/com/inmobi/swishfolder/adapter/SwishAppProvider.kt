/*
 * Supplies the Folders SDK with the host's configuration. It combines the application ID and key
 * passed by the caller with fixed values: a games zone and category, config and recommendation
 * endpoints, the production environment and the SWISH remote config type. The settings members are
 * chained. One SwishAppInfo feeds SwishSettingConfig, which in turn feeds
 * SwishDestinationController, so version data and legal URLs come from one place. Optional hooks
 * are left null: the enrich fragment, notification resources, the default app provider and the
 * click listener. Store info pairs an empty string with a bundled drawable.
 */
package com.inmobi.swishfolder.adapter

import com.inmobi.contracts.DealsData
import com.inmobi.contracts.DefaultAppClickListener
import com.inmobi.contracts.DefaultAppsProvider
import com.inmobi.contracts.EnrichFragmentProvider
import com.inmobi.contracts.Environment
import com.inmobi.contracts.FolderAnalyticsCallbacks
import com.inmobi.contracts.FolderApplicationProvider
import com.inmobi.contracts.FolderCategory
import com.inmobi.contracts.MoengageResourceProvider
import com.inmobi.contracts.PackagesSdkUrl
import com.inmobi.contracts.RecommendedSdkUrl
import com.inmobi.contracts.RemoteConfigType
import com.inmobi.contracts.StoreInfo
import com.inmobi.contracts.settings.CustomSettingProvider
import com.inmobi.contracts.settings.DestinationController
import com.inmobi.contracts.settings.SettingAppInfo
import com.inmobi.contracts.settings.SettingConfig
import com.inmobi.contracts.settings.StoreListingInfo

/**
 * Provides the host application's configuration to the Folders SDK.
 */
class SwishAppProvider(
    override val applicationID: String,
    override val moengageKey: String
) : FolderApplicationProvider {

    override val zoneId: String
        get() = "swishfolder_games"
    /**
     * Both URL and file pairs are identical, so the two slots point to the same base path and
     * file.
     */
    override var packagesSdkUrl: PackagesSdkUrl = PackagesSdkUrl(
        "https://static-config.apps.example/apps/US/",
        "shopping.json",
        "https://static-config.apps.example/apps/US/",
        "shopping.json"
    )
    override var enrichFragmentProvider: EnrichFragmentProvider? = null
    override val dealsData: DealsData = DealsData(
        "",
        "",
        false
    )
    override val moengageNotifiResourceProvider: MoengageResourceProvider? = null
    // A new provider is returned on each access; assigned providers are ignored
    override var customSettingProvider: CustomSettingProvider
        get() = SwishSettingsProvider()
        set(value) {}
    override var settingAppInfo: SettingAppInfo = SwishAppInfo()
    /**
     * Kotlin runs property initializers in declaration order, so settingAppInfo is already set
     * here. The config keeps that SwishAppInfo instance, so later reassigning settingAppInfo does
     * not reach this config.
     */
    override var settingConfig: SettingConfig = SwishSettingConfig(settingAppInfo)
    override val recommendedSdkUrl: RecommendedSdkUrl =
        RecommendedSdkUrl("https://v8engine-qa.media.example", "https://engine.apps.example/")
    override val environment: Environment =
        Environment.PROD
    override val folderCategory: FolderCategory = FolderCategory.Games
    override val enrichListId: String = ""
    override val shouldShowHostApp: Boolean = true
    override val defaultAppClickListener: DefaultAppClickListener? = null
    override val defaultAppsProvider: DefaultAppsProvider? = null
    override val remoteConfigType: RemoteConfigType = RemoteConfigType.SWISH_CONFIG
    override val disableHeartBeatEvents: Boolean = false // set true for disabling the heart beat event
    override var storeInfo: StoreInfo? = StoreInfo(
        "",
        R.drawable.ic_powered_by_google
    )
    override var storeListingInfo: StoreListingInfo = SwishStoreListingInfo()
    /**
     * Captures settingConfig as it stands at construction. Reassigning settingConfig afterwards
     * leaves this controller reading the original config's URLs.
     */
    override var destinationController: DestinationController = SwishDestinationController(settingConfig)
    /**
     * Each read creates a new SwishAnalyticsCallbacks. It has no fields, so separate instances
     * behave the same.
     */
    override val analyticsCallbacks: FolderAnalyticsCallbacks
        get() = SwishAnalyticsCallbacks()

}
