/*
 * Wraps a URI string in an ACTION_VIEW intent so the system routes it to a matching handler.
 */
package nl.ns.component.common.util

import android.content.Intent
import android.net.Uri

object DeepLinkUtil {
    @Suppress("SameParameterValue")
    fun deepLinkIntent(uri: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    }
}
