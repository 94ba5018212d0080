/*
 * Decoded confirmation popup with its title, body text, and labels for the close and confirm
 * buttons.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmationPopupResponse(
    val title: String,
    val text: String,
    val closeButtonText: String,
    val confirmButtonText: String,
)
