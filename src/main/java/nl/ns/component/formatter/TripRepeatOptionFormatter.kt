/*
 * Turns TripRepeatOption values into localized text for Compose: a day name for accessibility, a
 * per-day display label, and one phrase joining a list of days. All three read string resources
 * and are composable, so they can only be called during composition. The list joiner builds on the
 * per-day label from format.
 */
package nl.ns.component.formatter

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R as getLocalizedR
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption

object TripRepeatOptionFormatter {
    /**
     * This composable function provides a content description for the [TripRepeatOption] enum.
     */
    @Composable
    fun TripRepeatOption.contentDescription(): String {
        // The when has no else branch, so it must cover every enum value; adding a new option will
        // not compile until it is mapped here.
        val resourceId =
            when (this) {
                TripRepeatOption.MONDAY -> getLocalizedR.string.global_day_monday
                TripRepeatOption.TUESDAY -> getLocalizedR.string.global_day_tuesday
                TripRepeatOption.WEDNESDAY -> getLocalizedR.string.global_day_wednesday
                TripRepeatOption.THURSDAY -> getLocalizedR.string.global_day_thursday
                TripRepeatOption.FRIDAY -> getLocalizedR.string.global_day_friday
                TripRepeatOption.SATURDAY -> getLocalizedR.string.global_day_saturday
                TripRepeatOption.SUNDAY -> getLocalizedR.string.global_day_sunday
            }

        return stringResource(id = resourceId)
    }

    /**
     * This composable function formats the [TripRepeatOption] enum into a readable string.
     */
    @Composable
    fun TripRepeatOption.format(): String {
        // These are separate resources from the content description above, so the display label
        // and the spoken text can differ.
        val resourceId = when (this) {
            TripRepeatOption.MONDAY -> getLocalizedR.string.extra_notification_options_repeat_trip_monday
            TripRepeatOption.TUESDAY -> getLocalizedR.string.extra_notification_options_repeat_trip_tuesday
            TripRepeatOption.WEDNESDAY -> getLocalizedR.string.extra_notification_options_repeat_trip_wednesday
            TripRepeatOption.THURSDAY -> getLocalizedR.string.extra_notification_options_repeat_trip_thursday
            TripRepeatOption.FRIDAY -> getLocalizedR.string.extra_notification_options_repeat_trip_friday
            TripRepeatOption.SATURDAY -> getLocalizedR.string.extra_notification_options_repeat_trip_saturday
            TripRepeatOption.SUNDAY -> getLocalizedR.string.extra_notification_options_repeat_trip_sunday
        }

        return stringResource(id = resourceId)
    }

    /**
     * This composable function provides a concatenated string representation of a list of [TripRepeatOption] enums
     */
    @Composable
    fun List<TripRepeatOption>.getConcatenatedString(): String {
        val context = LocalContext.current
        var repeatString = ""
        // Only the count is checked, so any list with exactly seven entries gets the every-day
        // text.
        return if (this.size == 7)
            context.getString(getLocalizedR.string.extra_notification_options_repeat_every_day)
        else {
            // A separator goes before each item except the first: a comma before middle items, and
            // the concatenator before the last item when there are two or more. Example: [MONDAY,
            // WEDNESDAY, FRIDAY] gives "monday, wednesday C friday", where C is the concatenator
            // string and the day words are the lowercased labels. A single item gets no separator,
            // and an empty list returns "".
            this.forEachIndexed { index, tripRepeatOption ->
                if (index > 0 && index < size - 1) {
                    repeatString += ", "
                } else if (size > 1 && index == size - 1) {
                    val concatenator =
                        context.getString(getLocalizedR.string.extra_notification_options_repeat_trip_concatenator)
                    repeatString += " $concatenator "
                }
                // String.lowercase uses invariant locale rules, not the device locale.
                repeatString += tripRepeatOption.format().lowercase()
            }

            repeatString
        }
    }
}
