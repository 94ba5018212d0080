/*
 * Serializable request body for a proposition order selection, carrying the travel date, traveller
 * count, expected price in cents and optional class, return and route details.
 */
package nl.ns.lib.buytickets.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The discount code is written under the JSON key "coTravelCode"; nullable fields without defaults
 * must still be passed explicitly.
 */
@Serializable
data class PropositionOrderSelectionRequest(
    val travelDate: String,
    val travelClass: String? = null,
    val numberOfTravellers: Int,
    val expectedPriceInCents: Int,
    val travelType: String?,
    val returnOnDifferentDateClicked: Boolean?,
    val returnDate: String?,
    val route: RouteRequest?,
    @SerialName("coTravelCode")
    val coTravelDiscountCode: String? = null,
    val selectedRouteOptionId: String? = null,
)
