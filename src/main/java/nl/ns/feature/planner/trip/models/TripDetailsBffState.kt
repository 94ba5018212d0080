/*
 * Trip detail states, all Parcelable so any current state can be written to a Parcel.
 */
package nl.ns.feature.planner.trip.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TripDetailsBffState : Parcelable {
    @Parcelize
    data object Loading : TripDetailsBffState()

    @Parcelize
    data object Unsupported : TripDetailsBffState()

    @Parcelize
    data object Error : TripDetailsBffState()

    /**
     * isReplacementTrip defaults to false, so callers need not pass it.
     */
    @Parcelize
    data class Content(
        val data: TripBffModel,
        val isReplacementTrip: Boolean = false,
    ) : TripDetailsBffState()

    /**
     * Unlike Error, which carries nothing, this keeps fallback trip data alongside the failure.
     */
    @Parcelize
    data class FindReplacementFailed(val fallbackData: TripBffModel) : TripDetailsBffState()
}
