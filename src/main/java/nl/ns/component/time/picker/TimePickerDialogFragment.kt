package nl.ns.component.time.picker

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.components.highlightbox.attachHighlight
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

@Composable
fun PriceTimeDealHighlight() {
    // The highlight and bold parts are looked up separately from the full text, so each must still
    // appear word for word in the localized full sentence.
    NesHighlightBox(
        message =
            attachHighlight(
                fullText = stringResource(R.string.planner_date_picker_price_time_deal),
                highlight = stringResource(R.string.planner_date_picker_price_time_deal_highlight_0),
                boldText = stringResource(R.string.planner_date_picker_price_time_deal_highlight_1),
            ),
        modifier = Modifier.padding(start = NesLayout.spacing4, top = NesLayout.spacing4, end = NesLayout.spacing4, bottom = NesLayout.spacing1),
        style = NesHighlightBoxType.Offer,
    )
}

@Composable
fun timeDial() {
    // Wraps the highlight in the theme so the tokens it uses resolve when the composable is used
    // outside a themed tree.
    NesTheme {
        PriceTimeDealHighlight()
    }
}
