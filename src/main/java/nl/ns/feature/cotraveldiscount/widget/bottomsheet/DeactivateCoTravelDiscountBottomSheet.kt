/*
 * Renders a bottom sheet that asks the user to confirm stopping a co-travel discount. It is drawn
 * entirely from a ViewModel State, and all user actions go out through an interaction object. The
 * public composable fills three slots of NesBottomSheet: header and footer take the padding values
 * the sheet passes in, while the content reads the checkbox, error and warning flags from state.
 * Nothing is remembered here, so the checkbox mark and the stop button's spinner change only when
 * the caller recomposes with a new State after a callback. Preview functions show the default,
 * warning, error and loading variants.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.sheet.NesBottomSheetHeaderFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.checkbox.NesCheckbox
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The tag is placed on the footer column, so UI tests find the stop and cancel buttons through it.
 */
const val TEST_TAG_STOP_CO_TRAVEL_DISCOUNT_BOTTOM_SHEET = "test_tag_stop_co_travel_discount_footer"

/**
 * The interaction parameter has a default instance, which lets the previews below call this with
 * only a state.
 */
@Composable
fun DeactivateCoTravelDiscountBottomSheet(
    modifier: Modifier = Modifier,
    state: DeactivateCoTravelDiscountBottomSheetViewModel.State,
    interaction: DeactivateCoTravelDiscountBottomSheetInteraction = DeactivateCoTravelDiscountBottomSheetInteraction()
) {
    NesBottomSheet(
        modifier = modifier,
        header = { NesBottomSheetHeader(it, interaction) },
        footer = { NesBottomSheetFooter(it, state, interaction) },
        content = { NesBottomSheetContent(state, interaction) }
    )
}

@PreviewDayNight
@Composable
fun DeactivateCoTravelDiscountBottomSheetPreview() {
    NesTheme {
        DeactivateCoTravelDiscountBottomSheet(
            state = DeactivateCoTravelDiscountBottomSheetViewModel.State()
        )
    }
}

/**
 * With showCheckboxWarning set, the content draws the checkbox error text under the checkbox.
 */
@PreviewDayNight
@Composable
fun DeactivateCoTravelDiscountBottomSheetWithCheckOutWarningPreview() {
    NesTheme {
        DeactivateCoTravelDiscountBottomSheet(
            state = DeactivateCoTravelDiscountBottomSheetViewModel.State(showCheckboxWarning = true)
        )
    }
}

/**
 * A non-null error makes the content draw a warning-type inline message with this title and
 * message.
 */
@PreviewDayNight
@Composable
fun DeactivateCoTravelDiscountBottomSheetWithErrorPreview() {
    NesTheme {
        DeactivateCoTravelDiscountBottomSheet(
            state = DeactivateCoTravelDiscountBottomSheetViewModel.State(
                error = DeactivateCoTravelDiscountBottomSheetViewModel.State.Error(
                    title = "Error title",
                    message = "Error message"
                )
            )
        )
    }
}

@PreviewDayNight
@Composable
fun DeactivateCoTravelDiscountBottomSheetWithLoadingButtonPreview() {
    NesTheme {
        DeactivateCoTravelDiscountBottomSheet(
            state = DeactivateCoTravelDiscountBottomSheetViewModel.State(isButtonLoading = true)
        )
    }
}

@Composable
private fun NesBottomSheetHeader(
    paddingValues: PaddingValues,
    interaction: DeactivateCoTravelDiscountBottomSheetInteraction
) {
    NesBottomSheetHeaderFullyOpaque(
        title = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_title),
        modifier = Modifier.padding(paddingValues),
        onCloseButtonClicked = interaction.onCloseButtonClick
    )
}

@Composable
private fun NesBottomSheetFooter(
    paddingValues: PaddingValues,
    state: DeactivateCoTravelDiscountBottomSheetViewModel.State,
    interaction: DeactivateCoTravelDiscountBottomSheetInteraction
) {
    // testTag comes before padding in the chain, so the tagged node's bounds include the padded
    // area.
    Column(
        modifier = Modifier.testTag(TEST_TAG_STOP_CO_TRAVEL_DISCOUNT_BOTTOM_SHEET).padding(paddingValues),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Nothing here disables this button when the checkbox is unchecked. The only feedback for
        // that case in this file is the showCheckboxWarning message.
        NesButton(
            text = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_stop_button_title),
            isLoading = state.isButtonLoading,
            onClick = interaction.onStopButtonClick
        )
        NesButton(
            text = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_cancel_button_title),
            type = NesButtonType.tertiary,
            onClick = interaction.onCancelButtonClick
        )
    }
}

@Composable
private fun NesBottomSheetContent(
    state: DeactivateCoTravelDiscountBottomSheetViewModel.State,
    interaction: DeactivateCoTravelDiscountBottomSheetInteraction
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Section(
            title = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_first_header),
            body = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_first_copy)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Section(
            title = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_second_header),
            body = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_second_copy)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The checkbox is controlled. It shows state.isCheckboxChecked, so a tap changes the mark
        // only once the caller supplies a new State.
        NesCheckbox(
            label = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_checkbox),
            checked = state.isCheckboxChecked,
            onCheckedChange = interaction.onCheckBoxClick
        )
        // Inside run, title and message resolve to the Error's fields. When error is null, neither
        // the spacer nor the message is drawn.
        state.error?.run {
            Spacer(modifier = Modifier.height(12.dp))
            NesMessageInline(
                type = NesMessageInlineType.warning,
                title = title,
                message = message
            )
        }
        // The warning and the inline error can appear together. The warning then follows the error
        // directly, with no spacer of its own.
        if (state.showCheckboxWarning) {
            NesErrorMessage(
                text = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_checkbox_error)
            )
        }
        // Keeps a 24 dp gap below whichever item is last: the checkbox, the error or the warning.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun Section(title: String, body: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesText(
            text = title,
            style = NesTypography.textBoldBase,
            textColor = NesTokens.colors.contentTextStrong
        )
        Spacer(modifier = Modifier.height(8.dp))
        NesText(
            text = body,
            style = NesTypography.textBase,
            textColor = NesTokens.colors.contentTextStrong
        )
    }
}
