/*
 * Shows a modal dialog for picking a date: a coloured header echoes the current choice, an
 * embedded platform CalendarView lets the user change it, and a Cancel/OK button row closes the
 * dialog. The choice lives in one remembered MutableState. The calendar's change listener writes
 * to it through setSelectedDate, and the header and OK button read it through getSelectedDate. So
 * the header updates on each tap, while the caller only receives a date when OK is pressed. OK
 * reports the date and then dismisses; Cancel only dismisses.
 */
package nl.ns.nessie.components.dialog

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.CalendarView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.LocalNesButtonProvider
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSettings
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * A Dialog to select a date.
 *
 * @param okTag A test tag to identify the ok button in tests (optional)
 * @param cancelTag A test tag to identify the cancel button in tests (optional)
 * @param date The date the calendar is showing
 * @param onDateSelected Callback for when the user presses the ok button
 * @param onDismissRequest Callback for when the user presses the cancel button
 * @param minDate minimal date being selectable
 * @param maxDate maximum date being selectable
 */
@Composable
fun NesDatePicker(
    onDateSelected: (LocalDate) -> Unit,
    onDismissRequest: () -> Unit,
    date: LocalDate = LocalDate.now(),
    okTag: String? = null,
    cancelTag: String? = null,
    minDate: LocalDate? = null,
    maxDate: LocalDate? = null,
) {
    // Only the first composition seeds the state from date, so a different date argument passed
    // later is ignored while the dialog stays composed.
    val selectedDate = remember { mutableStateOf(date) }
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(),
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .background(NesTokens.colors.contentBackgroundElevated, RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(
                        NesTokens.colors.brandSecondaryDefault,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                    )
                    .padding(NesTheme.dimens.spacing_4),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is uppercased using the current locale list, so casing rules follow
                // the user's language.
                Text(
                    text = AnnotatedString(stringResource(id = R.string.nes_datepicker_select_date)).toUpperCase(LocaleList.current),
                    style = NesTypography.textBase,
                    color = NesTokens.colors.contentTextInverse,
                )
                Spacer(modifier = Modifier.size(NesTheme.dimens.spacing_4))
                // The pattern gives an abbreviated month name, the day without a leading zero and
                // a four-digit year. Reading the state here makes the header recompose whenever
                // the calendar reports a new date.
                NesHeading(
                    text = getSelectedDate(selectedDate).format(DateTimeFormatter.ofPattern("MMM d, yyyy")),
                    color = NesTokens.colors.contentTextInverse,
                    style = NesTypography.headingBold5xl,
                )
            }
            // The selected date reaches the calendar only when its view is first created. From
            // then on the view keeps its own selection and only reports changes back through the
            // callback.
            CustomCalendarView(
                onDateSelected = { date -> setSelectedDate(selectedDate, date) },
                selectedDate = getSelectedDate(selectedDate),
                minDate = minDate,
                maxDate = maxDate,
            )
            Spacer(modifier = Modifier.size(NesTheme.dimens.spacing_2))
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = NesTheme.dimens.spacing_2, bottom = NesTheme.dimens.spacing_2),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons below pick up these tertiary, wrapping settings from the
                // composition local instead of taking them as arguments.
                CompositionLocalProvider(
                    LocalNesButtonProvider provides defaultButtonSettings,
                ) {
                    NesButton(stringResource(id = R.string.nes_datepicker_cancel), testTag = cancelTag) { onDismissRequest() }
                    // The date is handed to the caller before onDismissRequest runs, so the caller
                    // already has it when it handles the dismissal.
                    NesButton(stringResource(id = R.string.nes_datepicker_ok), testTag = okTag) {
                        onDateSelected(getSelectedDate(selectedDate))
                        onDismissRequest()
                    }
                }
            }
        }
    }
}

/**
 * These settings are shared by the Cancel and OK buttons and make them tertiary and sized to their
 * content.
 */
private val defaultButtonSettings = NesButtonSettings(
    wrap = true,
    type = NesButtonType.tertiary,
)

@Composable
private fun CustomCalendarView(
    onDateSelected: (date: LocalDate) -> Unit,
    selectedDate: LocalDate? = null,
    minDate: LocalDate? = null,
    maxDate: LocalDate? = null,
) {
    // AndroidView is given only a factory, with no update block, so the parameters are read once,
    // when the view is built.
    AndroidView(
        modifier = Modifier.wrapContentSize(),
        factory = { context ->
            createCalendarView(minDate, maxDate, selectedDate, onDateSelected, context)
        },
    )
}

private fun createCalendarView(
    minDate: LocalDate?,
    maxDate: LocalDate?,
    selectedDate: LocalDate?,
    onDateSelected: (date: LocalDate) -> Unit,
    context: Context,
): CalendarView {
    // Wrapping the context applies the Nessie calendar style to the platform widget.
    val calendarView = CalendarView(ContextThemeWrapper(context, R.style.Nessie_Widget_CalendarView))
    if (minDate != null) {
        // Each bound is converted to epoch milliseconds at midnight UTC of that day. A null bound
        // leaves the widget's own limit in place.
        calendarView.minDate = minDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    }
    if (maxDate != null) {
        calendarView.maxDate = maxDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    }
    // The bounds are set before the initial date, so the date is applied against the final range.
    if (selectedDate != null) {
        calendarView.date = selectedDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    }
    // The view argument is passed through but not used; only the year, month and day reach the
    // callback.
    calendarView.setOnDateChangeListener { view, year, month, day ->
        onCalendarDateChanged(onDateSelected, view, year, month, day)
    }
    return calendarView
}

/**
 * A callback for when the selected date changes.
 */
private fun onCalendarDateChanged(
    onDateSelected: (LocalDate) -> Unit,
    @Suppress("UNUSED_PARAMETER")
    view: CalendarView,
    year: Int,
    month: Int,
    dayOfMonth: Int,
) {
    // The listener's month is zero-based, hence the +1; for example, month 0 becomes January.
    // Starting from today, withMonth and withYear may clamp the day, for example turning the 31st
    // into the 30th. The final withDayOfMonth overwrites that, so the result is exactly the
    // reported day.
    val date = LocalDate.now()
        .withMonth(month + 1)
        .withYear(year)
        .withDayOfMonth(dayOfMonth)
    onDateSelected(date)
}

/**
 * Get the selected date.
 */
private fun getSelectedDate(selectedDate: MutableState<LocalDate>): LocalDate {
    // Reading value during composition subscribes the caller, which is how the header follows the
    // selection.
    return selectedDate.value
}

/**
 * Set the selected date.
 */
private fun setSelectedDate(
    selectedDate: MutableState<LocalDate>,
    date: LocalDate,
) {
    // Writing value schedules recomposition of every reader, here the header and the calendar call
    // site.
    selectedDate.value = date
}
