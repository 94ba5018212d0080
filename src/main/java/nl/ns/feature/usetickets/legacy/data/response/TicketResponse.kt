/*
 * Describes one ticket as it arrives in JSON, with each property bound to its JSON key through
 * Gson's SerializedName. This lets Kotlin names such as intershopProductName and
 * ticketValidityMessage differ from their keys productName and validity. TicketResponseMapper
 * turns a list of these into domain Ticket objects.
 */
package nl.ns.feature.usetickets.legacy.data.response

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import nl.ns.lib.data_common.api.Link

/**
 * The nullable fields are the ones the mapper reads through safe calls, so stations, display
 * names, dates, traveller role and validity may all be absent.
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
    val ticketValidityMessage: TicketValidityMessageResponse? = null,
) {
    /**
     * Declared in the body rather than the constructor, so it has no JSON key, is left out of
     * equals, hashCode, toString and copy, and starts empty. The mapper uses it only when no
     * order-level share URL is passed.
     */
    var shareUrl: String = ""
}
