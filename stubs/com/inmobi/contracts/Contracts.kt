// Stand-in for the Folders SDK's contracts (the maker's, not to be had here): only the types and
// members that the adapter implements, overrides or passes.
package com.inmobi.contracts

import com.inmobi.contracts.settings.CustomSettingProvider
import com.inmobi.contracts.settings.DestinationController
import com.inmobi.contracts.settings.SettingAppInfo
import com.inmobi.contracts.settings.SettingConfig
import com.inmobi.contracts.settings.StoreListingInfo

/**
 * Holds only declarations: the provider contract that a host app passes to FoldersSDK.builder, its
 * analytics callbacks, and the marker interfaces, data classes and enums that those members use.
 */
interface FolderApplicationProvider {
    val applicationID: String
    val moengageKey: String
    val zoneId: String
    var packagesSdkUrl: PackagesSdkUrl
    var enrichFragmentProvider: EnrichFragmentProvider?
    val dealsData: DealsData
    val moengageNotifiResourceProvider: MoengageResourceProvider?
    var customSettingProvider: CustomSettingProvider
    var settingAppInfo: SettingAppInfo
    var settingConfig: SettingConfig
    val recommendedSdkUrl: RecommendedSdkUrl
    val environment: Environment
    val folderCategory: FolderCategory
    val enrichListId: String
    val shouldShowHostApp: Boolean
    val defaultAppClickListener: DefaultAppClickListener?
    val defaultAppsProvider: DefaultAppsProvider?
    val remoteConfigType: RemoteConfigType
    val disableHeartBeatEvents: Boolean
    var storeInfo: StoreInfo?
    var storeListingInfo: StoreListingInfo
    var destinationController: DestinationController
    val analyticsCallbacks: FolderAnalyticsCallbacks
}

interface FolderAnalyticsCallbacks {
    fun onAppStubClicked(appName: String)
    fun onCategoryTabChange(categoryName: String)
    fun onFolderFirstLaunch()
    fun onFolderLaunch()
}

interface EnrichFragmentProvider
interface MoengageResourceProvider
interface DefaultAppClickListener
interface DefaultAppsProvider

abstract class BaseSettingsFragment

data class PackagesSdkUrl(val baseUrl: String, val fileName: String, val fallbackBaseUrl: String, val fallbackFileName: String)
data class DealsData(val url: String, val key: String, val enabled: Boolean)
data class RecommendedSdkUrl(val qaUrl: String, val prodUrl: String)
data class StoreInfo(val storeName: String, val storeLogo: Int)
data class SingleRecommendedAppConfig(val packageName: String, val enabled: Boolean)

enum class Environment { PROD }
enum class FolderCategory { Games }
enum class RemoteConfigType { SWISH_CONFIG }
enum class DiscoverUiType { TYPE_STUB_CARD }

object WidgetConstants {
    enum class WidgetLifecycle { WIDGET_PLACED }
}
