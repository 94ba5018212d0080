/*
 * Shows a train's track name as right-aligned demi-bold text with a spoken accessibility
 * description, and shows nothing when no name is given. The description comes from
 * getTrackContentDescription and is attached through the caller's modifier. The text color is the
 * caller's trackTextColor when one is set; otherwise getTextColor picks it from the track's state.
 * The previews render the name "8a" in the normal, alternate, cancelled and custom-color states.
 */
package nl.ns.component.departures.train.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.track.redesign.getTrackContentDescription
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun Track(
    name: String?,
    isNormal: Boolean,
    isAlternate: Boolean,
    isCancelled: Boolean,
    modifier: Modifier = Modifier,
    trackTextColor: Color = Color.Unspecified
) {
    // A null name emits no text and no semantics, so nothing takes up space in the row.
    if (name == null) return

    // Only isNormal (negated) and isCancelled reach the description, so an alternate track is
    // described the same as one with isAlternate false.
    val contentDescription = getTrackContentDescription(name, true, !isNormal, isCancelled)
    val trackModifier = modifier.semantics {
        this.contentDescription = contentDescription
    }
    NesText(
        text = name,
        textAlign = TextAlign.End,
        style = NesTypography.textDemiBase,
        // A specified custom color wins over the state-based color
        color = if (trackTextColor != Color.Unspecified) trackTextColor else getTextColor(
            isNormal,
            isAlternate
        ),
        modifier = trackModifier,
    )
}

@Composable
private fun getTextColor(isNormal: Boolean, isAlternate: Boolean) = if (isAlternate) {
    colorResource(id = R.color.ContentTextSubtle)
} else if (!isNormal) {
    colorResource(id = R.color.SystemCriticalDefault)
} else {
    colorResource(id = R.color.ContentTextDefault)
}

@Preview
@Composable
fun TrackPreview() = NesTheme {
    Track(name = "8a", isNormal = true, isAlternate = false, isCancelled = false)
}

@Preview
@Composable
fun TrackAlternatePreview() = NesTheme {
    Track(name = "8a", isNormal = true, isAlternate = true, isCancelled = false)
}

@PreviewDayNight
@Composable
fun TrackCancelledPreview() = NesTheme {
    // The color here matches the normal preview, because cancellation only changes the content
    // description.
    Track(name = "8a", isNormal = true, isAlternate = false, isCancelled = true)
}

@Preview
@Composable
fun TrackCustomColorPreview() = NesTheme {
    // With isAlternate=true this would be drawn in the subtle color, but the Color.Red override is
    // used instead.
    Track(
        name = "8a",
        isNormal = true,
        isAlternate = true,
        isCancelled = false,
        trackTextColor = Color.Red
    )
}
