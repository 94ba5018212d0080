/*
 * The cancellable variant of CancellabilityResponse, pairing the cancel button with its
 * confirmation popup.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CancellableResponse(
    val button: ButtonResponse,
    val confirmationPopup: ConfirmationPopupResponse,
) : CancellabilityResponse
