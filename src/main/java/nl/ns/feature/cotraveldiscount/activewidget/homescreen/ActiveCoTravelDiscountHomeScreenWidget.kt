/*
 * Shows the home-screen card for an active co-travel discount by turning a
 * CoTravelDiscountState.Active into the highlight-box text and button label that
 * ActiveCoTravelDiscountCardImpl draws. Two private extension composables pick their text by
 * whether the state is SingleCard or WithMultipleCards. The public composable passes both results
 * and the click callback straight on, and two day/night previews show one case each.
 */
package nl.ns.feature.cotraveldiscount.activewidget.homescreen

import android.text.SpannedString
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import nl.ns.component.common.compose.toAnnotatedString
import nl.ns.feature.cotraveldiscount.activewidget.ActiveCoTravelDiscountCardImpl
import nl.ns.feature.cotraveldiscount.ui.formatAsOVChipkaartNumber
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelDiscountState
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.components.highlightbox.attachHighlight
import nl.ns.nessie.theme.NesTheme

@Composable
fun ActiveCoTravelDiscountHomeScreenWidget(
    state: CoTravelDiscountState.Active,
    modifier: Modifier = Modifier,
    onMainButtonClick: () -> Unit,
) {
    // The arguments are positional, so they must stay in the same order as
    // ActiveCoTravelDiscountCardImpl's parameters.
    ActiveCoTravelDiscountCardImpl(
        modifier,
        false,
        state.highlightBoxText(),
        state.buttonText(),
        onMainButtonClick,
    )
}

@PreviewDayNight
@Composable
fun ActiveCoTravelDiscountHomeScreenWidgetSingleCardPreview() {
    NesTheme {
        ActiveCoTravelDiscountHomeScreenWidget(
            state = CoTravelDiscountState.Active.SingleCard(ovChipCardNumber = OVChipCardNumber("1234 5678 0116 7890")),
            onMainButtonClick = { },
        )
    }
}

@PreviewDayNight
@Composable
fun ActiveCoTravelDiscountHomeScreenWidgetMultipleCardsPreview() {
    NesTheme {
        ActiveCoTravelDiscountHomeScreenWidget(
            state = CoTravelDiscountState.Active.WithMultipleCards,
            onMainButtonClick = { },
        )
    }
}

@Composable
private fun CoTravelDiscountState.Active.highlightBoxText(): AnnotatedString = when (this) {
    is CoTravelDiscountState.Active.SingleCard -> {
        // The number is formatted once and used twice, so the highlighted range matches exactly
        // the text put into the string.
        val value = ovChipCardNumber.value.formatAsOVChipkaartNumber()
        stringResource(
            id = R.string.co_travel_discount_active_home_screen_widget_single_card_highlight_box_text,
            value,
        ).attachHighlight(value)
    }
    // The plain resource string is wrapped and converted so both branches return an
    // AnnotatedString, here with no highlight.
    CoTravelDiscountState.Active.WithMultipleCards ->
        SpannedString.valueOf(
            stringResource(id = R.string.co_travel_discount_active_home_screen_widget_multiple_cards_highlight_box_text),
        ).toAnnotatedString()
}

@Composable
private fun CoTravelDiscountState.Active.buttonText(): String = when (this) {
    is CoTravelDiscountState.Active.SingleCard -> stringResource(id = R.string.co_travel_stop_discount_widget_stop_button_tiltle)
    CoTravelDiscountState.Active.WithMultipleCards ->
        stringResource(id = R.string.co_travel_discount_active_home_screen_widget_to_mijn_ns_button_text)
}
