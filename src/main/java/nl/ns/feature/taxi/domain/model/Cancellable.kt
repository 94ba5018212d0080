/*
 * Serializable Cancellability variant that pairs a cancel button with its confirmation popup.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class Cancellable(
    val button: Button,
    val confirmationPopup: ConfirmationPopup,
) : Cancellability, Serializable
