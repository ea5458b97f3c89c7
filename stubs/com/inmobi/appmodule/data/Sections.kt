// Stand-in for the Folders SDK's section settings (the maker's, not to be had here).
package com.inmobi.appmodule.data

import com.inmobi.contracts.DiscoverUiType

data class EnrichSection(val enabled: Boolean)
data class DiscoverSection(val uiType: DiscoverUiType, val count: Int)
