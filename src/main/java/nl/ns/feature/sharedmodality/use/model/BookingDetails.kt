/*
 * Bundles a booking's id, state, elapsed-time text and optional modality details, which default to
 * null.
 */
package nl.ns.feature.sharedmodality.use.model

import nl.ns.lib.sharedmodality.domain.use.model.BookingState

data class BookingDetails(
    val id: String,
    val bookingState: BookingState,
    val elapsedTime: String,
    val modalityDetails: ModalityDetails? = null,
)
