// Stand-in for the Folders SDK provider at <package>.folderwidgetprovider that a host app gets from
// the SDK's manifest: one row whose widgetStatus says whether AppWidgetManager has a widget of this
// app placed (an installed provider of this package with bound widget ids).
package com.inmobi.appmodule

import android.appwidget.AppWidgetManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.inmobi.utilmodule.constants.GlobalConstants.WidgetStatus

class FolderWidgetStatusProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        val context = context!!
        val widgetManager = AppWidgetManager.getInstance(context)
        val placed = widgetManager.installedProviders
            .filter { it.provider.packageName == context.packageName }
            .any { widgetManager.getAppWidgetIds(it.provider).isNotEmpty() }
        val status = if (placed) WidgetStatus.ADDED else WidgetStatus.NOT_ADDED
        return MatrixCursor(arrayOf("widgetStatus")).apply { addRow(arrayOf(status.state)) }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
