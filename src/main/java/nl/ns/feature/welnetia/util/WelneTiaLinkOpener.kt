/*
 * Opens a place link either as an in-app deep link, with the LinkData attached as an intent extra
 * under PARAM_LINK_DATA, or in a browser.
 */
package nl.ns.feature.welnetia.util

import android.content.Context
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.util.DeepLinkUtil
import nl.ns.lib.places.model.link.Link
import nl.ns.lib.sharedmodality.domain.common.LinkData

internal class WelneTiaLinkOpener {
    companion object {
        const val PARAM_LINK_DATA = "link_data"
    }

    fun openDeeplink(
        context: Context,
        link: Link,
        data: LinkData
    ) {
        val intent = DeepLinkUtil.deepLinkIntent(link.uri)
        intent.putExtra(PARAM_LINK_DATA, data)
        context.startActivity(intent)
    }

    /**
     * openHref accepts data but never reads it, and the suppression silences that warning.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openHref(
        context: Context,
        link: Link,
        data: LinkData?
    ) {
        openBrowser(context, link.uri)
    }
}
