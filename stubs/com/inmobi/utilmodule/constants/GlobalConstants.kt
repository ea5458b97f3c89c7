// Stand-in for the Folders SDK's constants (the maker's, not to be had here).
package com.inmobi.utilmodule.constants

object GlobalConstants {
    enum class WidgetStatus(val state: Int) { NOT_ADDED(0), ADDED(1) }
}
