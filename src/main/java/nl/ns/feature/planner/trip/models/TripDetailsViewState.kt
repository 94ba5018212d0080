/*
 * Models the trip-details screen as an immutable, parcelable state that is loading, failed, or
 * showing a selected trip from a list of trips. Every state exposes an origin name, a destination
 * name and an optional toast. Callers move between states through the with-methods, which return
 * copies and never mutate. Updating a trip turns Loading or Error into Content, while Content
 * merges the trip into its existing list.
 */
package nl.ns.feature.planner.trip.models

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import nl.ns.component.common.compose.MessageToast
import nl.ns.feature.planner.trip.mappers.getDestinationName
import nl.ns.feature.planner.trip.mappers.getOriginName
import nl.ns.core.travelplanner.domain.model.Trip
import timber.log.Timber

sealed class TripDetailsViewState(

    open val originName: String?,
    open val destinationName: String?,
    open val messageToast: MessageToast?,
) : Parcelable {

    @Parcelize
    data class Loading(
        override val originName: String? = null,
        override val destinationName: String? = null,
        override val messageToast: MessageToast? = null,
    ) : TripDetailsViewState(originName, destinationName, messageToast) {
        override fun withMessage(messageToast: MessageToast?): Loading {
            return copy(messageToast = messageToast)
        }
    }

    @Parcelize
    data class Error(
        override val originName: String? = null,
        override val destinationName: String? = null,
        override val messageToast: MessageToast? = null,
        @StringRes val messageResId: Int? = null,
        val canRetry: Boolean = true,
    ) : TripDetailsViewState(originName, destinationName, messageToast) {
        override fun withMessage(messageToast: MessageToast?): Error {
            return copy(messageToast = messageToast)
        }
    }

    /* Apart from the details for the currently selected trip, it holds a list of all the trips. */
    @Parcelize
    data class Content(
        val selectedTrip: Trip,
        val trips: List<Trip> = listOf(selectedTrip),
        val isRedesign: Boolean = false,
        val showRedesignToggle: Boolean = false,
        override val messageToast: MessageToast? = null,
    ) : TripDetailsViewState(
        originName = selectedTrip.getOriginName(),
        destinationName = selectedTrip.getDestinationName(),
        messageToast = messageToast
    ) {

        fun withRedesign(active: Boolean): Content {
            return copy(isRedesign = active)
        }

        fun withSelectedTrip(index: Int): Content {
            // An index outside the list is logged and the current selection is kept. For example,
            // with three trips, index 3 or -1 falls here, as does any index when the list is
            // empty.
            return if (index in trips.indices) {
                copy(selectedTrip = trips[index])
            } else {
                Timber.w(IllegalArgumentException("Invalid index for selected trip in the TripDetailsViewState: $index"))
                copy()
            }
        }

        override fun withUpdatedTrip(trip: Trip, isRedesign: Boolean): TripDetailsViewState {
            // Matching uses isSameAs rather than equality, so a refreshed version of a listed trip
            // replaces the old entry in place. Only the first match is replaced.
            val updatedTripIndex = trips.indexOfFirst { it.isSameAs(trip) }
            if (updatedTripIndex >= 0) {
                val updatedTrips = trips.toMutableList().apply { this[updatedTripIndex] = trip }
                // The selection is swapped only when it is the updated trip, so the origin and
                // destination names, which come from selectedTrip, are recomputed just then.
                return if (trip.isSameAs(selectedTrip)) {
                    copy(selectedTrip = trip, trips = updatedTrips, isRedesign = isRedesign)
                } else {
                    copy(trips = updatedTrips, isRedesign = isRedesign)
                }
            } else {
                // An unknown trip leaves the list and the selection unchanged; only the redesign
                // flag is applied.
                Timber.w(IllegalArgumentException("Unexpected updated trip in the TripDetailsViewState"))
                return copy(isRedesign = isRedesign)
            }
        }

        override fun withMessage(messageToast: MessageToast?): Content {
            return copy(messageToast = messageToast)
        }
    }

    abstract fun withMessage(messageToast: MessageToast?): TripDetailsViewState

    open fun withUpdatedTrip(trip: Trip, isRedesign: Boolean): TripDetailsViewState {
        // This is the default for Loading and Error: their names and toast are dropped, and the
        // result is a Content whose list holds only this trip.
        return Content(trip, isRedesign = isRedesign)
    }
}
