/*
 * Shows a multi-line notes field for the driver inside a titled section; the caller owns the text,
 * receiving each edit through the callback and passing it back in as notesForDrivers.
 */
package nl.ns.feature.taxi.ui.configurebooking

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.taxi.domain.model.Notes
import nl.ns.feature.taxi.ui.common.TaxiSection
import nl.ns.nessie.components.form.NesTextField

internal const val NOTES_FOR_DRIVER_INPUT_FIELD_TEST_TAG_PREFIX = "NOTES_FOR_DRIVER"

@Composable
fun ConfigureBookingNotesForDriversSection(
    notes: Notes,
    notesForDrivers: String? = null,
    onNotesForDriversChanged: (String) -> Unit,
) {
    TaxiSection(
        horizontalPadding = 0.dp,
        title = notes.title,
        description = notes.text,
    ) {
        NesTextField(
            value = notesForDrivers ?: "",
            onValueChange = onNotesForDriversChanged,
            modifier = Modifier.semantics {
                // Screen readers announce the Notes model's screen-reader text for this field.
                contentDescription = notes.screenReaderText
            },
            singleLine = false,
            maxNumberOfCharacters = notes.maxNumberOfCharacters,
            testTagPrefix = NOTES_FOR_DRIVER_INPUT_FIELD_TEST_TAG_PREFIX
        )
    }
}
