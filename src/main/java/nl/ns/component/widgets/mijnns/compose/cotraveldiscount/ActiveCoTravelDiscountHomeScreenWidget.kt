/*
 * Renders the home-screen widget for an active co-travel discount. It maps the active state to a
 * highlight-box text and a button label, then hands them to ActiveCoTravelDiscountCardImpl with
 * loading turned off. The two private helpers branch the same way, on a single card versus
 * multiple cards. Both read string resources, so they can only be called during composition.
 * Day/night previews cover each branch.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

import android.text.SpannedString
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import nl.ns.component.common.compose.toAnnotatedString
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.cotraveldiscount.domain.formatAsOvCardNumber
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
    // The card is never shown as loading from this entry point. Only the label differs between
    // branches, and the click callback is passed through unchanged for both.
    ActiveCoTravelDiscountCardImpl(
        isLoading = false,
        onButtonClick = onMainButtonClick,
        annotatedText = state.highlightBoxText(),
        buttonText = state.buttonText(),
        modifier = modifier
    )
}

@Composable
private fun CoTravelDiscountState.Active.highlightBoxText(): AnnotatedString = when (this) {
    // The multiple-cards text has no placeholder or highlight. It is wrapped as a SpannedString so
    // toAnnotatedString can convert it, keeping the return type the same as the single-card
    // branch.
    CoTravelDiscountState.Active.WithMultipleCards ->
        SpannedString.valueOf(
            stringResource(R.string.co_travel_discount_active_home_screen_widget_multiple_cards_highlight_box_text)
        )
            .toAnnotatedString()

    is CoTravelDiscountState.Active.SingleCard -> {
        // The formatted card number is both inserted into the text and highlighted
        val formattedCardNumber = ovChipCardNumber.value.formatAsOvCardNumber()
        stringResource(
            R.string.co_travel_discount_active_home_screen_widget_single_card_highlight_box_text,
            formattedCardNumber
        )
            .attachHighlight(formattedCardNumber)
    }
}

@Composable
private fun CoTravelDiscountState.Active.buttonText(): String = when (this) {
    // WithMultipleCards is matched by equality because it carries no data, while SingleCard needs
    // an is-check since it holds a card number.
    CoTravelDiscountState.Active.WithMultipleCards ->
        stringResource(R.string.co_travel_discount_active_home_screen_widget_to_mijn_ns_button_text)

    is CoTravelDiscountState.Active.SingleCard -> stringResource(R.string.co_travel_stop_discount_widget_stop_button_tiltle)
}

@PreviewDayNight
@Composable
fun ActiveCoTravelDiscountHomeScreenWidgetSingleCardPreview() = NesTheme {
    // The sample card number passes through formatAsOvCardNumber, so this preview shows the
    // formatted, highlighted text.
    ActiveCoTravelDiscountHomeScreenWidget(
        modifier = Modifier,
        state = CoTravelDiscountState.Active.SingleCard(ovChipCardNumber = OVChipCardNumber("9999123412340000000")),
        onMainButtonClick = {}
    )
}

@PreviewDayNight
@Composable
fun ActiveCoTravelDiscountHomeScreenWidgetMultipleCardsPreview() = NesTheme {
    ActiveCoTravelDiscountHomeScreenWidget(
        modifier = Modifier,
        state = CoTravelDiscountState.Active.WithMultipleCards,
        onMainButtonClick = {}
    )
}
