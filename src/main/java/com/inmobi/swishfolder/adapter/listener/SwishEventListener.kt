/*
 * Callback base whose hooks default to no-ops, so subclasses override only what they need.
 */
package com.inmobi.swishfolder.adapter.listener

import androidx.annotation.Keep

@Keep
abstract class SwishEventListener {

    open fun onSwishFolderInstallationCompleted() {

    }

    /**
     * Overrides must handle a null message.
     */
    open fun onSwishFolderInstallationFailed(message: String?) {

    }


}
