/*
 * Preview of ProductNotes with a nested list of note groups, each built by copying the presentable
 * test note with a new name and, for some notes, new NesProperties. Unlike the other previews, it
 * is not wrapped in ProvideClock and adds 16 dp of padding through the modifier.
 */
package nl.ns.feature.planner.trip.rows.product

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_PRESENTABLE
import nl.ns.framework.nessiex.api.NesProperties

@NsThemedPreview
@RtlPreview
@Composable
internal fun ProductNotesPreview() {
    // There are three groups. The first has a plain note and an underlined one. The second has a
    // plain note and two notes that set only a cssClass, the last of which ends in a
    // surrogate-pair escape. The third has a single bold note. This covers underline, cssClass and
    // bold styling, and groups of one, two and three notes.
    ProductNotes(
        listOf(
            listOf(
                TEST_NOTE_PRESENTABLE.copy(name = "Ghost train"),
                TEST_NOTE_PRESENTABLE.copy(
                    name = "secret number",
                    properties = NesProperties(styles = NesProperties.Styles(underline = true)),
                ),
            ),
            listOf(
                TEST_NOTE_PRESENTABLE.copy(name = "to Destination Station"),
                TEST_NOTE_PRESENTABLE.copy(name = "(do not forget your luggage)", properties = NesProperties(cssClass = "text-alert-contrast")),
                TEST_NOTE_PRESENTABLE.copy(name = "or it will be taken by a spooky ghost \uD83D\uDC7B", properties = NesProperties(cssClass = "text-ghost")),
            ),
            listOf(
                TEST_NOTE_PRESENTABLE.copy(
                    name = "Some bold final words",
                    properties = NesProperties(styles = NesProperties.Styles(bold = true)),
                ),
            ),
        ),
        Modifier.padding(16.dp),
    )
}
