/*
 * Screen model holding a title, text and both taxi service options.
 */
package nl.ns.feature.taxi.domain.model

data class ServicesOverviewScreen(
    val title: String,
    val text: String,
    val nsBusinessTaxiService: NsBusinessTaxiService,
    val externalTaxiService: ExternalTaxiService,
) : Screen
