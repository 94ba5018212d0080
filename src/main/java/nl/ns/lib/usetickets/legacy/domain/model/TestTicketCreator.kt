/*
 * Builds a Ticket in which every field has a placeholder default, so a caller overrides only the
 * values it needs. Each parameter goes unchanged to the Ticket field of the same name, except
 * documentNo, which fills ticketId.
 */
package nl.ns.lib.usetickets.legacy.domain.model

import hirondelle.date4j.DateTime
import nl.ns.lib.data_common.api.Link

/**
 * orderDetailsId and validityMessage accept null, so a caller can build tickets that lack them.
 * validityMessage defaults to null, while every other field gets a non-null default. The
 * travelDate default is a fixed date-only DateTime, so results that depend on the current day will
 * differ from run to run.
 */
fun createTestTicket(
    fromStationVerkorting: String = "fromStationVerkorting",
    toStationVerkorting: String = "toStationVerkorting",
    orderId: String = "orderId",
    orderDetailsId: String? = "orderDetailsId",
    travelerId: String = "travelerId",
    documentNo: String = "documentNo",
    initials: String = "initials",
    lastName: String = "lastName",
    productName: String = "productName",
    displayNames: DisplayNames = DisplayNames(
        Language("Something Nice"),
        Language("Iets Moois")
    ),
    link: Link = Link("https://example.com"),
    secutixMobilePDFLink: String = "secutixMobilePDFLink",
    secutixTicketId: String = "secutixTicketId",
    travelClass: String = "travelClass",
    travelDate: TravelDate = TravelDate(DateTime.forDateOnly(2022, 2, 23)),
    shareUrl: String = "shareUrl",
    barcodeBase64: String = "barcodeBase64",
    attachmentsNl: List<String> = emptyList(),
    attachmentsEn: List<String> = emptyList(),
    travellerRole: TravellerRole = TravellerRole(
        descriptionInDutch = "Hoofdboeker",
        descriptionInEnglish = "Lead booker"
    ),
    validityMessage: TicketValidityMessage? = null
) = Ticket(
    fromStationVerkorting = fromStationVerkorting,
    toStationVerkorting = toStationVerkorting,
    orderId = orderId,
    orderDetailsId = orderDetailsId,
    travelerId = travelerId,
    ticketId = documentNo,
    initials = initials,
    lastName = lastName,
    productName = productName,
    displayNames = displayNames,
    link = link,
    secutixMobilePDFLink = secutixMobilePDFLink,
    secutixTicketId = secutixTicketId,
    travelClass = travelClass,
    travelDate = travelDate,
    shareUrl = shareUrl,
    barcodeBase64 = barcodeBase64,
    attachmentsNl = attachmentsNl,
    attachmentsEn = attachmentsEn,
    travellerRole = travellerRole,
    validityMessage = validityMessage
)
