/*
 * Draws a co-travel discount card with a heading, body text and one or two buttons, plus Compose
 * previews of its states. The card keeps no state of its own: the caller passes in the click
 * callbacks and loading flags. A button shows its loading state only while the matching flag it
 * was given is true. The previews render the card inside NesTheme with different mixes of
 * callbacks and flags.
 */
package nl.ns.feature.cotraveldiscount.widget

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
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Presents the co-travel discount card.
 *
 * @param modifier the modifier used by the card.
 * @param onShareCodeButtonClick the callback called when the 'share code' button is clicked.
 * @param onEnterCodeButtonClick the callback called when the 'enter code' button is clicked. If it's null, the
 * 'enter code' button is not visible.
 *
 */
@Composable
fun CoTravelDiscountCard(
    modifier: Modifier = Modifier,
    onShareCodeButtonClick: () -> Unit,
    isShareButtonLoading: Boolean = false,
    onEnterCodeButtonClick: (() -> Unit)? = null,
    isUseButtonLoading: Boolean = false,
) {
    // All three texts come from localized string resources, so wording changes belong in the
    // resource files, not here.
    WidgetCard(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Automatic hyphenation is added to the bold heading style, so a long localized
                // title can break inside words on a narrow card.
                NesHeadingFullyOpaque(
                    text = stringResource(id = R.string.co_travel_discount_widget_title),
                    modifier = Modifier.padding(top = 4.dp),
                    style = NesTypography.headingBold2xl.copy(hyphens = Hyphens.Auto),
                )

                // The 28dp bottom padding sets the gap between the body text and the first button.
                NesText(
                    text = stringResource(id = R.string.co_travel_discount_widget_body_text),
                    modifier = Modifier.padding(top = 12.dp, bottom = 28.dp),
                    style = NesTypography.textBase,
                    color = NesTokens.colors.contentTextDefault,
                )

                // The share button is always shown, and isShareButtonLoading controls its loading
                // state apart from the second button.
                NesButton(
                    text = stringResource(id = R.string.co_travel_discount_widget_share_code_button_text),
                    isLoading = isShareButtonLoading,
                    onClick = onShareCodeButtonClick,
                )

                // isUseButtonLoading matters only inside this branch, so it is ignored when the
                // callback is null. The smart cast lets the nullable callback be passed as a
                // non-null onClick.
                if (onEnterCodeButtonClick != null) {
                    // The spacer sits inside the branch so no trailing gap remains when the second
                    // button is hidden.
                    Spacer(modifier = Modifier.height(8.dp))
                    NesButton(
                        text = stringResource(id = R.string.co_travel_discount_widget_enter_code_button_text),
                        type = NesButtonType.Secondary,
                        isLoading = isUseButtonLoading,
                        onClick = onEnterCodeButtonClick,
                    )
                }
            }
        },
    )
}

/**
 * Only the share button appears, in its loading state, because no enter-code callback is given.
 */
@Preview(showBackground = true)
@Composable
fun CoTravelDiscountCardShareButtonLoadingPreview() {
    NesTheme {
        CoTravelDiscountCard(
            isShareButtonLoading = true,
            onShareCodeButtonClick = {},
        )
    }
}

/**
 * Both buttons appear, and only the secondary enter-code button is loading.
 */
@Preview(showBackground = true)
@Composable
fun CoTravelDiscountCardUseButtonLoadingPreview() {
    NesTheme {
        CoTravelDiscountCard(
            isShareButtonLoading = false,
            onShareCodeButtonClick = {},
            onEnterCodeButtonClick = {},
            isUseButtonLoading = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CoTravelDiscountCardBothButtonsLoadingPreview() {
    NesTheme {
        CoTravelDiscountCard(
            isShareButtonLoading = true,
            onShareCodeButtonClick = {},
            onEnterCodeButtonClick = {},
            isUseButtonLoading = true,
        )
    }
}

/**
 * Day and night variants with both buttons idle.
 */
@PreviewDayNight
@Composable
fun CoTravelDiscountCardFullPreview() {
    NesTheme {
        CoTravelDiscountCard(
            onShareCodeButtonClick = {},
            onEnterCodeButtonClick = {},
        )
    }
}

/**
 * Day and night variants with the enter-code button hidden by the null default.
 */
@PreviewDayNight
@Composable
fun CoTravelDiscountCardShareOnlyPreview() {
    NesTheme {
        CoTravelDiscountCard(
            onShareCodeButtonClick = {},
        )
    }
}
