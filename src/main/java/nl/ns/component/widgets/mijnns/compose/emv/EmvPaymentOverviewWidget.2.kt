package nl.ns.component.widgets.mijnns.compose.emv

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.localization.content.R.string as Content
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

@Composable
fun PaymentOverviewWidget(onOpenPaymentOverviewClicked: () -> Unit) = WidgetCard {
    Row(
        Modifier
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .clickable { onOpenPaymentOverviewClicked() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_nes_32x32_invoice),
            contentDescription = "",
            tint = NesTheme.colors.textDefault
        )
        // Fixed 12 dp gap between the invoice icon and the title.
        Spacer(Modifier.width(12.dp))
        NesHeadingFullyOpaque(
            stringResource(id = Content.widget_ovpay_transaction_overview_title),
            color = NesTheme.colors.textDefault,
            textStyle = NesTypography.textBase
        )
        // The weighted spacer takes all leftover width, pushing the chevron to the trailing edge
        // whatever the title length.
        Spacer(Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.ic_nes_16x16_chevron_right),
            contentDescription = "",
            tint = NesTheme.colors.textDefault
        )
    }
}

/**
 * Previews in Dutch so the string resource renders with the nl locale.
 */
@Preview(locale = "nl")
@PreviewDayNight
@Composable
fun PaymentOverviewWidgetPreview() = NesTheme {
    Surface {
        PaymentOverviewWidget(
            onOpenPaymentOverviewClicked = { }
        )
    }
}
