/*
 * Shows LegacyProductNotes in a design-time preview with notes built from copies of
 * TEST_NOTE_PRESENTABLE. The argument is a list of lists: the outer list holds three groups, and
 * each inner list holds note fragments that carry their own text and NesProperties. This lets the
 * preview show plain, struck-through, colour-token and bold styling side by side, including mixed
 * styling within one group.
 */
package nl.ns.component.planner.trip.rows.product.legacy

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_PRESENTABLE

@Preview
@Composable
private fun productNotesPreview() {
    // The groups are arranged by feature: the first puts a plain fragment next to a strikethrough
    // one, the second mixes plain text with the "text-alert-contrast" and "text-subtle" colour
    // tokens and ends with a UTF-16 surrogate-pair escape, and the third is a single bold
    // fragment; Modifier.padding(16.dp) keeps the text clear of the preview edges.
    LegacyProductNotes(
        listOf(
            listOf(
                TEST_NOTE_PRESENTABLE.copy(value = "Ghost train"),
                TEST_NOTE_PRESENTABLE.copy(
                    value = "secret number",
                    nesProperties = NesProperties(
                        styles = NesProperties.Styles(strikethrough = true)
                    )
                )
            ),
            listOf(
                TEST_NOTE_PRESENTABLE.copy(value = "to Destination Station"),
                TEST_NOTE_PRESENTABLE.copy(
                    value = "(do not forget your luggage)",
                    nesProperties = NesProperties(
                        color = "text-alert-contrast"
                    )
                ),
                TEST_NOTE_PRESENTABLE.copy(
                    value = "or it will be taken by a spooky ghost \uD83D\uDC7B",
                    nesProperties = NesProperties(
                        color = "text-subtle"
                    )
                )
            ),
            listOf(
                TEST_NOTE_PRESENTABLE.copy(
                    value = "Some bold final words",
                    nesProperties = NesProperties(
                        styles = NesProperties.Styles(bold = true)
                    )
                )
            )
        ),
        modifier = Modifier.padding(16.dp)
    )
}
