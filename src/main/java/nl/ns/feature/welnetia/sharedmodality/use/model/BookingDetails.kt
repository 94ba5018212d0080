/*
 * Holds one booking's id, state and elapsed time, kept as a String, plus modality details that
 * default to null.
 */
package nl.ns.feature.welnetia.sharedmodality.use.model

import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.lib.sharedmodality.domain.use.model.ModalityDetails

data class BookingDetails(
    val id: String,
    val bookingState: BookingState,
    val elapsedTime: String,
    val modalityDetails: ModalityDetails? = null,
)
