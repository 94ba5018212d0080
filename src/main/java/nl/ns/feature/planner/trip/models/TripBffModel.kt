/*
 * Parcelable wrapper around a list of modality items, so it can be written to a Parcel.
 */
package nl.ns.feature.planner.trip.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ns.lib.tripdetails.domain.model.ModalityListItem

@Parcelize
data class TripBffModel(
    val modalityItems: List<ModalityListItem>,
) : Parcelable
