/*
 * Shows a fixed information card with a heading and an intro text, both read from localized string
 * resources, inside a shared WidgetCard. OvPaySecondClassWidgetView wraps that card in a
 * ComposeView under NesTheme so a view-based widgets list can host it. A day/night preview places
 * the card on a tinted background with the list's side and bottom spacing.
 */
package nl.ns.component.widgets.mijnns.compose.ovpay

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Hosts [OvPaySecondClassWidget] in a view for the widgets list.
 */
class OvPaySecondClassWidgetView(private val context: Context) {

    /**
     * Each call builds a new ComposeView. NesTheme wraps the content so that NesTheme.colors and
     * the typography resolve inside the card.
     */
    fun create(): ComposeView = ComposeView(context).apply {
        setContent {
            NesTheme {
                OvPaySecondClassWidget()
            }
        }
    }
}

/**
 * The caller's modifier reaches only the inner Column, not the WidgetCard around it.
 */
@Composable
fun OvPaySecondClassWidget(modifier: Modifier = Modifier) {
    WidgetCard {
        // The value 16 becomes 16.dp. It pads all four sides of the column and also sets the gap
        // below the heading.
        val contentSpacing = 16f
        Column(
            modifier = modifier.fillMaxWidth().padding(contentSpacing.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading resource is parsed as HTML into an AnnotatedString, so markup in that
            // string becomes styled spans.
            NesHeadingFullyOpaque(
                text = AnnotatedString.fromHtml(htmlString = stringResource(R.string.widget_ovpay_only_second_class_info_heading)),
                modifier = Modifier.padding(bottom = contentSpacing.dp),
                color = NesTheme.colors.textHeading,
                style = NesTypography.heading2xl,
            )
            // The intro is passed as a plain string, so any markup in it is shown as written
            // rather than applied.
            NesText(
                text = stringResource(R.string.widget_ovpay_only_second_class_info_intro),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase,
            )
        }
    }
}

/**
 * The preview is drawn in the Dutch locale, in both day and night modes.
 */
@Preview(locale = "nl")
@PreviewDayNight
@Composable
fun OvPaySecondClassWidgetPreview() {
    NesTheme {
        NesTheme {
            // Test container: tinted background with widget spacing on the sides and bottom
            Box(
                modifier =
                    Modifier.background(NesTheme.colors.bgTintPrimary)
                        .padding(
                            start = dimensionResource(nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                            top = 0.dp,
                            end = dimensionResource(nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                            bottom = dimensionResource(nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                OvPaySecondClassWidget()
            }
        }
    }
}
