// Stand-in for the Folders SDK's entry point (the maker's, not to be had here): build() keeps what
// the builder was given, so the host's provider can be read back; it shows no folder.
package com.inmobi.appmodule

import android.app.Application
import com.inmobi.appmodule.data.DiscoverSection
import com.inmobi.appmodule.data.EnrichSection
import com.inmobi.contracts.FolderApplicationProvider
import com.inmobi.contracts.SingleRecommendedAppConfig

class FoldersSDK private constructor(
    val application: Application,
    val enrichSection: EnrichSection,
    val discoverSection: DiscoverSection,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val applicationProvider: FolderApplicationProvider,
    val extra: Any?,
    val recommendedAppConfig: SingleRecommendedAppConfig
) {
    class Builder internal constructor(private val sdk: FoldersSDK) {
        fun build(): FoldersSDK = sdk.also { instance = it }
    }

    companion object {
        var instance: FoldersSDK? = null
            private set

        fun builder(
            application: Application,
            enrichSection: EnrichSection,
            discoverSection: DiscoverSection,
            firstFlag: Boolean,
            secondFlag: Boolean,
            applicationProvider: FolderApplicationProvider,
            extra: Any?,
            recommendedAppConfig: SingleRecommendedAppConfig
        ) = Builder(
            FoldersSDK(application, enrichSection, discoverSection, firstFlag, secondFlag, applicationProvider, extra, recommendedAppConfig)
        )
    }
}
