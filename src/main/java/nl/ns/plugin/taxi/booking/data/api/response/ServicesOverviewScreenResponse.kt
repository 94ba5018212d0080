/*
 * Models one ScreenResponse variant: a screen payload with a title, a text and two nested service
 * objects.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ServicesOverviewScreenResponse(
    val title: String,
    val text: String,
    val nsBusinessTaxiService: NsBusinessTaxiServiceResponse,
    val externalTaxiService: ExternalTaxiServiceResponse,
) : ScreenResponse
