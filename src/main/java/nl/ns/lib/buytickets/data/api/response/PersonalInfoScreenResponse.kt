/*
 * Decodes a cart's personal-info screen: its title, the email and passenger sections, and a
 * confirm button.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

/**
 * Only inlineMessage may be missing from the JSON, and it then defaults to null; every other field
 * is required.
 */
@Serializable
data class PersonalInfoScreenResponse(
    val cartId: String,
    val inlineMessage: InlineMessageResponse? = null,
    val title: String,
    val emailAddressSection: EmailAddressSectionResponse,
    val passengersSection: PassengersSectionResponse,
    val confirmButton: ButtonResponse
): ScreenResponse
