/*
 * Renders a product's notes as one styled text block for a trip row. The outer list holds sections
 * and the inner lists hold notes. All of them are joined into one AnnotatedString, where each
 * note's text carries a span style built from the shared row style and that note's nesProperties.
 * NesText draws the result with the row style as its base.
 */
package nl.ns.feature.planner.trip.rows.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.core.travelplanner.domain.model.NesAttribute
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.feature.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.framework.nessiex.properties.applyNesProperties
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

@Composable
fun ProductNotes(
    notes: List<List<Note>>,
    modifier: Modifier = Modifier
) {
    // With no sections, nothing is emitted at all, not even an empty NesText.
    if (notes.isEmpty()) return
    // Sections go on separate lines, notes within a section are separated by a space
    val annotatedString = buildAnnotatedString {
        // A newline goes before each section that is not equal to the first one. The preview
        // therefore renders an empty first line, then "Vastgelopen Drive 7 minutes Shared Bike
        // test", then "Andere trein treintype".
        notes.forEach { section ->
            if (section != notes.first()) append('\n')
            // A space is put before each note that is not equal to the section's first note, even
            // when that note's value is null.
            section.forEach { note ->
                if (note != section.first()) append(" ")
                val textStyle = defaultTripRowTextStyle.applyNesProperties(
                    nesProperties = note.nesProperties
                )
                // Only the span part of the adjusted style is kept. A null value becomes empty
                // text, so such a note adds only its separator.
                append(
                    AnnotatedString(
                        text = note.value.orEmpty(),
                        spanStyle = textStyle.toSpanStyle()
                    )
                )
            }
        }
    }
    NesText(
        text = annotatedString,
        modifier = modifier,
        style = defaultTripRowTextStyle
    )
}

@Preview(showBackground = true)
@Composable
fun ProductNotesPreview() {
    NesTheme {
        ProductNotes(
            listOf(
                listOf(
                    Note(
                        type = "status-icon",
                        lang = null,
                        nesProperties = listOf(
                            NesAttribute.MP_ICON,
                            NesAttribute.ICON_CANCELED
                        )
                    )
                ),
                listOf(
                    Note(
                        type = "simple",
                        lang = "nl",
                        null,
                        value = "Vastgelopen"
                    ),
                    Note(
                        type = "simple",
                        lang = "nl",
                        nesProperties = listOf(NesAttribute.MP_LABEL_WARN),
                        value = "Drive 7 minutes"
                    ),
                    Note(
                        type = "simple",
                        lang = "nl",
                        nesProperties = listOf(NesAttribute.MP_LABEL_NEUTRAL),
                        value = "Shared Bike"
                    ),
                    Note(
                        type = "simple",
                        lang = "nl",
                        null,
                        value = "test"
                    )
                ),
                listOf(
                    Note(
                        type = "simple",
                        lang = "nl",
                        null,
                        value = "Andere trein treintype"
                    )
                )
            )
        )
    }
}
