/*
 * Holds optional minimum and maximum extra travel minutes for message building.
 */
package nl.ns.android.activity.storingen.overview.ui.data.mapper

internal data class AdditionalTravelTimeInput(
    val min: Int? = null,
    val max: Int? = null,
)
