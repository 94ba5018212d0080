/*
 * Serializable set of texts for a popup: title, body, close label and confirm label.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class ConfirmationPopup(
    val title: String,
    val text: String,
    val closeButtonText: String,
    val confirmButtonText: String
) : Serializable
