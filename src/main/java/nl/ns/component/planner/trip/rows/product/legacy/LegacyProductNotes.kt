/*
 * Renders nested product notes as one styled text. A newline goes before each inner list and a
 * space before each note, except where that item equals the first of its list. Each note's span
 * style is the default row style with the note's own properties applied.
 */
package nl.ns.component.planner.trip.rows.product.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.framework.nessiex.properties.applyNesProperties
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

@Composable
fun LegacyProductNotes(
    notes: List<List<Note>>,
    modifier: Modifier = Modifier,
) {
    // An empty outer list emits nothing, not even an empty text.
    if (notes.isEmpty()) return
    val annotatedString = buildAnnotatedString {
        for (leg in notes) {
            if (leg != notes.first()) append('\n')
            for (note in leg) {
                if (note != leg.first()) append(" ")
                val style = defaultTripRowTextStyle.applyNesProperties(note.nesProperties).toSpanStyle()
                // A null value appends nothing, but any space before it was still added.
                append(AnnotatedString(note.value ?: "", style))
            }
        }
    }
    NesText(
        text = annotatedString,
        style = defaultTripRowTextStyle,
        modifier = modifier,
    )
}

@Composable
@Preview(showBackground = true)
fun ProductNotesPreview() {
    NesTheme {
    }
}
