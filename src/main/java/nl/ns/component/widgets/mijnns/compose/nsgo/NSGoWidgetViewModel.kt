/*
 * Builds the NS GO link for a card. It takes the base URL from GetNSGoUrl and asks for an
 * authenticated version. If that returns null, the plain base URL is returned instead.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import androidx.lifecycle.ViewModel
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.GetNSGoUrl
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.RetrieveAuthenticatedUrlNsGo
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class NSGoWidgetViewModel(
    private val getNSGoUrl: GetNSGoUrl,
    private val retrieveAuthenticatedUrlNsGo: RetrieveAuthenticatedUrlNsGo,
) : ViewModel() {
    suspend fun getNsGoUrl(card: MyOvChipcard): String {
        val url = getNSGoUrl.invoke()
        return retrieveAuthenticatedUrlNsGo.invoke(url, card) ?: url
    }
}
