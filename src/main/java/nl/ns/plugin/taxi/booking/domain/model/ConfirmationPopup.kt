/*
 * Immutable popup text: title, body, plus close and confirm button labels, all Serializable.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class ConfirmationPopup(
    val title: String,
    val text: String,
    val closeButtonText: String,
    val confirmButtonText: String,
) : Serializable
