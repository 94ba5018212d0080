/*
 * Builds the trip-details heading as styled text, with the origin and destination names in bold
 * and joined by a localized "to" word from resources; it returns null when neither name has any
 * visible text.
 */
package nl.ns.feature.planner.trip.mappers

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import nl.ns.framework.localization.content.R

@Composable
fun createTripDetailsTitle(origin: String?, destination: String?): AnnotatedString? {
    val hasHeading = origin?.isNotBlank() == true || destination?.isNotBlank() == true
    return if (hasHeading) {
        buildAnnotatedString {
            if (origin?.isNotBlank() == true) {
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                ) {
                    append(origin)
                }
                // The space is added only when a destination follows, so a title with only an
                // origin has no trailing space.
                if (destination?.isNotBlank() == true) {
                    append(" ")
                }
            }
            if (destination?.isNotBlank() == true) {
                // Example: with a blank origin and destination "B", the result is "<to> B" and
                // only "B" is bold.
                append(stringResource(R.string.global_to))
                append(" ")
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                ) {
                    append(destination)
                }
            }
        }
    } else {
        null
    }
}
