package nl.ns.lib.buytickets.data.api.request

import kotlinx.serialization.Serializable

/**
 * Request body describing the selected trip order.
 *
 * @param ctxRecon Context information for the order.
 * @param travelType Type of travel.
 * @param returnOnDifferentDateClicked Boolean value indicating whether the return on a different date is clicked.
 * @param returnDate Return date.
 * @param travelClass Travel class.
 * @param numberOfAdults Number of adults.
 * @param numberOfYouth Number of youth.
 * @param numberOfChildren Number of children.
 * @param tariff Tariff.
 * @param isDepartureSupplementSelected Boolean value indicating whether the departure supplement is selected.
 * @param isReturnSupplementSelected Boolean value indicating whether the return supplement is selected.
 * @param expectedPriceInCents Expected price in cents.
 */
@Serializable
data class TripOrderSelectionRequest(
    val ctxRecon: String,
    val travelType: String,
    val returnOnDifferentDateClicked: Boolean?,
    val returnDate: String?,
    val travelClass: String,
    val numberOfAdults: Int,
    val numberOfYouth: Int?,
    val numberOfChildren: Int,
    val tariff: String?,
    val isDepartureSupplementSelected: Boolean?,
    val isReturnSupplementSelected: Boolean?,
    val expectedPriceInCents: Int,
)
