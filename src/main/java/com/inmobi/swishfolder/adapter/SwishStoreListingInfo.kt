/*
 * Implements StoreListingInfo with no members of its own, so nothing is overridden.
 */
package com.inmobi.swishfolder.adapter

import com.inmobi.contracts.settings.StoreListingInfo

class SwishStoreListingInfo : StoreListingInfo
