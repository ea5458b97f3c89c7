/*
 * Enumerates a folder's state: incompatible, not installed, or installed.
 */
package com.inmobi.swishfolder.adapter

import androidx.annotation.Keep

@Keep
enum class FolderStatus {
    FOLDER_INCOMPATIBLE,
    FOLDER_NOT_INSTALLED,
    FOLDER_INSTALLED
}
