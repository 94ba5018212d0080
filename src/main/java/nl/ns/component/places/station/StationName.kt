/*
 * Renders a station name on a single line, picking from up to four variants the first one whose
 * measured width fits the available space. BoxWithConstraints supplies the constraints that the
 * text measurer checks each candidate against, so the choice follows the width the parent gives.
 * The screen-reader description is built separately from the festive or long name, not from the
 * variant shown. Two previews show the normal and the canceled colour.
 */
package nl.ns.component.places.station

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
public fun StationName(
    long: String,
    modifier: Modifier = Modifier,
    middle: String? = null,
    shortName: String? = null,
    festive: String? = null,
    canceled: Boolean = false, // When true, the subtle text color is used instead of the default one
    style: TextStyle = NesTypography.textBoldBase,
) {
    BoxWithConstraints(modifier) {
        // Null variants are dropped while the order is kept: festive, long, middle, short. For
        // example, with festive and middle null the candidates are long, then short.
        val nameCandidate = listOfNotNull(festive, long, middle, shortName)
        if (nameCandidate.isNotEmpty()) {
            // The measurer is remembered, so recompositions reuse it instead of creating a new one
            // each time.
            val textMeasurer = rememberTextMeasurer()
            // First candidate that fits on a single line, otherwise the last one
            val text = nameCandidate.firstOrNull { name ->
                !textMeasurer.measure(
                    text = name,
                    style = style,
                    maxLines = 1,
                    constraints = constraints,
                ).hasVisualOverflow
            } ?: nameCandidate.last()
            // Screen readers hear the full festive or long name even when a shortened variant is
            // shown; the preview would be announced with "Amsterdamse Centrale" after the resource
            // prefix.
            val description = stringResource(id = LegacyR.string.departure_content_description_direction) + " " + (festive ?: long)

            // If even the last candidate overflows, the text is cut to one line and ends with an
            // ellipsis.
            NesText(
                text = text,
                modifier = Modifier
                    .semantics(
                        mergeDescendants = false,
                    ) {
                        contentDescription = description
                    }
                    .align(Alignment.Center),
                color = if (canceled) {
                    // A canceled station is drawn in the subtle colour.
                    NesTokens.colors.contentTextSubtle
                } else {
                    NesTokens.colors.contentTextDefault
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style,
            )
        }
    }
}

@PreviewDayNight
@Composable
fun StationNamePreview() {
    NesTheme {
        StationName(
            long = "Amsterdam Centraal",
            middle = "Amdm C",
            shortName = "Amsterdam",
            festive = "Amsterdamse Centrale",
        )
    }
}

@Preview
@Composable
fun StationNameCanceledPreview() {
    NesTheme {
        StationName(
            long = "Amsterdam Centraal",
            middle = "Amdm C",
            shortName = "Amsterdam",
            festive = "Amsterdamse Centrale",
            canceled = true,
        )
    }
}
