/*
 * Shows the OV-fiets card in the NoSubscription state inside the same tinted, padded Box used by
 * the other previews. It gives the state a fixed card number and enables notifications, with no
 * view model involved.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.widgets.R
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetViewModel.OvFietsState.NoSubscription
import nl.ns.nessie.theme.NesTheme

/**
 * Preview for a card without a subscription. It passes only the state and the notifications, so
 * OvFietsWidget's defaults apply to everything else.
 */
@Preview
@Composable
internal fun OvFietsNoSubscriptionPreview() {
    // Zero top padding and equal spacing on the other three sides match the other OV-fiets
    // previews, so screenshots of the different states line up.
    Box(
        modifier = Modifier
            .background(NesTheme.colors.bgTintPrimary)
            .padding(
                start = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                top = 0.dp,
                end = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                bottom = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The card number is 27 digits, which shows how the card handles a long number string. Any
        // change to NoSubscription's constructor has to be made here as well.
        OvFietsWidget(
            state = NoSubscription(cardNumber = "123456789123456789123456789"),
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview
        )
    }
}
