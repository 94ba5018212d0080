/*
 * Screen model holding a title, text and two taxi service entries to show.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class ServicesOverviewScreen(
    val title: String,
    val text: String,

    val nsBusinessTaxiService: NsBusinessTaxiService,
    val externalTaxiService: ExternalTaxiService,
) : Screen
