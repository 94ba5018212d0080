/*
 * Renders a titled section holding a single text field for notes to the driver. The section keeps
 * no state of its own, so the field shows only what the caller passes in notesForDriver, and each
 * edit is sent back through the callback.
 */
package nl.ns.plugin.taxi.booking.ui.configurebooking

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.form.NesTextField
import nl.ns.plugin.taxi.booking.domain.model.Notes
import nl.ns.plugin.taxi.booking.ui.common.TaxiSection

/**
 * Used as the complete test tag of the notes field, so UI tests can find it by this value.
 */
internal const val NOTES_FOR_DRIVER_INPUT_FIELD_TEST_TAG_PREFIX = "NOTES_FOR_DRIVER"

@Composable
fun ConfigureBookingNotesForDriversSection(
    notes: Notes,
    notesForDriver: String? = null,
    onNotesForDriversChanged: (String) -> Unit
) {
    TaxiSection(
        title = notes.title,
        subtitle = notes.text
    ) {
        NesTextField(
            value = notesForDriver.orEmpty(),
            modifier = Modifier.testTag(NOTES_FOR_DRIVER_INPUT_FIELD_TEST_TAG_PREFIX).semantics {
                // The screen reader reads this text for the field instead of its title and
                // subtitle.
                contentDescription = notes.screenReaderText
            },
            onValueChange = {
                onNotesForDriversChanged.invoke(it)
            },
            maxLength = notes.maxNumberOfCharacters
        )
    }
}
