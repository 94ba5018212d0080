/*
 * Renders the travel-method choice step of the co-travel discount flow as a full-screen modal,
 * with a scrollable column inside the modal scaffold. The column shows a heading, body text, one
 * radio button per entry of the state's button map, an optional warning message and a confirm
 * button. The screen keeps no state of its own: all screen data is read from State and each user
 * action is forwarded to a callback on the interaction object. The caller must therefore supply a
 * new State to reflect a selection, loading, an error or the exit dialog.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.ui.CoTravelDiscountFullScreenModalScaffold

/**
 * Public so UI tests can locate the confirm button by this tag.
 */
const val CONFIRM_TRAVEL_METHOD_BUTTON_TEST_TAG = "CONFIRM_TRAVEL_METHOD_BUTTON"

@Composable
internal fun CoTravelDiscountTravelMethodScreen(
    modifier: Modifier = Modifier,
    state: State,
    interaction: CoTravelDiscountTravelMethodScreenInteraction = CoTravelDiscountTravelMethodScreenInteraction()
) {

    // The caller's modifier is used twice: here with a white background added, and again on the
    // inner column below.
    CoTravelDiscountFullScreenModalScaffold(
        modifier.background(NesColor.white),
        onCloseClicked = interaction.onCloseClicked,
        onBackClicked = interaction.onBackClicked
    ) {
        TravelMethodScreenContent(state, interaction, modifier)
    }
}

@Composable
private fun TravelMethodScreenContent(
    state: State,
    interaction: CoTravelDiscountTravelMethodScreenInteraction,
    modifier: Modifier
) {
    // The dialog appears only while the flag is true, and nothing here clears it. Cancelling or
    // dismissing calls onExitFlowDialogDismissed, and confirming calls onExitFlowDialogConfirmed.
    // The caller must reset showExitFlowDialog for the dialog to go away.
    if (state.showExitFlowDialog) {
        NesAlertDialog(
            onDismissRequest = interaction.onExitFlowDialogDismissed,
            confirmButton = { CloseScreenButton(interaction) },
            dismissButton = { CloseAlertCancelButton(interaction) },
            title = stringResource(R.string.co_travel_discount_close_alert_title),
            text = stringResource(R.string.co_travel_discount_close_alert_message)
        )
    }
    // Scrolling is applied before padding, so the padding scrolls along with the content rather
    // than staying fixed at the edges.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TravelSelectionSection(
            buttons = state.buttons,
            isConfirmButtonLoading = state.isConfirmButtonLoading,
            message = state.errorMessage,
            onRadioButtonSelected = interaction.onRadioButtonSelected,
            onConfirmClicked = interaction.onConfirmClicked,
            onGoToMyNsClicked = interaction.onGoToMyNsClicked
        )
    }
}

@Composable
private fun CloseScreenButton(interaction: CoTravelDiscountTravelMethodScreenInteraction) {
    NesButton(
        stringResource(R.string.co_travel_discount_close_screen),
        onClick = interaction.onExitFlowDialogConfirmed
    )
}

@Composable
private fun CloseAlertCancelButton(interaction: CoTravelDiscountTravelMethodScreenInteraction) {
    NesButton(
        stringResource(R.string.co_travel_discount_close_alert_cancel),
        onClick = interaction.onExitFlowDialogDismissed
    )
}

@Composable
private fun TravelSelectionSection(
    modifier: Modifier = Modifier,
    buttons: Map<RadioButtonType, Boolean>,
    isConfirmButtonLoading: Boolean,
    message: State.ErrorMessage? = null,
    onRadioButtonSelected: (radioButtonType: RadioButtonType) -> Unit,
    onConfirmClicked: () -> Unit,
    onGoToMyNsClicked: () -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        NesHeadingFullyOpaque(
            text = stringResource(R.string.co_travel_discount_travel_selection_section_header),
            modifier = Modifier.padding(vertical = 4.dp),
            style = NesTypography.headingBold3xl
        )
        NesText(
            text = stringResource(R.string.co_travel_discount_travel_selection_section_body),
            modifier = Modifier.padding(vertical = 4.dp),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase
        )
        // Buttons appear in the map's iteration order, and each is tagged with its type's
        // TEST_TAG. The map value alone decides which one looks selected. For example, {A to true,
        // B to false} shows A selected. Tapping B only calls onRadioButtonSelected(B), so B
        // appears selected only after the caller supplies a new map.
        buttons.forEach { (type, isSelected) ->
            RadioButton(
                Modifier.testTag(type.TEST_TAG),
                type = type,
                selected = isSelected
            ) { onRadioButtonSelected(type) }
        }
        // With a null errorMessage no warning is shown at all. The title and body are localizable
        // content resolved at composition time.
        message?.let {
            NesMessageInline(
                type = NesMessageInlineType.Warning,
                label = it.title.resolve(),
                subtext = it.body.resolve(),
                // The MyNS action text is only shown when the error asks for it
                buttonLabel = it.takeIf { error -> error.showMyNsButton }
                    ?.let { stringResource(R.string.co_travel_use_discount_error_button_myns) },
                onButtonClick = onGoToMyNsClicked
            )
        }
        // The button's look and click behaviour while loading come from isConfirmButtonLoading.
        // The click is forwarded unchanged to onConfirmClicked.
        NesButton(
            stringResource(R.string.co_travel_discount_travel_selection_confirm_button_text),
            modifier = Modifier.testTag(CONFIRM_TRAVEL_METHOD_BUTTON_TEST_TAG),
            onClick = { onConfirmClicked() },
            isLoading = isConfirmButtonLoading
        )
    }
}
