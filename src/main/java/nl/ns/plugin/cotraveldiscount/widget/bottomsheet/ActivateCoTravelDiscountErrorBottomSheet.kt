/*
 * Shows a bottom sheet for a failed co-travel discount activation. It has a warning message built
 * from the State's title and message, an optional section about travelling with a discount, and
 * one button that closes the sheet. The button calls the same interaction.onCloseButtonClick
 * callback as the header's close control. The interaction parameter defaults to a fresh instance,
 * so callers such as the previews only need to supply a State. Two previews render the sheet in
 * day and night themes, one with the section hidden and one with it shown.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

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
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.sheet.NesBottomSheetHeaderFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R

@Composable
fun ActivateCoTravelDiscountErrorBottomSheet(
    modifier: Modifier = Modifier,
    state: ActivateCoTravelDiscountErrorBottomSheetViewModel.State,
    interaction: ActivateCoTravelDiscountErrorBottomSheetInteraction = ActivateCoTravelDiscountErrorBottomSheetInteraction(),
) {
    // Only the topBar and bottomBar lambdas apply the padding that NesBottomSheet passes in as it;
    // the content column uses none.
    NesBottomSheet(
        modifier = modifier,
        topBar = {
            NesBottomSheetHeaderFullyOpaque(
                title = stringResource(R.string.co_travel_use_discount_widget_bottom_sheet_title),
                onCloseClicked = interaction.onCloseButtonClick,
                modifier = Modifier.padding(it)
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NesMessageInline(
                    type = NesMessageInlineType.Warning,
                    label = state.title,
                    subtext = state.message,
                )
                // When the flag is false, both the 40dp spacer and the section are skipped, so the
                // warning sits directly above the 24dp trailing space.
                if (state.showTravelWithDiscountSection) {
                    Spacer(modifier = Modifier.height(40.dp))
                    TravelWithDiscountSection()
                }
                // This trailing space is added in both cases, so the gap below the last content
                // item is always 24dp.
                Spacer(modifier = Modifier.height(24.dp))
            }
        },
        bottomBar = {
            Column(
                modifier = Modifier.padding(it),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The lambda reads interaction.onCloseButtonClick when the button is clicked, so
                // the button has no effect other than closing.
                NesButton(
                    text = stringResource(R.string.co_travel_discount_widget_bottom_sheet_cancel_button_check_student_text),
                    onClick = { interaction.onCloseButtonClick() },
                )
            }
        },
    )
}

/**
 * The first preview renders the sheet with showTravelWithDiscountSection false, showing only the
 * warning.
 */
@PreviewDayNight
@Composable
fun ActivateCoTravelDiscountErrorBottomSheetPreview() {
    NesTheme {
        ActivateCoTravelDiscountErrorBottomSheet(
            state = ActivateCoTravelDiscountErrorBottomSheetViewModel.State(
                title = "Helaas niet geldig",
                message = "Met deze naam reis je niet gedeeltelijk samen. Hierdoor kun je geen gebruik maken van de reisregeling Samen Reizen.",
                showTravelWithDiscountSection = false,
            )
        )
    }
}

/**
 * The second preview uses the same title and message with the section enabled, so the two layouts
 * can be compared side by side.
 */
@PreviewDayNight
@Composable
fun ActivateCoTravelDiscountErrorBottomSheetWithTravelWithDiscountSectionPreview() {
    NesTheme {
        ActivateCoTravelDiscountErrorBottomSheet(
            state = ActivateCoTravelDiscountErrorBottomSheetViewModel.State(
                title = "Helaas niet geldig",
                message = "Met deze naam reis je niet gedeeltelijk samen. Hierdoor kun je geen gebruik maken van de reisregeling Samen Reizen.",
                showTravelWithDiscountSection = true
            )
        )
    }
}

@Composable
private fun TravelWithDiscountSection() {
    // The value 4f becomes 4dp through .dp and is applied as vertical padding to each text.
    // Combined with the 16dp spacedBy gap, the visible distance between the two texts is 4 + 16 +
    // 4 = 24dp.
    val contentEndSpacing = 4f
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The section title uses the bold large style in the default text colour.
        NesText(
            modifier = Modifier.padding(vertical = contentEndSpacing.dp),
            text = stringResource(R.string.co_travel_use_discount_error_discount_title),
            style = NesTypography.textBoldLg,
            color = NesTokens.colors.contentTextDefault,
        )
        // The description uses the base style in the strong text colour.
        NesText(
            modifier = Modifier.padding(vertical = contentEndSpacing.dp),
            text = stringResource(R.string.co_travel_use_discount_error_discount_description),
            style = NesTypography.textBase,
            color = NesTokens.colors.contentTextStrong,
        )
    }
}
