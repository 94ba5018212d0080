/*
 * Holds one ticket as Gson reads it from a JSON ticket response, with each @SerializedName key
 * bound to a property. The keys "productName" and "validity" land in intershopProductName and
 * ticketValidityMessage. TicketResponseMapper turns each instance into a domain Ticket.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

import nl.ns.lib.data_common.api.Link

/**
 * As a data class, equals, hashCode, toString and copy cover only the constructor properties, so
 * shareUrl below is left out of comparisons and is not carried over by copy.
 */
@StabilityInferred(parameters = 0)
data class TicketResponse(
    @SerializedName("attachmentsEn")
    val attachmentsEn: List<String> = listOf(),
    @SerializedName("attachmentsNl")
    val attachmentsNl: List<String> = listOf(),
    @SerializedName("barcodeBase64")
    val barcodeBase64: String,
    @SerializedName("displayNames")
    val displayNames: DisplayNamesResponse?,
    @SerializedName("documentNo")
    val documentNo: String,
    @SerializedName("fromStationVerkorting")
    val fromStationVerkorting: String?,
    @SerializedName("iconImage")
    val iconImage: Link,
    @SerializedName("initials")
    val initials: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("ticketId")
    val ticketId: String,
    @SerializedName("productName")
    val intershopProductName: String,
    @SerializedName("returnDate")
    val returnDate: LocalDate?,
    @SerializedName("secutixMobilePDFLink")
    val secutixMobilePDFLink: String,
    @SerializedName("secutixTicketId")
    val secutixTicketId: String,
    @SerializedName("toStationVerkorting")
    val toStationVerkorting: String?,
    @SerializedName("travelClass")
    val travelClass: String,
    @SerializedName("travelDate")
    val travelDate: LocalDate?,
    @SerializedName("travellerRole")
    val travellerRole: TravellerRoleResponse? = null,
    @SerializedName("validity")
    val ticketValidityMessage: TicketValidityMessageResponse? = null
) {
    // This mutable body property starts as an empty string. The mapper uses it only when the
    // caller passes no order-level share URL.
    var shareUrl: String = ""
}
