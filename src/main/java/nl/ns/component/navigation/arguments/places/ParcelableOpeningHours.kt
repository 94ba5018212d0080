/*
 * Carries one OpeningHours entry through navigation arguments as a Parcelable, copying its four
 * fields unchanged in each direction.
 */
package nl.ns.component.navigation.arguments.places

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ns.lib.places.model.OpeningHours

@Parcelize
data class ParcelableOpeningHours(
    val dayOfWeek: Int,
    val startTime: String,
    val endTime: String,
    val isClosedNextDay: Boolean,
) : Parcelable {
    internal fun toOpeningHours(): OpeningHours =
        OpeningHours(
            dayOfWeek = dayOfWeek,
            startTime = startTime,
            endTime = endTime,
            isClosedNextDay = isClosedNextDay,
        )

    companion object {
        // This is an extension in the companion, so it is reached with the companion in scope.
        // startTime and endTime are copied as plain strings, with no parsing or checking.
        internal fun OpeningHours.toParcelable(): ParcelableOpeningHours =
            ParcelableOpeningHours(
                dayOfWeek = this.dayOfWeek,
                startTime = this.startTime,
                endTime = this.endTime,
                isClosedNextDay = this.isClosedNextDay,
            )
    }
}
