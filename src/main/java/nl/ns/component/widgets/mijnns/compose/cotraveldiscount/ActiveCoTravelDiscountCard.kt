/*
 * Renders the card shown while a co-travel discount is active, or a loader while a request runs.
 * The public entry turns a State into a loading flag and a localized stop-button label, then hands
 * off to the implementation. The implementation shows either a centered loader, or an info
 * highlight box, a warning line and a secondary stop button. The warning line joins two localized
 * strings, a bold lead-in and a regular body. Two day/night previews cover the loading and loaded
 * branches.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

import androidx.compose.foundation.layout.Arrangement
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
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun ActiveCoTravelDiscountCard(
    state: State,
    modifier: Modifier = Modifier,
    onStopButtonClick: () -> Unit,
) {
    // Inactive renders nothing, not even the card shell; any state that is neither Inactive nor
    // Loading gets the full content.
    if (state is State.Inactive) return
    ActiveCoTravelDiscountCardImpl(
        modifier = modifier,
        isLoading = state is State.Loading,
        buttonText = stringResource(R.string.co_travel_stop_discount_widget_stop_button_tiltle),
        onButtonClick = onStopButtonClick,
    )
}

/**
 * The annotatedText default is the explainer string with its emphasis substring highlighted;
 * callers, including both previews, rely on this unless they pass their own text.
 */
@Suppress("LongMethod")
@Composable
fun ActiveCoTravelDiscountCardImpl(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    annotatedText: AnnotatedString =
        stringResource(R.string.co_travel_discount_active_widget_explainer_text).attachHighlight(
            stringResource(R.string.co_travel_discount_active_widget_explainer_text_emphasis),
        ),
    buttonText: String,
    onButtonClick: () -> Unit,
) {
    WidgetCard(modifier = modifier) {
        if (isLoading) {
            // The Box fills the card width so the loader's own Center alignment centers it
            // horizontally; TopStart only applies to children without an explicit align.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                NesLoader(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(all = 16.dp),
                )
            }
        } else {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NesHighlightBox(
                    text = annotatedText,
                    type = NesHighlightBoxType.Info,
                )
                NesText(
                    text = getWarningText(),
                    modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
                    color = NesTokens.colors.contentTextStrong,
                    style = NesTypography.textBase,
                )
                NesButton(
                    text = buttonText,
                    onClick = onButtonClick,
                    type = NesButtonType.Secondary,
                )
            }
        }
    }
}

@PreviewDayNight
@Composable
fun ActiveCoTravelDiscountCardLoadingPreview() {
    NesTheme {
        // The trailing lambda is the no-op onButtonClick; annotatedText falls back to its
        // localized default.
        ActiveCoTravelDiscountCardImpl(
            modifier = Modifier.padding(all = 16.dp),
            isLoading = true,
            buttonText = "Stop korting meerreizen",
        ) {}
    }
}

@PreviewDayNight
@Composable
fun ActiveCoTravelDiscountCardPreview() {
    NesTheme {
        ActiveCoTravelDiscountCardImpl(
            modifier = Modifier.padding(16.dp),
            isLoading = false,
            buttonText = "Stop korting meerreizen",
        ) {}
    }
}

@Composable
private fun getWarningText() = buildAnnotatedString {
    // Both spans override fontSize to 14sp, so the lead-in and the body share one size and differ
    // only in weight; withStyle applies the style just to text appended inside its block.
    withStyle(
        style = NesTypography.textBoldBase
            .copy(fontSize = 14.sp)
            .toSpanStyle(),
    ) {
        append(stringResource(R.string.co_travel_discount_active_widget_warning_text_emphasis))
    }
    withStyle(
        style = NesTypography.textBase
            .copy(fontSize = 14.sp)
            .toSpanStyle(),
    ) {
        // The separator sits in the regular-weight span, giving for example "Lead-in: body" with
        // only the lead-in bold.
        append(": ")
        append(stringResource(R.string.co_travel_discount_active_widget_warning_text))
    }
}
