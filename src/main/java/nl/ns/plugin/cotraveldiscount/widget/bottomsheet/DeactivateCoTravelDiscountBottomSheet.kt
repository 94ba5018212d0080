/*
 * Renders a bottom sheet that asks the user to confirm stopping the co-travel discount, driven
 * only by a view model State and a bundle of callbacks. The body shows two explanatory text
 * sections and a confirmation checkbox. It can also show an inline warning when state.error is set
 * and a checkbox error when showCheckboxWarning is true. The stop and cancel buttons sit in the
 * bottom bar. The composable keeps no state of its own: every click goes to the interaction
 * callbacks, so the caller must supply a new State for the checkbox, loading or warning visuals to
 * change.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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
import nl.ns.plugin.cotraveldiscount.R

/**
 * Stateless by design: the checkbox's checked value comes only from state.isCheckboxChecked, so
 * onCheckBoxClick has to lead to an updated State or the box will not visibly toggle.
 */
@Composable
fun DeactivateCoTravelDiscountBottomSheet(
    modifier: Modifier = Modifier,
    state: DeactivateCoTravelDiscountBottomSheetViewModel.State,
    interaction: DeactivateCoTravelDiscountBottomSheetInteraction = DeactivateCoTravelDiscountBottomSheetInteraction(),
) {
    NesBottomSheet(
        modifier = modifier,
        topBar = {
            NesBottomSheetHeaderFullyOpaque(
                title = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_title),
                onCloseClicked = interaction.onCloseButtonClick,
                modifier = Modifier.padding(it),
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier.testTag(TEST_TAG_STOP_CO_TRAVEL_DISCOUNT_BOTTOM_SHEET).padding(it),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The stop button is not disabled when the checkbox is unticked, so requiring the
                // tick is not enforced in this composable; isLoading only reflects the state.
                NesButton(
                    onClick = interaction.onStopButtonClick,
                    text = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_stop_button_title),
                    isLoading = state.isButtonLoading,
                )
                NesButton(
                    onClick = interaction.onCancelButtonClick,
                    type = NesButtonType.Tertiary,
                    text = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_cancel_button_title)
                )
            }
        },
    ) {
        Column {
            Section(
                header = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_first_header),
                body = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_first_copy),
            )
            // Section spacing is 20dp between the two text sections and 24dp before the checkbox,
            // as set by these spacers.
            Spacer(modifier = Modifier.height(20.dp))
            Section(
                header = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_second_header),
                body = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_second_copy),
            )
            Spacer(modifier = Modifier.height(24.dp))
            NesCheckbox(
                text = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_checkbox),
                checked = state.isCheckboxChecked,
                onCheckedChange = interaction.onCheckBoxClick,
            )
            // The 12dp spacer sits inside the condition, so no extra gap appears when there is no
            // error.
            if (state.error != null) {
                Spacer(modifier = Modifier.height(12.dp))
                NesMessageInline(
                    type = NesMessageInlineType.Warning,
                    label = state.error.title,
                    subtext = state.error.message,
                )
            }
            // Independent of state.error: both messages can be visible at once, the checkbox error
            // placed directly under the warning with no spacer.
            if (state.showCheckboxWarning) {
                NesErrorMessage(
                    text = stringResource(R.string.co_travel_stop_discount_bottomsheet_checkbox_error)
                )
            }

            // Bottom spacing keeps the last message or checkbox 24dp clear of the footer buttons.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
@PreviewDayNight
fun DeactivateCoTravelDiscountBottomSheetPreview() {
    NesTheme {
        // Only isButtonLoading is passed, so every other field takes the State defaults.
        val state = DeactivateCoTravelDiscountBottomSheetViewModel.State(isButtonLoading = false)
        DeactivateCoTravelDiscountBottomSheet(state = state)
    }
}

@PreviewDayNight
@Composable
fun DeactivateCoTravelDiscountBottomSheetWithErrorPreview() {
    NesTheme {
        val state = DeactivateCoTravelDiscountBottomSheetViewModel.State(
            isButtonLoading = false,
            error = DeactivateCoTravelDiscountBottomSheetViewModel.State.Error("a title title", "long copy explaining the hotel check out warning"),
            isCheckboxChecked = false
        )
        DeactivateCoTravelDiscountBottomSheet(state = state)
    }
}

@PreviewDayNight
@Composable
fun DeactivateCoTravelDiscountBottomSheetWithLoadingButtonPreview() {
    NesTheme {
        // Despite the preview's name, showCheckboxWarning is also true here, so both the loading
        // button and the checkbox error are rendered.
        val state = DeactivateCoTravelDiscountBottomSheetViewModel.State(
            isButtonLoading = true,
            showCheckboxWarning = true,
        )
        DeactivateCoTravelDiscountBottomSheet(state = state)
    }
}

@PreviewDayNight
@Composable
fun DeactivateCoTravelDiscountBottomSheetWithCheckOutWarningPreview() {
    NesTheme {
        val state = DeactivateCoTravelDiscountBottomSheetViewModel.State(
            isButtonLoading = false,
            showCheckboxWarning = true,
        )
        DeactivateCoTravelDiscountBottomSheet(state = state)
    }
}

//region Composables

@Composable
private fun Section(header: String, body: String) {
    Column {
        NesText(
            text = header,
            color = NesTokens.colors.contentTextStrong,
            textStyle = NesTypography.textBoldBase,
        )
        Spacer(modifier = Modifier.height(8.dp))
        NesText(
            text = body,
            color = NesTokens.colors.contentTextStrong,
            textStyle = NesTypography.textBase,
        )
    }
}
//endregion

const val TEST_TAG_STOP_CO_TRAVEL_DISCOUNT_BOTTOM_SHEET = "test_tag_stop_co_travel_discount_footer"
