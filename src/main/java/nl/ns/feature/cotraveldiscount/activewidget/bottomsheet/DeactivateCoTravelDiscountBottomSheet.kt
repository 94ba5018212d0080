/*
 * Renders a confirmation bottom sheet with a close header, two explanatory text sections, a
 * checkbox, an optional warning message, an optional checkbox error, and stop and cancel buttons
 * in the footer. The composable is stateless: everything it shows comes from the passed State, and
 * every tap goes out through callbacks on the interaction object. Because nothing is remembered
 * locally, a checkbox tap only changes the tick after the caller updates state.isCheckboxChecked
 * and recomposes. Four day/night previews render the sheet with different State values.
 */
package nl.ns.feature.cotraveldiscount.activewidget.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The caller owns both State and the interaction callbacks, so any check that the box is ticked
 * must happen outside this function and come back as state.showCheckboxWarning.
 */
@Composable
internal fun DeactivateCoTravelDiscountBottomSheet(
    modifier: Modifier = Modifier,
    state: State,
    interaction: DeactivateCoTravelDiscountBottomSheetInteraction = DeactivateCoTravelDiscountBottomSheetInteraction(),
) {
    // The header and footer lambdas get padding values from NesBottomSheet as `it` and apply them,
    // so their content sits inside the sheet's insets.
    NesBottomSheet(
        modifier = modifier,
        header = {
            NesBottomSheetHeaderFullyOpaque(
                modifier = Modifier.padding(it),
                title = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_title),
                onCloseButtonClick = interaction.onCloseButtonClick,
            )
        },
        footer = {
            Column(
                modifier = Modifier.padding(it),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The stop button has no enabled flag tied to the checkbox. It only reflects
                // state.isButtonLoading and forwards taps to onStopButtonClick.
                NesButton(
                    text = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_stop_button_title),
                    loading = state.isButtonLoading,
                    onClick = interaction.onStopButtonClick,
                )
                NesButton(
                    text = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_cancel_button_title),
                    buttonType = NesButtonType.Tertiary,
                    onClick = interaction.onCancelButtonClick,
                )
            }
        },
    ) {
        // The vertical rhythm of the body is 20dp between the two sections, 24dp before the
        // checkbox, and 24dp at the bottom before the footer.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Section(
                title = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_first_header),
                copy = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_first_copy),
            )
            Spacer(modifier = Modifier.height(20.dp))
            Section(
                title = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_second_header),
                copy = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_second_copy),
            )
            Spacer(modifier = Modifier.height(24.dp))
            NesCheckbox(
                text = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_checkbox),
                checked = state.isCheckboxChecked,
                onCheckedChange = interaction.onCheckBoxClick,
            )
            // The 12dp spacer sits inside the let block, so the gap only appears when an error is
            // present. With a null error the checkbox is followed directly by the next element.
            state.error?.let { error ->
                Spacer(modifier = Modifier.height(12.dp))
                NesMessageInline(
                    type = NesMessageInlineType.Warning,
                    header = error.title,
                    copy = error.message,
                )
            }
            // This flag is independent of the error. When both are set, the warning message
            // appears first and the checkbox error text follows below it.
            if (state.showCheckboxWarning) {
                NesErrorMessage(
                    text = stringResource(id = R.string.co_travel_stop_discount_bottomsheet_checkbox_error),
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Each preview wraps the sheet in NesTheme, varies only State, and keeps the default interaction.
 * The base preview uses State with all defaults.
 */
@Composable
@PreviewDayNight
fun DeactivateCoTravelDiscountBottomSheetPreview() {
    NesTheme {
        DeactivateCoTravelDiscountBottomSheet(
            state = State(),
        )
    }
}

@Composable
@PreviewDayNight
fun DeactivateCoTravelDiscountBottomSheetWithLoadingButtonPreview() {
    NesTheme {
        DeactivateCoTravelDiscountBottomSheet(
            state = State(
                isButtonLoading = true,
            ),
        )
    }
}

@Composable
@PreviewDayNight
fun DeactivateCoTravelDiscountBottomSheetWithErrorPreview() {
    // The error case also ticks the checkbox, so the preview shows the warning below a checked
    // box.
    NesTheme {
        DeactivateCoTravelDiscountBottomSheet(
            state = State(
                error = DeactivateCoTravelDiscountError(
                    title = "title",
                    message = "message",
                ),
                isCheckboxChecked = true,
            ),
        )
    }
}

@Composable
@PreviewDayNight
fun DeactivateCoTravelDiscountBottomSheetWithCheckOutWarningPreview() {
    NesTheme {
        // Only showCheckboxWarning is set here, so the error text appears below an unchecked box.
        DeactivateCoTravelDiscountBottomSheet(
            state = State(
                showCheckboxWarning = true,
            ),
        )
    }
}

/**
 * Shows a bold title, an 8dp gap, and body copy below it, both in the theme's body text colour.
 * The sheet reuses it for both text sections.
 */
@Composable
private fun Section(
    title: String,
    copy: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = title,
            typography = NesTypography.textBoldBase,
            color = NesTheme.colors.textBody,
        )
        Spacer(modifier = Modifier.height(8.dp))
        NesText(
            text = copy,
            typography = NesTypography.textBase,
            color = NesTheme.colors.textBody,
        )
    }
}
