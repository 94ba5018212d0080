/*
 * Builds the NS GO link for a card. It gets a base URL from one use case, then passes that URL
 * with the card to a second use case that returns the authenticated URL.
 */
package nl.ns.android.activity.mijnns.overview.widgets.nsgo

import androidx.lifecycle.ViewModel
import nl.ns.android.activity.mijnns.overview.widgets.nsgo.usecases.GetNSGoUrl
import nl.ns.android.activity.mijnns.overview.widgets.nsgo.usecases.RetrieveAuthenticatedUrlNsGo
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class NSGoWidgetViewModel(
    private val getNSGoUrl: GetNSGoUrl,
    private val retrieveAuthenticatedUrlNsGo: RetrieveAuthenticatedUrlNsGo
) : ViewModel() {

    /**
     * The base URL is fetched first because the second call needs it.
     */
    suspend fun getNsGoUrl(card: MyOvChipcard) : String = retrieveAuthenticatedUrlNsGo(getNSGoUrl(), card)
}
