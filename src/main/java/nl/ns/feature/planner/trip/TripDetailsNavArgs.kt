/*
 * Describes the two ways trip details can be opened. One carries trips that are already loaded,
 * and the other carries a reconstruction context with optional origin and destination names. Both
 * are Parcelable, so they can be passed as navigation arguments.
 */
package nl.ns.feature.planner.trip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Trip

sealed interface TripDetailsNavArgs : Parcelable {

    /**
     * @param selectedTrip The trip to display.
     * @param trips A list of all trips to navigate through.
     */
    @Parcelize
    data class PreloadedTrips(
        val selectedTrip: Trip,
        val trips: List<Trip> = listOf(selectedTrip),
    ) : TripDetailsNavArgs

    /**
     * Only the raw string is parcelled. The ctxRecon getter wraps it in a new CtxRecon on every
     * read.
     */
    @Parcelize
    data class TripLink(
        private val rawCtxRecon: String,
        val originName: String?,
        val destinationName: String?,
    ) : TripDetailsNavArgs {

        val ctxRecon: CtxRecon
            get() = CtxRecon(rawCtxRecon)

        companion object {
            // Lets callers write TripLink(ctxRecon) with a typed value, leaving both names null by
            // default.
            operator fun invoke(
                ctxRecon: CtxRecon,
                originName: String? = null,
                destinationName: String? = null,
            ): TripLink = TripLink(
                rawCtxRecon = ctxRecon.value,
                originName = originName,
                destinationName = destinationName
            )
        }
    }
}
