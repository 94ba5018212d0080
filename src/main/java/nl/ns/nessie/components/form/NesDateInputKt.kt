/*
 * Collects a date through three numeric text fields for day, month and year, and reports it to the
 * caller as a LocalDate or null, plus an optional error text. NesDateInputNumber owns the three
 * remembered TextFieldValue states and filters each keystroke by range. After every accepted edit
 * it sends either the parsed numbers or three zeros up to NesDateInput. NesDateInput turns these
 * into a LocalDate with LocalDate.of and shows the invalid-date text only when all three numbers
 * are non-zero but do not form a real calendar date. NesDateInputNumberTextField renders one
 * labelled field and chains keyboard focus from day to month to year.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import java.time.DateTimeException
import java.time.LocalDate
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * The Nes Date input component. It uses three fields for the day, month and year input
 *
 * The caller must deal with all expected dates.
 *
 * @param modifier Modifier for the Composable
 * @param date The current date. Can be null when empty
 * @param isError If true, the input fields display errors
 * @param enabled controls the enabled state of the component. When `false`, the component is disabled.
 * @param onError The callback that is called when the input field has error
 * @param onValueChanged The callback that is called when the text field's value changed.
 */

@Composable
fun NesDateInput(
    modifier: Modifier = Modifier,
    tag: String? = null,
    date: LocalDate? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    onError: (String?) -> Unit,
    onValueChanged: (LocalDate?) -> Unit,
) {
    Column(modifier = modifier) {
        // The error string is resolved here, during composition, because stringResource is
        // composable and cannot be called inside the onDateChanged lambda, which runs from input
        // events.
        val invalidDate = stringResource(id = R.string.nes_dateinput_invalid_date)
        NesDateInputNumber(
            date = date,
            isError = isError,
            enabled = enabled,
            tag = tag,
            onDateChanged = { day, month, year ->
                try {
                    // LocalDate.of throws DateTimeException for values the calendar rejects, such
                    // as day 31 with month 4 or day 29 with month 2 in a non-leap year, and also
                    // for the zero placeholders. On success the error is cleared by passing null.
                    val localDate = LocalDate.of(year, month, day)
                    onValueChanged(localDate)
                    onError(null)
                } catch (dateTimeException: DateTimeException) {
                    // Any failed parse first clears the caller's date, so a previously valid value
                    // does not survive an edit that makes the fields incomplete or impossible.
                    onValueChanged(null)
                    // Since onDateCallback sends either three parsed numbers or three zeros, this
                    // is true only for a complete entry that is not a real date. For example, 31,
                    // 4, 2024 gives the error text, while a half-typed year gives null.
                    if (year.isDefined() && month.isDefined() && day.isDefined()) {
                        onError(invalidDate)
                    } else {
                        onError(null)
                    }
                }
            },
        )
    }
}

/**
 * Zero marks a field as not entered, matching the zeros NesDateInputNumber sends when its fields
 * are incomplete. No field filter accepts a 0 value, so a typed entry is never zero.
 */
private fun Int.isDefined() = this != 0

/**
 * Holds the editable text of the three fields and decides, after each accepted edit, which numbers
 * to pass to onDateChanged. A filter rejects an edit by leaving its state untouched, so the shown
 * text never holds an out-of-range value. The check for a complete date lives in onDateCallback.
 */
@Composable
private fun NesDateInputNumber(
    tag: String? = null,
    date: LocalDate?,
    isError: Boolean,
    enabled: Boolean,
    onDateChanged: (day: Int, month: Int, year: Int) -> Unit,
) {
    // remember has no key, so the date parameter seeds the three texts only on first composition.
    // Later changes to date from the caller do not rewrite what is shown.
    var day by remember { mutableStateOf(TextFieldValue(date?.dayOfMonth?.toString() ?: "")) }
    var month by remember { mutableStateOf(TextFieldValue(date?.monthValue?.toString() ?: "")) }
    var year by remember { mutableStateOf(TextFieldValue(date?.year?.toString() ?: "")) }

    // Reads the current three states, so it must run after the changed field's state is assigned,
    // as each onValueChange does. Example: day "5", month "3" and year "202" send zeros because
    // the year is below 1000. Typing the last digit makes "2024" and sends 5, 3, 2024.
    val onDateCallback = {
        if (day.text.toIntOrNull() != null && month.text.toIntOrNull() != null && year.text.toIntOrNull() in 1000..9999) {
            onDateChanged(day.text.toInt(), month.text.toInt(), year.text.toInt())
        } else {
            // Zeros mean "not all fields are complete numbers"; LocalDate.of then throws and, since 0
            // counts as undefined, no error text is shown.
            onDateChanged(0, 0, 0)
        }
    }

    // The requesters chain the fields in order: day points to month, and month points to the year
    // field, whose own requester is afterMonthFocusRequester. The year field has no successor.
    val dayFocusRequester = FocusRequester()
    val monthFocusRequester = FocusRequester()
    val afterMonthFocusRequester = FocusRequester()

    Row(
        modifier = Modifier
            .semantics {
                // The accessibility state reads the caller's date parameter in LocalDate's
                // ISO-8601 form, not the text in the fields, and is empty when date is null.
                stateDescription = date?.toString() ?: ""
            }
            .nesTestTag(NesTestTag.create(tag, NesTestTag.Type.DATE_INPUT)),
    ) {
        // Day accepts only text that parses to 1..31 or is empty. Anything else, such as "32", "0"
        // or a letter, is dropped, so a leading zero cannot be typed first. Gaining focus selects
        // the whole text, so the next digit replaces it instead of appending.
        NesDateInputNumberTextField(
            label = stringResource(id = R.string.nes_dateinput_day),
            value = day,
            onValueChange = { v: TextFieldValue ->
                if (v.text.toIntOrNull() in 1..31) {
                    day = v
                    onDateCallback()
                } else if (v.text.isEmpty()) {
                    day = v
                    onDateCallback()
                }
            },
            modifier = Modifier.weight(1f),
            tag = tag,
            type = NesTestTag.Type.DATE_INPUT_DAY,
            placeholder = stringResource(id = R.string.nes_dateinput_day_placeholder),
            enabled = enabled,
            focusRequester = dayFocusRequester,
            nextFocusRequester = monthFocusRequester,
            isError = isError,
            onFocusChanged = {
                if (it.isFocused) day = day.copy(selection = TextRange(0, day.text.length))
            },
        )
        Spacer(Modifier.width(NesTheme.dimens.spacing_2))
        // Month follows the same rule as day with the range 1..12, so "13" or "0" is rejected and
        // the field keeps its previous text.
        NesDateInputNumberTextField(
            label = stringResource(id = R.string.nes_dateinput_month),
            modifier = Modifier.weight(1f),
            value = month,
            onValueChange = { v: TextFieldValue ->
                if (v.text.toIntOrNull() in 1..12) {
                    month = v
                    onDateCallback()
                } else if (v.text.isEmpty()) {
                    month = v
                    onDateCallback()
                }
            },
            tag = tag,
            type = NesTestTag.Type.DATE_INPUT_MONTH,
            placeholder = stringResource(id = R.string.nes_dateinput_month_placeholder),
            enabled = enabled,
            isError = isError,
            focusRequester = monthFocusRequester,
            nextFocusRequester = afterMonthFocusRequester,
            onFocusChanged = {
                if (it.isFocused) month = month.copy(selection = TextRange(0, month.text.length))
            },
        )
        Spacer(Modifier.width(NesTheme.dimens.spacing_2))
        // Year is the last field, so its keyboard action is Done. Values of 10000 and up, or 0,
        // match no branch and are rejected.
        NesDateInputNumberTextField(
            label = stringResource(id = R.string.nes_dateinput_year),
            modifier = Modifier.weight(1f),
            value = year,
            onValueChange = { v: TextFieldValue ->
                when {
                    v.text.toIntOrNull() in 1000..9999 -> {
                        year = v
                        onDateCallback()
                    }

                    // Incomplete years are kept and report the date as missing, without an error
                    v.text.toIntOrNull() in 1..999 -> {
                        year = v
                        onDateCallback()
                    }

                    // Clearing the field is always allowed and sends zeros, which clears the
                    // caller's date without an error.
                    v.text.isEmpty() -> {
                        year = v
                        onDateCallback()
                    }
                }
            },
            tag = tag,
            type = NesTestTag.Type.DATE_INPUT_YEAR,
            placeholder = stringResource(id = R.string.nes_dateinput_year_placeholder),
            enabled = enabled,
            isError = isError,
            focusRequester = afterMonthFocusRequester,
            nextFocusRequester = null,
            onFocusChanged = {
                if (it.isFocused) year = year.copy(selection = TextRange(0, year.text.length))
            },
        )
    }
}

/**
 * Renders one labelled numeric field. With a nextFocusRequester the keyboard shows Next and moves
 * focus forward; without one it shows Done and clears focus. The test tag is applied only when
 * NesTestTag.create returns a non-null tag.
 */
@Composable
fun NesDateInputNumberTextField(
    label: String,
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    tag: String? = null,
    type: NesTestTag.Type = NesTestTag.Type.DATE_INPUT_DAY,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: String,
    enabled: Boolean,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null,
    isError: Boolean = false,
) {
    // Read during composition so the keyboard action lambdas can move or clear focus later, when
    // they fire.
    val focusManager = LocalFocusManager.current
    Column(modifier = modifier) {
        // A fixed 24dp label height, including its 4dp bottom padding, keeps the three text fields
        // on the same baseline whatever the label text.
        Text(
            text = label,
            style = NesTypography.textBase,
            color = NesTokens.applied.formColorLabel,
            modifier = Modifier
                .height(24.dp)
                .padding(bottom = 4.dp),
        )
        NesTextField(
            modifier = Modifier
                .focusTarget()
                .then(
                    if (nextFocusRequester != null) {
                        // focusOrder binds this field to its own requester and names the next one,
                        // which FocusDirection.Next follows when the Next action fires.
                        Modifier.focusOrder(focusRequester) { next = nextFocusRequester }
                    } else {
                        Modifier.focusOrder(focusRequester)
                    },
                )
                .onFocusChanged(onFocusChanged)
                .then(NesTestTag.create(tag, type)?.let { Modifier.testTag(it) } ?: Modifier),
            value = value,
            onValueChange = onValueChange,
            placeholder = placeholder,
            enabled = enabled,
            isError = isError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = if (nextFocusRequester != null) ImeAction.Next else ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (nextFocusRequester == null) focusManager.clearFocus()
                },
                onNext = {
                    if (nextFocusRequester != null) focusManager.moveFocus(FocusDirection.Next)
                },
            ),
            textStyle = NesTypography.textDemiLg,
        )
    }
}
