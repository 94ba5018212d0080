/*
 * Renders a bottom sheet that asks the user to confirm a class change for a card. It reads
 * everything it shows from a State value and reports taps through a
 * ClassChangeConfirmationInteraction. The main composable fills a NesBottomSheet with three parts:
 * a top bar chosen by whether the screen has information text, a row with dismiss and confirm
 * buttons, and content made of the card overview, an optional options list and a date picker. A
 * local snackbar host shows a toast when the execute result carries one, then calls
 * onMessageToastShown. The preview functions at the end build variants by copying previewState.
 */
package nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.time.LocalDate
import java.time.format.DateTimeFormatter


import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.sheet.NesBottomSheetHeaderFullyOpaque
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.classchange.domain.model.CardInfo
import nl.ns.lib.classchange.domain.model.CardType
import nl.ns.lib.classchange.domain.model.ExecuteClassChangeResultScreen
import nl.ns.lib.classchange.domain.model.TEST_CARD_INFO_CONSUMER
import nl.ns.lib.classchange.domain.model.TEST_CONFIRMATION_SCREEN_CONSUMER
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.dialog.NesDatePicker
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The Box exists so the SnackbarHost can be aligned to the bottom over the sheet; without it the
 * snackbar would have no parent to align against.
 */
@Composable
fun ClassChangeConfirmationBottomSheet(
    state: State,
    interaction: ClassChangeConfirmationInteraction = ClassChangeConfirmationInteraction()
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        NesBottomSheet(
            topBar = { paddingValues ->
                if (state.confirmationScreen.information.isNullOrBlank()) {
                    ConfirmationTitleRow(state, interaction)
                } else {
                    ConfirmationHeader(state, interaction, paddingValues)
                }
            },
            bottomBar = { ConfirmationButtons(state, interaction) },
            content = { ConfirmationContent(state, interaction) }
        )

        // remember keeps one host across recompositions, so a snackbar that is already showing is
        // not dropped when the state changes.
        val snackbarHostState = remember { SnackbarHostState() }

        // The safe call means a null result, or a result whose screen is not a toast, shows no
        // snackbar at all.
        val toast = state.executeClassChangeResult?.screen
        if (
            toast is ExecuteClassChangeResultScreen.ExecuteClassChangeToast
        ) {
            val message = toast.message.text.resolve()
            // When the toast message has no button, actionLabel is null and the snackbar shows no
            // action.
            val actionLabel = toast.message.button?.title?.resolve()

            // This effect is keyed on the toast, so recompositions while the result still holds
            // the same toast do not launch it again. onMessageToastShown is expected to clear that
            // result once the snackbar is done.
            LaunchedEffect(toast) {
                // showSnackbar suspends until the snackbar is dismissed or its short duration
                // ends, so onMessageToastShown runs only after that. If the toast changes or the
                // sheet leaves composition first, the effect is cancelled and the callback is
                // never reached.
                snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = actionLabel,
                    duration = SnackbarDuration.Short
                )
                interaction.onMessageToastShown()
            }
        }

        // The host is declared after the sheet inside the Box, so it draws on top of the sheet.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

@Composable
private fun ConfirmationHeader(
    state: State,
    interaction: ClassChangeConfirmationInteraction,
    paddingValues: PaddingValues
) {
    // Only this header takes the paddingValues from the sheet's topBar lambda; the title row sets
    // its own padding instead.
    NesBottomSheetHeaderFullyOpaque(
        title = state.confirmationScreen.title,
        modifier = Modifier.padding(paddingValues),
        subtitle = state.confirmationScreen.information,
        onCloseClicked = { interaction.onCloseClicked() }
    )
}

@Composable
private fun ConfirmationButtons(
    state: State,
    interaction: ClassChangeConfirmationInteraction
) {
    // Both buttons use weight(1f), so they split the row equally around the spacing_2 gap.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = NesTheme.dimens.spacing_3)
    ) {
        NesButton(
            text = state.confirmationScreen.dismissButton.title.resolve(),
            onClick = { interaction.onCloseClicked() },
            enabled = true,
            type = NesButtonType.tertiary,
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(NesTheme.dimens.spacing_2))
        // Both buttons are always enabled. The loading flag only changes how the confirm button
        // looks, through isLoading.
        NesButton(
            text = state.confirmationScreen.confirmButton.title.resolve(),
            onClick = { interaction.onConfirmClicked() },
            enabled = true,
            type = NesButtonType.primary,
            isLoading = state.isLoading,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun ConfirmationContent(
    state: State,
    interaction: ClassChangeConfirmationInteraction
) {
    // These parts stack in this order: the card overview, then the options, then the date picker,
    // which only appears when its flag is set.
    CurrentCardOverview(cardInfo = state.confirmationScreen.cardInfo)
    OptionsList(state, interaction)
    ClassChangeDatePicker(state, interaction)
}

@Composable
private fun ClassChangeDatePicker(
    state: State,
    interaction: ClassChangeConfirmationInteraction
) {
    // The picker needs both the shown flag and a selected option; if the flag is true but no
    // option is selected, nothing is drawn.
    if (state.isDatePickerShown) {
        val selectedOption = state.selectedOption
        if (selectedOption != null) {
            val rules = selectedOption.rules
            // The start date is the selected date if there is one, else rules.fromDate when rules
            // exist, else today. Without rules the range runs from today to today plus 90 days, so
            // if today is day D the last pickable day is D+90. The date callback passes
            // state.selectedOption as it was when this picker was composed.
            NesDatePicker(
                date = (state.selectedDate?.date ?: if (rules != null) rules.fromDate else LocalDate.now())!!,
                minDate = rules?.fromDate ?: LocalDate.now(),
                maxDate = rules?.toDate ?: LocalDate.now().plusDays(90),
                onDateSelected = { interaction.onDateChanged(state.selectedOption, it) },
                onDismissRequest = { interaction.onDatePickerDismissed() }
            )
        }
    }
}

/**
 * Draws the card between two dividers: name and alias on the left, an optional type icon on the
 * right, then a spacing_3 gap below.
 */
@Composable
internal fun CurrentCardOverview(
    cardInfo: CardInfo,
) {
    NesDivider(NesDividerType.Default)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        NesListItem(
            label = cardInfo.cardName,
            subtitle = cardInfo.alias,
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(
                vertical = NesTheme.dimens.spacing_3,
                horizontal = 0.dp
            )
        )
        // Only the consumer and business chip-card types get an icon. OV_PAS_CONSUMER and UNKNOWN
        // map to null, which leaves the icon out and lets the list item take the full width.
        val cardIcon = when (cardInfo.cardType) {
            CardType.OV_PAS_CONSUMER -> null
            CardType.OVCP_CONSUMER -> painterResource(id = nl.ns.component.widgets.R.drawable.ic_consumer_card)
            CardType.OVCP_BUSINESS -> painterResource(id = nl.ns.component.widgets.R.drawable.ic_business_card)
            CardType.UNKNOWN -> null
        }
        cardIcon?.let {
            // A null contentDescription makes the icon decorative for accessibility, because the
            // card name is already shown as text.
            Image(
                painter = it,
                contentDescription = null
            )
        }
    }
    NesDivider(NesDividerType.Default)
    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_3))
}

@Composable
private fun OptionsList(
    state: State,
    interaction: ClassChangeConfirmationInteraction
) {
    // When options is null, this whole section is skipped, including its spacers and the
    // conditions link.
    state.confirmationScreen.options?.let { optionsUiModel ->
        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_4))
        NesText(
            text = optionsUiModel.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = NesTheme.dimens.spacing_3),
            style = NesTypography.textBoldBase,
            color = NesTheme.colors.textHeading
        )
        NesText(
            text = optionsUiModel.disclaimer,
            style = NesTypography.textSm,
            color = NesTheme.colors.textSubtle,
            modifier = Modifier.fillMaxWidth()
        )
        // When availableOptions is null, the title, disclaimer and conditions link still appear,
        // but no selectable rows are drawn.
        optionsUiModel.availableOptions?.forEach { availableOption ->
            Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_3))
            // A row is checked when it equals selectedOption. Tapping a row only reports the
            // option; the check mark moves when the caller's state changes.
            NesSelectable(
                checked = state.selectedOption == availableOption,
                onClick = { interaction.onSelectedOption(availableOption) }
            ) {
                NesListItem(
                    label = availableOption.title,
                    subtitle = if (availableOption == state.selectedDate?.option) {
                        state.selectedDate?.date?.format(
                            DateTimeFormatter.ofPattern("dd-MM-yyyy")
                        ) ?: availableOption.subtitle
                    } else {
                        availableOption.subtitle
                    },
                    contentPadding = PaddingValues(NesTheme.dimens.spacing_4),
                    startIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_calendar
                )
            }
        }
        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_4))
        // The whole conditions button model is passed to the callback, not just its title.
        NesLinkButton(
            text = optionsUiModel.conditionsButton.title.resolve(),
            onClick = { interaction.onConditionsButtonClicked(optionsUiModel.conditionsButton) }
        )
        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_6))
    }
}

@Composable
private fun ConfirmationTitleRow(
    state: State,
    interaction: ClassChangeConfirmationInteraction
) {
    // SpaceBetween keeps the heading at the start and pushes the close button to the end, inside
    // spacing_4 side padding.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(
                start = NesTheme.dimens.spacing_4,
                end = NesTheme.dimens.spacing_4,
                bottom = NesTheme.dimens.spacing_3
            )
            .fillMaxWidth()
    ) {
        NesHeadingFullyOpaque(
            text = state.confirmationScreen.title,
            style = NesTypography.headingBoldLg
        )
        // visible is fixed at true, so only the enter fade plays, when the row first appears.
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CloseIconButton(interaction)
        }
    }
}

/**
 * As an extension on AnimatedVisibilityScope, this can only be called inside an AnimatedVisibility
 * content block.
 */
@Composable
private fun AnimatedVisibilityScope.CloseIconButton(
    interaction: ClassChangeConfirmationInteraction
) {
    NesIconButton(
        nl.ns.nessie.icons.R.drawable.ic_nes_32x32_close,
        onClick = { interaction.onCloseClicked() },
        contentDescription = stringResource(id = nl.ns.nessie.components.R.string.nes_bottomsheet_close_accessibility),
        type = NesButtonType.tertiary
    )
}

/**
 * The base preview state has no selection, no date, no result and not loading; each preview copies
 * it and changes only what it shows.
 */
private val previewState = State(
    isLoading = false,
    confirmationScreen = TEST_CONFIRMATION_SCREEN_CONSUMER,
    selectedOption = null,
    selectedDate = null,
    executeClassChangeResult = null,
)

/**
 * Shows the date picker open for the first test option, with no selected date, so the picker
 * starts from the rules' fromDate or today.
 */
@PreviewDayNight
@Composable
fun ClassChangeDatePickerDialog() {
    NesTheme {
        ClassChangeConfirmationBottomSheet(
            state = previewState.copy(
                confirmationScreen = previewState.confirmationScreen.copy(
                    cardInfo = TEST_CARD_INFO_CONSUMER,
                    options = TEST_CONFIRMATION_SCREEN_CONSUMER.options!!
                ),
                selectedOption = TEST_CONFIRMATION_SCREEN_CONSUMER.options!!.availableOptions?.get(
                    0
                ),
                isDatePickerShown = true
            )
        )
    }
}

/**
 * Keeps the options section but removes its rows, to show the header, disclaimer and link on their
 * own.
 */
@PreviewDayNight
@Composable
fun ClassChangeNoOptionsBottomSheet() {
    NesTheme {
        ClassChangeConfirmationBottomSheet(
            state = previewState.copy(
                confirmationScreen = previewState.confirmationScreen.copy(
                    cardInfo = TEST_CARD_INFO_CONSUMER,
                    options = TEST_CONFIRMATION_SCREEN_CONSUMER.options!!.copy(
                        availableOptions = null
                    )
                )
            )
        )
    }
}

/**
 * UNKNOWN card type with no option rows, so the overview shows no card icon.
 */
@PreviewDayNight
@Composable
fun ClassChangeUnknownCardType() {
    NesTheme {
        ClassChangeConfirmationBottomSheet(
            state = previewState.copy(
                confirmationScreen = previewState.confirmationScreen.copy(
                    cardInfo = TEST_CARD_INFO_CONSUMER.copy(
                        cardType = CardType.UNKNOWN
                    ),
                    options = TEST_CONFIRMATION_SCREEN_CONSUMER.options!!.copy(
                        availableOptions = null
                    )
                )
            )
        )
    }
}

/**
 * Sets the information to a string resource, so the top bar uses the full header with that text as
 * subtitle.
 */
@Preview(showBackground = true)
@Composable
fun ClassChangeOVPasConsumerCardType() {
    NesTheme {
        ClassChangeConfirmationBottomSheet(
            state = previewState.copy(
                confirmationScreen = previewState.confirmationScreen.copy(
                    cardInfo = TEST_CARD_INFO_CONSUMER.copy(
                        cardType = CardType.OV_PAS_CONSUMER
                    ),
                    information = stringResource(id = nl.ns.component.widgets.R.string.n_z_class_change_bottom_sheet_description),
                ),
                isLoading = false
            )
        )
    }
}

/**
 * Confirm button in its loading state; the first option has today's date set, so that row shows
 * the date instead of its subtitle.
 */
@PreviewDayNight
@Composable
fun ConfirmationBottomSheet() {
    NesTheme {
        ClassChangeConfirmationBottomSheet(
            state = previewState.copy(
                isLoading = true,
                selectedOption = TEST_CONFIRMATION_SCREEN_CONSUMER.options!!.availableOptions?.get(
                    0
                ),
                selectedDate = SelectedOptionDate(
                    date = LocalDate.now(),
                    option = TEST_CONFIRMATION_SCREEN_CONSUMER.options!!.availableOptions!![0]
                )
            )
        )
    }
}

/**
 * Same as the loading preview, but with null information, so the compact title row with the close
 * icon is used instead of the header.
 */
@PreviewDayNight
@Composable
fun ConfirmationNullInformationBottomSheet() {
    NesTheme {
        ClassChangeConfirmationBottomSheet(
            state = previewState.copy(
                isLoading = true,
                selectedOption = TEST_CONFIRMATION_SCREEN_CONSUMER.options!!.availableOptions?.get(
                    0
                ),
                selectedDate = SelectedOptionDate(
                    date = LocalDate.now(),
                    option = TEST_CONFIRMATION_SCREEN_CONSUMER.options!!.availableOptions!![0]
                ),
                confirmationScreen = previewState.confirmationScreen.copy(
                    information = null
                )
            )
        )
    }
}
