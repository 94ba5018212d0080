/*
 * Renders a card that invites the user to share or enter a co-travel discount code. The card
 * stacks a heading, body text, a primary share button and, optionally, a secondary enter-code
 * button. The caller owns all state: click handlers and loading flags are passed in and forwarded
 * unchanged to the buttons. The previews that follow render the layout with one button, with two
 * buttons, and in each loading combination.
 */
package nl.ns.plugin.cotraveldiscount.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R

/**
 * Only the share handler is required. The enter-code handler is nullable, and both loading flags
 * default to false. When the enter-code handler is null, isEnterCodeLoading has no effect because
 * that button is never composed.
 */
@Composable
fun LegacyCoTravelDiscountCard(
    modifier: Modifier = Modifier,
    onShareCodeButtonClick: () -> Unit,
    isShareLoading: Boolean = false,
    onEnterCodeButtonClick: (() -> Unit)? = null,
    isEnterCodeLoading: Boolean = false,
) {
    WidgetCard(
        modifier = modifier
    ) {
        // The padding is applied inside the card, so the card's own modifier from the caller stays
        // separate from the content insets.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Hyphens.Auto lets long heading words wrap with a hyphen instead of overflowing the
            // card width.
            NesHeadingFullyOpaque(
                text = stringResource(R.string.co_travel_discount_widget_title),
                modifier = Modifier.padding(top = 4.dp),
                style = NesTypography.headingBold2xl.copy(hyphens = Hyphens.Auto),
            )
            // The 28dp bottom padding sets the gap between the body text and the first button.
            NesText(
                modifier = Modifier.padding(top = 12.dp, bottom = 28.dp),
                text = stringResource(R.string.co_travel_discount_widget_body_text),
                color = NesTokens.colors.contentTextDefault,
                style = NesTypography.textBase
            )
            NesButton(
                text = stringResource(R.string.co_travel_discount_widget_share_code_button_text),
                onClick = onShareCodeButtonClick,
                isLoading = isShareLoading,
            )
            // The enter-code button is only shown when a handler is given
            if (onEnterCodeButtonClick != null) {
                // The spacer sits inside the condition, so the 8dp gap appears only when a second
                // button follows.
                Spacer(modifier = Modifier.height(8.dp))
                NesButton(
                    text = stringResource(R.string.co_travel_discount_widget_enter_code_button_text),
                    onClick = onEnterCodeButtonClick,
                    buttonType = NesButtonType.Secondary,
                    isLoading = isEnterCodeLoading,
                )
            }
        }
    }
}

/**
 * Renders both buttons in their idle state, in day and night themes.
 */
@PreviewDayNight
@Composable
fun LegacyCoTravelDiscountCardFullPreview() {
    NesTheme {
        LegacyCoTravelDiscountCard(
            onShareCodeButtonClick = {},
            onEnterCodeButtonClick = {}
        )
    }
}

/**
 * Leaves out the enter-code handler, so only the share button is shown.
 */
@PreviewDayNight
@Composable
fun LegacyCoTravelDiscountCardShareOnlyPreview() {
    NesTheme {
        LegacyCoTravelDiscountCard(
            onShareCodeButtonClick = {},
        )
    }
}

@Composable
@Preview(
    showBackground = true
)
/**
 * Only the share button shows its loading state, while the enter-code button stays idle.
 */
fun LegacyCoTravelDiscountCardShareButtonLoadingPreview() {
    NesTheme {
        LegacyCoTravelDiscountCard(
            onShareCodeButtonClick = {},
            onEnterCodeButtonClick = {},
            isShareLoading = true,
        )
    }
}

@Composable
@Preview(
    showBackground = true
)
fun LegacyCoTravelDiscountCardUseButtonLoadingPreview() {
    NesTheme {
        LegacyCoTravelDiscountCard(
            onShareCodeButtonClick = {},
            onEnterCodeButtonClick = {},
            isEnterCodeLoading = true,
        )
    }
}

@Composable
@Preview(
    showBackground = true
)
/**
 * Both flags are set, so both buttons render as loading at once.
 */
fun LegacyCoTravelDiscountCardBothButtonsLoadingPreview() {
    NesTheme {
        LegacyCoTravelDiscountCard(
            onShareCodeButtonClick = {},
            onEnterCodeButtonClick = {},
            isShareLoading = true,
            isEnterCodeLoading = true
        )
    }
}
