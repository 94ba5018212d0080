/*
 * Cancellable variant of CancellabilityResponse, carrying a button and its confirmation popup.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CancellableResponse(
    val button: ButtonResponse,
    val confirmationPopup: ConfirmationPopupResponse,
) : CancellabilityResponse
