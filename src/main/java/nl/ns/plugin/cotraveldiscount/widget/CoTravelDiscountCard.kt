/*
 * Renders a card with a heading, a description and one give-or-receive button inside a WidgetCard,
 * with all text taken from string resources. The caller supplies both the click action and the
 * loading flag, so the card keeps no state of its own. Two previews show it idle and loading.
 */
package nl.ns.plugin.cotraveldiscount.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R

/**
 * The loading flag defaults to false, so callers without a pending action can omit it.
 */
@Composable
fun CoTravelDiscountCard(
    onGiveReceiveButtonClick: () -> Unit,
    loading: Boolean = false,
) = WidgetCard {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
        // Hyphens.Auto lets the large heading break long words with a hyphen at line ends.
        NesHeadingFullyOpaque(
            text = stringResource(id = R.string.co_travel_discount_widget_title),
            modifier = Modifier.padding(top = 4.dp),
            style = NesTypography.headingBold2xl.copy(hyphens = Hyphens.Auto),
        )
        // The 28dp bottom padding sets the gap between the description and the button.
        NesText(
            text = stringResource(id = R.string.co_travel_discount_widget_description),
            modifier = Modifier.padding(top = 12.dp, bottom = 28.dp),
            textStyle = NesTypography.textBase,
            color = NesTokens.colors.contentTextDefault,
        )
        // The loading flag and click callback are passed straight through to the button.
        NesButton(
            text = stringResource(id = R.string.co_travel_discount_widget_give_receive_button),
            isLoading = loading,
            onClick = onGiveReceiveButtonClick,
        )
    }
}

/**
 * Uses the default loading value, showing the idle button.
 */
@PreviewDayNight
@Composable
fun CoTravelDiscountCardFullPreview() = NesTheme {
    CoTravelDiscountCard(
        onGiveReceiveButtonClick = {},
    )
}

/**
 * Passes loading as true to preview the button's loading state.
 */
@PreviewDayNight
@Composable
fun CoTravelDiscountCardGiveReceivedButtonLoadingPreview() = NesTheme {
    CoTravelDiscountCard(
        onGiveReceiveButtonClick = {},
        loading = true,
    )
}
