// Stand-in for the Folders SDK's web page models (the maker's, not to be had here).
package com.inmobi.uisettingsmodule.webview.models

sealed class WebViewPage(val title: String, val url: String) {
    class PrivacyPolicy(title: String, url: String) : WebViewPage(title, url)
    class TermsAndConditions(title: String, url: String) : WebViewPage(title, url)
}
