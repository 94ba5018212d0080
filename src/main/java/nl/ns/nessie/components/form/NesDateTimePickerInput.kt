package nl.ns.nessie.components.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * A DateTimePickerInput component with label, button input and optional error label.
 *
 * Default structure
 *
 *  MyLabel (Optional)                      MyLabel2 (Optional)
 *  HELPER TEXT
 *  BUTTON INPUT                            BUTTON INPUT
 *  Error Message
 *
 *
 * @param modifier optional modifier
 * @param time Current value of a selected time
 * @param title The title passed on to the date and time input fields.
 * @param label The (main) label for the input field. When null, separate date and time labels are shown.
 * @param helperText The helper text below the label.
 * @param isRequired Whether the field is required. Passed on to the labels.
 * @param errorMessage The error message below the input field. Only shown if not null or empty.
 * @param enabled controls the enabled state. When [false], this component will not respond to user
 * input, and it will appear visually disabled and disabled to accessibility services.
 * @param moveFocus Whether focus moves from the date input to the time input and back.
 * @param readOnly controls the readonly state of the date & time input. When [true], the datepicker values will not change.
 * @param datePlaceholder The placeholder for the date input field when it is empty.
 * @param timePlaceholder The placeholder for the time input field when it is empty.
 * @param datePattern Allows changing of input date pattern.
 * @param onDateTimeChange Callback when the date and time value changes.
 * @param onError Callback when an [Exception] is thrown while parsing the input.
 * @param dismissable If you can dismiss the input field or not.
 * @param onPrimaryAction Callback on primary button action of the date input.
 * @param onSecondaryAction Callback on secondary button action of the time input.
 *
 * @see NesDatePickerInput
 * @see NesTimePickerInput
 */
@Composable
fun NesDateTimePickerInput(
    modifier: Modifier = Modifier,
    time: LocalDateTime? = null,
    title: String? = null,
    label: String? = null,
    helperText: String? = null,
    isRequired: Boolean = false,
    errorMessage: String? = null,
    enabled: Boolean = true,
    moveFocus: Boolean = false,
    readOnly: Boolean = false,
    datePlaceholder: String = stringResource(R.string.nes_dateinput_placeholder),
    timePlaceholder: String = stringResource(R.string.nes_timeinput_placeholder),
    datePattern: String = stringResource(R.string.nes_dateinput_pattern),
    onDateTimeChange: (LocalDateTime) -> Unit = {},
    onError: (Exception?) -> Unit = {},
    dismissable: Boolean = false,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
) {
    // Both requesters are remembered so the same pair survives recomposition; they are only
    // attached to the inputs when moveFocus is true.
    val (startFocus, endFocus) = remember { FocusRequester.createRefs() }

    val dateLabel = stringResource(R.string.nes_dateinput_label)
    val timeLabel = stringResource(R.string.nes_timeinput_label)

    // Keyed on label only. When label is null, the separate date and time labels are shown, which
    // also matches the two input columns below.
    val labels = remember(label) {
        derivedStateOf {
            if (label != null) listOf(label) else listOf(dateLabel, timeLabel)
        }
    }
    Column(
        modifier = modifier
            .nesTestTag(NesTestTag.create(type = NesTestTag.Type.FORM_ROW)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            labels.value.forEach {
                // Each label gets an equal share of the row (1f for one label, 0.5f each for two),
                // so two labels line up over the two inputs, which also take 0.5f each.
                NesLabel(it, Modifier.defaultMinSize(minHeight = 32.dp).weight(1f / labels.value.size), testTag = NesTestTag.create(type = NesTestTag.Type.FORM_ROW_LABEL), isRequired)
            }
        }

        if (helperText != null) {
            NesText(
                text = helperText,
                modifier = Modifier.padding(top = 5.dp),
                color = NesTokens.applied.formColorHelptext,
                style = NesTypography.textBase,
            )
        }
        // The gap grows from 4dp to 12dp when helper text is shown, separating the text from the
        // inputs.
        Spacer(modifier = Modifier.height(if (helperText != null) 12.dp else 4.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Only the date part of the value is passed in; null leaves the field showing its
            // placeholder.
            NesDatePickerInput(
                date = time?.toLocalDate(),
                hasStaticIcon = readOnly,
                isEnabled = enabled,
                placeholder = datePlaceholder,
                pattern = datePattern,
                onDateSelected = remember(onDateTimeChange, time) { { newDate -> onDateTimeChange(LocalDateTime.of(newDate, time?.toLocalTime() ?: LocalTime.MIDNIGHT)) } },
                onError = onError,
                isError = !errorMessage.isNullOrEmpty(),
                onIconClick = onPrimaryAction,
                modifier = Modifier.weight(0.5f)
                    .then(
                        if (moveFocus) {
                            // The date input requests startFocus and names endFocus as next, so
                            // forward focus travel goes from date to time.
                            Modifier
                                .focusRequester(startFocus)
                                .focusProperties { next = endFocus }
                        } else {
                            Modifier
                        },
                    ),
            )

            // Only the time part of the value is passed in; null leaves the field showing its
            // placeholder.
            NesTimePickerInput(
                time = time?.toLocalTime(),
                isClickable = readOnly,
                isEnabled = enabled,
                placeholder = timePlaceholder,
                onTimeChange = remember(onDateTimeChange, time) { { newTime -> onDateTimeChange(LocalDateTime.of(time?.toLocalDate() ?: LocalDate.now(), newTime)) } },
                onError = onError,
                isError = !errorMessage.isNullOrEmpty(),
                onActionClick = onSecondaryAction,
                modifier = Modifier.weight(0.5f).then(
                    if (moveFocus) {
                        // The reverse link: moving focus back from the time input returns to the
                        // date input. Both links are only set when moveFocus is true.
                        Modifier
                        .focusRequester(endFocus)
                            .focusProperties { previous = startFocus }
                    } else {
                        Modifier
                    },
                ),
            )
        }

        // An empty string is treated like null, so no spacer or error row is added for it.
        if (!errorMessage.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The error message reuses the form row label test tag.
                NesErrorMessage(text = errorMessage, overrideTestTag = NesTestTag.create(type = NesTestTag.Type.FORM_ROW_LABEL))
            }
        }
    }
}
