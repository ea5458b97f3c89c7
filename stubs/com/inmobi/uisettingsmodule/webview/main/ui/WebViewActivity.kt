// Stand-in for the Folders SDK's web page screen (the maker's, not to be had here): a plain
// activity; its launch intent carries the page's title and URL.
package com.inmobi.uisettingsmodule.webview.main.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.inmobi.uisettingsmodule.webview.models.WebViewPage

class WebViewActivity : Activity() {
    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"

        fun getLaunchIntent(context: Context, page: WebViewPage): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_TITLE, page.title)
                .putExtra(EXTRA_URL, page.url)
    }
}
