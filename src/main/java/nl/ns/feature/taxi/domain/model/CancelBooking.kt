/*
 * Serializable cancel section with a title, text, an optional error message defaulting to null,
 * and its Cancellability.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class CancelBooking(
    val title: String,
    val text: String,
    val errorMessage: String? = null,
    val cancellability: Cancellability,
) : Serializable
