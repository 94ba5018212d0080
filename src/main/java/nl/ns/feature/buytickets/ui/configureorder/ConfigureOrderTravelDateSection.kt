/*
 * Renders the travel-date part of the order configuration screen: a departure date shown either as
 * plain text or as an editable date input, an optional return part, and a highlight box below
 * them. ConfigureOrderTravelDateSection picks the departure variant from isDepartureDateFixed and
 * passes the return part to ReturnSection, which shows either a second date input or a link
 * button, or loading skeletons in place of the button. SelectableDate holds the only local state,
 * whether its picker dialog is open. It reports chosen dates upward through callbacks without
 * storing them, so the shown date changes only when the caller passes a new travelDate.
 */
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
import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelDate
import nl.ns.lib.buytickets.domain.model.configureorder.ReturnDateSection
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_RETURN_DATE
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_RETURN_ON_DIFFERENT_DATE_BUTTON
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_TRAVEL_DATE_ONE_WAY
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
 * The scroll effect is keyed on scrollEvent, so it reruns only when the event changes by equality.
 * Passing an event equal to the previous one does not scroll again, which is why callers clear it
 * through onScrollCompleted.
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
    // Remembered so that the requester attached to the Column stays the same one that the effect
    // calls across recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Scroll this section into view whenever a date scroll event arrives
    LaunchedEffect(scrollEvent) {
        // The effect also restarts when scrollEvent changes back to null, and in that case it does
        // nothing.
        if (scrollEvent != null) {
            // bringIntoView suspends until the scroll request is handled, so onScrollCompleted
            // runs only after the scroll. If the key changes or the section leaves composition
            // mid-scroll, the coroutine is cancelled and completion is never reported.
            bringIntoViewRequester.bringIntoView()
            onScrollCompleted()
        }
    }

    // The requester sits on the whole Column, so the requested bounds cover the departure date,
    // the return part and the highlight box together.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The fixed variant shows only title and value; travelDate.errorMessage and restrictions
        // are not displayed in this branch.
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
        // A null returnDateSection means a one-way trip, so no return UI is drawn. The
        // before-departure message is forwarded for ReturnSection to show under the return input.
        travelDate.returnDateSection?.let { returnDateSection ->
            ReturnSection(
                returnDateSection,
                isLoading,
                travelDate.errorMessageIfReturnDateIsBeforeDepartureDate,
                onReturnOnDifferentDateClick,
                onReturnDateChange
            )
        }
        AnimatedHighlightBox(box = travelDate.highlightBox, modifier = Modifier.padding(top = 8.dp))
    }
}

@Composable
private fun FixedDepartureDate(
    title: String,
    date: LocalDate
) {
    // Scoping to NesTokens lets typography and colors resolve without a prefix; the value uses the
    // stronger text color than the title.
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
    // While loading, two skeleton bars stand in for the button, a one-third-width heading
    // placeholder and a full-width one. isLoading has no effect on the Date variant of
    // ReturnSection.
    if (isLoading) {
        NesSkeleton(
            shape = NesSkeletonShape.Heading,
            modifier = Modifier
                .fillMaxWidth(0.33f)
                .padding(top = 16.dp, bottom = 8.dp)
        )
        NesSkeleton(shape = NesSkeletonShape.Heading, modifier = Modifier.fillMaxWidth())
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
    // The Date variant gets a 24dp top gap before its title, while the button variant uses its own
    // 8dp top padding.
    when (section) {
        is ReturnDateSection.Date -> {
            // errorMessage is null here, so the before-departure message, passed as
            // externalErrorMessage, takes priority over an excluded-date message for the return
            // input.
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
    // Each SelectableDate keeps its own remembered flag, so the departure and return inputs open
    // their pickers independently. The icon click opens the picker and the dismiss request closes
    // it.
    var isDatePickerVisible by remember { mutableStateOf(false) }

    // Recomputed on every recomposition from the date the caller passes in, so the excluded-date
    // error always matches the currently shown value.
    val excludedDateValidation = restrictions.getErrorMessageIfDateIsAnExcludedDate(date)

    if (isDatePickerVisible) {
        // Only min and max bounds are given to the picker. An excluded date inside that range can
        // still be chosen, and it is then flagged through excludedDateValidation.
        NesDatePicker(
            onDateSelected = onDateChange,
            onDismissRequest = { isDatePickerVisible = false },
            date = date,
            minDate = restrictions.minDate,
            maxDate = restrictions.maxDate
        )
    }
    // The caller's modifier is applied to the title only, so extra padding such as the return
    // section's 24dp lands above the title.
    NesText(
        text = title,
        style = NesTokens.typography.bodyDefaultStrong,
        color = NesTokens.colors.contentTextDefault,
        modifier = modifier.padding(bottom = 8.dp)
    )
    // The input is marked as an error when any of the three messages is non-null, even though only
    // one of them is displayed below it.
    NesDatePickerInput(
        date = date,
        hasStaticIcon = true,
        placeholder = "dd-mm-jjjj",
        pattern = "ddMMuuuu",
        isError = errorMessage != null || excludedDateValidation != null || externalErrorMessage != null,
        onIconClick = { isDatePickerVisible = true },
    )
    (errorMessage ?: externalErrorMessage ?: excludedDateValidation)?.let {
        // Exactly one message is shown, in order: own errorMessage, then externalErrorMessage,
        // then the excluded-date message. For example, an excluded return date before the
        // departure shows only the before-departure message.
        NesErrorMessage(it)
    }
}

/**
 * The previews below build the section from the travel date fixtures, so the dates they show are
 * fixed.
 */
@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithReturnDatePreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = TEST_RETURN_DATE,
            isDepartureDateFixed = false,
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithErrorPreview() {
    // Sets errorMessage to a key string, so the error is shown under the editable departure input.
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = TEST_RETURN_DATE.copy(errorMessage = "validation.date.disrupted"),
            isDepartureDateFixed = false,
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithoutReturnDatePreview() {
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = TEST_TRAVEL_DATE_ONE_WAY,
            isDepartureDateFixed = false,
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithLoadingPreview() {
    // With isLoading and the button fixture, the return link button is replaced by the two
    // skeleton bars.
    NesTheme {
        ConfigureOrderTravelDateSection(
            travelDate = TEST_RETURN_ON_DIFFERENT_DATE_BUTTON,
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
            travelDate = TEST_RETURN_ON_DIFFERENT_DATE_BUTTON,
            isDepartureDateFixed = false,
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderSelectableDepartureDateWithHighlightBoxPreview() {
    NesTheme {
        // Adds an info highlight box to the button fixture so the box shows below the return link.
        ConfigureOrderTravelDateSection(
            travelDate = TEST_RETURN_ON_DIFFERENT_DATE_BUTTON.copy(
                highlightBox = HighlightBox(
                    nesIconId = null,
                    text = "announcement.selectYourEticketTravelMoment",
                    highlightedText = "announcement",
                    nesHighlightBoxType = "info",
                ),
            ),
            isDepartureDateFixed = false,
        )
    }
}

/**
 * The fixed departure date with a selectable return date below it.
 */
@PreviewDayNight
@Composable
fun ConfigureOrderFixedDepartureDateWithReturnDatePreview() {
    NesTheme {
        // Fixed departure shown as text with the return date input below it.
        ConfigureOrderTravelDateSection(
            travelDate = TEST_RETURN_DATE,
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
            travelDate = TEST_RETURN_ON_DIFFERENT_DATE_BUTTON,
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
            travelDate = TEST_TRAVEL_DATE_ONE_WAY,
            isDepartureDateFixed = true,
            isLoading = false
        )
    }
}

@PreviewDayNight
@Composable
fun ConfigureOrderFixedDepartureDateWithLoadingPreview() {
    NesTheme {
        // The fixed departure text still shows while the return button area is replaced by
        // skeletons.
        ConfigureOrderTravelDateSection(
            travelDate = TEST_RETURN_ON_DIFFERENT_DATE_BUTTON,
            isDepartureDateFixed = true,
            isLoading = true
        )
    }
}
