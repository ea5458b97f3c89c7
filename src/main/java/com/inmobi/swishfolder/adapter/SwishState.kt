/*
 * Holds process-wide adapter state: manufacturer blocklist, country codes, and the initialization
 * flag.
 */
package com.inmobi.swishfolder.adapter

internal object SwishState {
    val manufacturerBlocklist = setOf("LGE", "vivo", "Huawei")
    var countryCodes: List<String> = listOf("US", "IN")
    var initialized: Boolean = false
}
