/*
 * Holds one ticket as parsed from JSON with Gson, each constructor property bound to the JSON key
 * named in its @SerializedName annotation. TicketResponseMapper reads these fields to build
 * mobiletickets Ticket objects. Display names, traveller role and the dates are nullable, while
 * identifiers, barcode and links are declared non-null.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.payment

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

import nl.ns.commonandroid.reisplanner.Link

/**
 * The JSON key productName is bound to intershopProductName, so renaming the property leaves the
 * key unchanged, but changing the annotation breaks parsing.
 */
data class TicketResponse(

    @SerializedName("attachmentsEn")
    val attachmentsEn: List<String> = emptyList(),

    @SerializedName("attachmentsNl")
    val attachmentsNl: List<String> = emptyList(),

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

    @SerializedName("orderDetailsId")
    val orderDetailsId: String,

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
    val travellerRole: TravellerRoleResponse? = null
) {
    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, copy and
     * toString. It starts as an empty string, and the mapper copies it as it is.
     */
    var shareUrl: String = ""
}
