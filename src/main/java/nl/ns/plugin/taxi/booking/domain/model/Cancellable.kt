/*
 * The Cancellable variant of Cancellability, carrying the cancel button and its confirmation
 * popup.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class Cancellable(
    val button: Button,
    val confirmationPopup: ConfirmationPopup,
) : Cancellability, Serializable
