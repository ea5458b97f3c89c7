// Stand-in for the Folders SDK activity that a host app gets from the SDK's manifest and that
// handles swish://<folder_deeplink_host>/... links (see stubs/AndroidManifest.xml); shows nothing.
package com.inmobi.appmodule

import android.app.Activity

class FolderDeeplinkActivity : Activity()
