package nl.ns.feature.buytickets.ui.configureorder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import nl.ns.feature.buytickets.ui.common.AnimatedHighlightBox
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelDate
import nl.ns.lib.buytickets.domain.model.configureorder.ReturnDateSection
import nl.ns.lib.buytickets.domain.model.configureorder.TravelDateRestrictions
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.dialog.NesDatePicker
import nl.ns.nessie.components.form.NesDatePickerInput
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Shows the departure date, either fixed or selectable, an optional return part and a highlight
 * box. It scrolls itself into view when it receives a date scroll event.
 */
@Composable
fun ConfigureOrderTravelDateSection(
    modifier: Modifier = Modifier,
    travelDate: ConfigureOrderTravelDate,
    isDepartureDateFixed: Boolean = true,
    isLoading: Boolean = false,
    scrollEvent: ConfigureOrderScrollEvent.DateScrollEvent? = null,
    onScrollCompleted: () -> Unit = {},
    onReturnOnDifferentDateClick: () -> Unit = {},
    onDepartureDateChange: (LocalDate) -> Unit = {},
    onReturnDateChange: (LocalDate) -> Unit = {}
) {
    // Remembered so the same requester stays attached to the Column across recompositions; a new
    // instance on each recomposition would not be the one the modifier below is bound to.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Scroll this section into view whenever a date scroll event arrives
    LaunchedEffect(scrollEvent) {
        // A null event means there is nothing to scroll to; the effect also reruns when the event
        // is reset to null, and this check makes that rerun a no-op.
        if (scrollEvent != null) {
            bringIntoViewRequester.bringIntoView()
            // The callback is invoked only after bringIntoView returns, so the caller can clear
            // the event once scrolling has finished; clearing it changes the key to null, which
            // restarts the effect and does nothing.
            onScrollCompleted()
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A fixed departure date is shown as plain text with no picker, so its restrictions and
        // error message are not used in that branch.
        if (isDepartureDateFixed) {
            FixedDepartureDate(
                title = travelDate.title,
                date = travelDate.value
            )
        } else {
            SelectableDate(
                title = travelDate.title,
                date = travelDate.value,
                restrictions = travelDate.restrictions,
                errorMessage = travelDate.errorMessage,
                onDateChange = onDepartureDateChange,
            )
        }
        // The return part is drawn only when the travel date has a return section; without one,
        // only the departure date and the highlight box are shown.
        travelDate.returnDateSection?.let { returnDateSection ->
            ReturnSection(
                returnDateSection,
                isLoading,
                travelDate.errorMessageIfReturnDateIsBeforeDepartureDate,
                onReturnOnDifferentDateClick,
                onReturnDateChange
            )
        }
        // Always placed at the bottom of the section, under the departure and return parts.
        AnimatedHighlightBox(highlightBox = travelDate.highlightBox, modifier = Modifier.padding(top = 8.dp))
    }
}

@Composable
private fun FixedDepartureDate(
    title: String,
    date: LocalDate
) {
    with(NesTokens) {
        NesText(
            text = title,
            style = typography.bodyDefaultStrong,
            color = colors.contentTextDefault
        )
        NesText(
            text = date.format(),
            style = typography.bodyDefault,
            color = colors.contentTextStrong
        )
    }
}

@Composable
private fun ReturnOnDifferentDateButton(
    isLoading: Boolean,
    button: ReturnDateSection.ReturnOnAnotherDateButton,
    onClick: () -> Unit,
) {
    // While loading, two skeleton placeholders take the place of the link button, one at a third
    // of the width and one at full width, so the layout keeps roughly the same height.
    if (isLoading) {
        NesSkeleton(
            shape = NesSkeletonShape.heading,
            modifier = Modifier
                .fillMaxWidth(0.33f)
                .padding(top = 16.dp, bottom = 8.dp)
        )
        NesSkeleton(shape = NesSkeletonShape.heading, modifier = Modifier.fillMaxWidth())
    } else {
        NesLinkButton(
            text = button.text,
            icon = LocalContext.current.getNesIcon(button.nesIconId),
            modifier = Modifier.padding(top = 8.dp),
            onClick = { onClick() }
        )
    }
}

@Composable
private fun ReturnSection(
    section: ReturnDateSection,
    isLoading: Boolean,
    errorMessage: String?,
    onReturnOnDifferentDateClick: () -> Unit,
    onReturnDateChange: (LocalDate) -> Unit,
) {
    // The when covers both section types the code handles: a selectable return date, or a button
    // to choose a return on another date.
    when (section) {
        is ReturnDateSection.Date -> {
            SelectableDate(
                title = section.title,
                date = section.value,
                modifier = Modifier.padding(top = 24.dp),
                errorMessage = null,
                restrictions = section.restrictions,
                externalErrorMessage = errorMessage,
                onDateChange = onReturnDateChange
            )
        }
        is ReturnDateSection.ReturnOnAnotherDateButton -> {
            ReturnOnDifferentDateButton(isLoading, section, onReturnOnDifferentDateClick)
        }
    }
}

@Composable
private fun SelectableDate(
    modifier: Modifier = Modifier,
    title: String,
    date: LocalDate,
    errorMessage: String?,
    restrictions: TravelDateRestrictions,
    externalErrorMessage: String? = null,
    onDateChange: (LocalDate) -> Unit,
) {
    // Each SelectableDate keeps its own visibility flag, so the departure and return pickers open
    // and close independently.
    var isDatePickerVisible by remember { mutableStateOf(false) }

    // Worked out on every recomposition from the currently shown date, so the excluded-date
    // message follows the date without any stored state.
    val excludedDateValidation = restrictions.getErrorMessageIfDateIsAnExcludedDate(date)

    // The picker is shown only while this flag is true. Dismissing clears it; choosing a date only
    // calls onDateChange and leaves the flag as it is.
    if (isDatePickerVisible) {
        NesDatePicker(
            onDateChange = onDateChange,
            onDismiss = { isDatePickerVisible = false },
            initialDate = date,
            minDate = restrictions.minDate,
            maxDate = restrictions.maxDate
        )
    }
    NesText(
        text = title,
        style = NesTokens.typography.bodyDefaultStrong,
        color = NesTokens.colors.contentTextDefault,
        modifier = modifier.padding(bottom = 8.dp)
    )
    NesDatePickerInput(
        date = date,
        isReadOnly = true,
        placeholder = "dd-mm-jjjj",
        datePattern = "ddMMuuuu",
        isError = errorMessage != null || excludedDateValidation != null || externalErrorMessage != null,
        onClick = { isDatePickerVisible = true },
    )
    (errorMessage ?: externalErrorMessage ?: excludedDateValidation)?.let {
        NesErrorMessage(it)
    }
}

/**
 * The previews below build the section from the current date, so the dates they show move forward
 * day by day.
 */
@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithReturnDatePreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = ConfigureOrderTravelDate.departureDate(
                value = LocalDate.now(),
                restrictions = TravelDateRestrictions(Tomorrow),
                returnDateSection = ReturnDateSection.Date(
                    title = "with.return.date.section",
                    value = LocalDate.now().plusDays(1),
                    restrictions = TravelDateRestrictions(Tomorrow)
                ),
            ),
            isDepartureDateFixed = false,
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithErrorPreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = ConfigureOrderTravelDate.departureDate(
                value = LocalDate.now().plusDays(10),
                restrictions = TravelDateRestrictions(Tomorrow),
                errorMessage = "validation.date.disrupted",
                returnDateSection = ReturnDateSection.Date(
                    title = "with.return.date.section",
                    value = LocalDate.now().plusDays(15),
                    restrictions = TravelDateRestrictions(Tomorrow),
                    errorMessage = "validation.return.event.ticket.day.before.departure.day"
                ),
            ),
            isDepartureDateFixed = false,
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithoutReturnDatePreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = ConfigureOrderTravelDate.departureDate(
                value = LocalDate.now(),
                restrictions = TravelDateRestrictions(Tomorrow),
                returnDateSection = ReturnDateSection.ReturnOnAnotherDateButton(
                    text = "return.on.different.date",
                    nesIconId = R.drawable.ic_chevron_right
                ),
            ),
            isDepartureDateFixed = false,
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithLoadingPreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = ConfigureOrderTravelDate.departureDate(
                value = LocalDate.now(),
                restrictions = TravelDateRestrictions(Tomorrow),
                returnDateSection = ReturnDateSection.ReturnOnAnotherDateButton(
                    text = "return.on.different.date",
                    nesIconId = R.drawable.ic_chevron_right
                ),
            ),
            isDepartureDateFixed = false,
            isLoading = true
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithReturnOnDifferentDatePreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = ConfigureOrderTravelDate.departureDate(
                value = LocalDate.now(),
                restrictions = TravelDateRestrictions(Tomorrow),
                returnDateSection = ReturnDateSection.ReturnOnAnotherDateButton(
                    text = "return.on.different.date",
                    nesIconId = R.drawable.ic_chevron_right
                ),
            ),
            isDepartureDateFixed = false,
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithHighlightBoxPreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = ConfigureOrderTravelDate.departureDate(
                value = LocalDate.now(),
                restrictions = TravelDateRestrictions(Tomorrow),
                returnDateSection = ReturnDateSection.ReturnOnAnotherDateButton(
                    text = "return.on.different.date",
                    nesIconId = R.drawable.ic_chevron_right
                ),
                highlightBox = HighlightBox(
                    icon = HighlightBoxIcon.info,
                    message = "announcement.selectYourEticketTravelMoment",
                )
            ),
            isDepartureDateFixed = false,
        )
    }
}

/**
 * The value lies before the restrictions' minimum date, so this preview also shows how an
 * out-of-range date is rendered.
 */
@PreviewDayNight
@Composable
fun ConfigureOrderFixedDepartureDateWithReturnDatePreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = ConfigureOrderTravelDate.returnDate(
                value = LocalDate.now().plusDays(5),
                restrictions = TravelDateRestrictions(
                    minDate = LocalDate.now().plusDays(10),
                    maxDate = LocalDate.now().plusDays(30),
                ),
                returnDateSection = ReturnDateSection.Date(
                    title = "with.return.date.section",
                    value = LocalDate.now().plusDays(7),
                    restrictions = TravelDateRestrictions(
                        minDate = LocalDate.now().plusDays(10),
                        maxDate = LocalDate.now().plusDays(30),
                        errorMessageIfDateIsAnExcludedDate = "The return date you selected is excluded for travel.\n\nUse the ticket searcher on tickets.example to find a suitable day."
                    ),
                    errorMessageIfReturnDateIsBeforeDepartureDate = "validation.return.event.ticket.day.before.departure.day"
                ),
            ),
            isDepartureDateFixed = true,
            isLoading = false
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderFixedDepartureDateWithReturnOnDifferentDatePreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = ConfigureOrderTravelDate.departureDate(
                value = LocalDate.now().plusDays(5),
                restrictions = TravelDateRestrictions(
                    minDate = LocalDate.now().plusDays(10),
                    maxDate = LocalDate.now().plusDays(30),
                ),
                returnDateSection = ReturnDateSection.ReturnOnAnotherDateButton(
                    text = "Teruggang voor een andere datum",
                    nesIconId = R.drawable.ic_chevron_right
                ),
            ),
            isDepartureDateFixed = true,
            isLoading = false
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderFixedDepartureDateWithoutReturnDatePreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = ConfigureOrderTravelDate.departureDate(
                value = LocalDate.now().plusDays(5),
                restrictions = TravelDateRestrictions(
                    minDate = LocalDate.now().plusDays(10),
                    maxDate = LocalDate.now().plusDays(30),
                ),
                returnDateSection = null,
            ),
            isDepartureDateFixed = true,
            isLoading = false
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderFixedDepartureDateWithLoadingPreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = ConfigureOrderTravelDate.departureDate(
                value = LocalDate.now().plusDays(5),
                restrictions = TravelDateRestrictions(
                    minDate = LocalDate.now().plusDays(10),
                    maxDate = LocalDate.now().plusDays(30),
                ),
                returnDateSection = ReturnDateSection.ReturnOnAnotherDateButton(
                    text = "Teruggang voor een andere datum",
                    nesIconId = R.drawable.ic_chevron_right
                ),
            ),
            isDepartureDateFixed = true,
            isLoading = true
        )
    }
}
