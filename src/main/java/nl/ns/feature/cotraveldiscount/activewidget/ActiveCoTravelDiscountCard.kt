/*
 * Renders the co-travel discount card inside a WidgetCard, showing either a centred loader or an
 * explainer highlight, a styled warning line and a stop button. The public entry point turns a
 * State into a loading flag and supplies the stop button label, then delegates all drawing to the
 * Impl composable. The two previews call the Impl composable directly with fixed flags. The
 * warning text is built locally from two string resources.
 */
package nl.ns.feature.cotraveldiscount.activewidget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.components.highlightbox.attachHighlight
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Card that displays the active co-travel discount.
 *
 * @param modifier - Modifier from parent.
 */
@Composable
fun ActiveCoTravelDiscountCard(
    state: State,
    modifier: Modifier = Modifier,
    onStopButtonClick: () -> Unit,
) {
    // An Inactive state emits nothing, so the card takes no space; every other state renders, and
    // only Loading shows the loader.
    if (state is State.Inactive) return

    ActiveCoTravelDiscountCardImpl(
        isLoading = state is State.Loading,
        modifier = modifier,
        buttonText = stringResource(R.string.co_travel_stop_discount_widget_stop_button_tiltle),
        onButtonClick = onStopButtonClick
    )
}

/**
 * Draws either the loader or the full content, never both. The explainerText default is the
 * explainer string with its emphasis phrase highlighted, and it is computed during composition
 * because it calls stringResource. Passing null drops the highlight box but keeps the warning and
 * the button.
 */
@Composable
fun ActiveCoTravelDiscountCardImpl(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    explainerText: AnnotatedString? = stringResource(id = R.string.co_travel_discount_active_widget_explainer_text).attachHighlight(
        stringResource(id = R.string.co_travel_discount_active_widget_explainer_text_emphasis)
    ),
    buttonText: String,
    onButtonClick: () -> Unit
) {
    WidgetCard(
        modifier = modifier
    ) {
        if (isLoading) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The Box fills the card width, so align(Center) places the loader in the middle
                // of the card instead of against the start edge.
                NesLoader(modifier = Modifier
                    .align(Alignment.Center)
                    .padding(16.dp))
            }
        } else {
            Column(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 20.dp
                )
            ) {
                // A null explainer skips the info box, and the Column starts with the warning
                // text.
                explainerText?.let {
                    NesHighlightBox(
                        text = it,
                        type = NesHighlightBoxType.Info
                    )
                }

                // The top and bottom padding set the gaps between the highlight box, this warning
                // and the button below it.
                NesText(
                    text = getWarningText(),
                    color = NesTheme.colors.textBody,
                    style = NesTypography.textBase,
                    modifier = Modifier.padding(
                        top = 20.dp,
                        bottom = 12.dp
                    )
                )

                NesButton(
                    text = buttonText,
                    type = NesButtonType.Secondary,
                    onClick = onButtonClick
                )
            }
        }
    }
}

/**
 * Preview of the loading branch: only the loader is drawn, so the button text and callback are
 * never shown.
 */
@Composable
@PreviewDayNight
fun ActiveCoTravelDiscountCardLoadingPreview() {
    NesTheme {
        ActiveCoTravelDiscountCardImpl(
            isLoading = true,
            buttonText = stringResource(id = R.string.co_travel_stop_discount_widget_stop_button_tiltle),
            onButtonClick = {}
        )
    }
}

/**
 * Preview of the content branch with the default highlighted explainer.
 */
@Composable
@PreviewDayNight
fun ActiveCoTravelDiscountCardPreview() {
    NesTheme {
        ActiveCoTravelDiscountCardImpl(
            isLoading = false,
            buttonText = stringResource(id = R.string.co_travel_stop_discount_widget_stop_button_tiltle),
            onButtonClick = {}
        )
    }
}

/**
 * Produces "emphasis: warning", with the emphasis bold and the rest regular. Both spans are set to
 * 14sp so their sizes match. It is composable only because stringResource needs composition.
 */
@Composable
private fun getWarningText(): AnnotatedString {
    return buildAnnotatedString {
        withStyle(NesTypography.textBoldBase.copy(fontSize = 14.sp).toSpanStyle()) {
            append(stringResource(R.string.co_travel_discount_active_widget_warning_text_emphasis))
        }
        withStyle(NesTypography.textBase.copy(fontSize = 14.sp).toSpanStyle()) {
            append(": ")
            append(stringResource(R.string.co_travel_discount_active_widget_warning_text))
        }
    }
}
