/*
 * Shows the OV-fiets card in the NotActivated state, with notifications enabled, inside the shared
 * tinted Box. The layout and card number are the same as the no-subscription preview, so the two
 * renders differ only in state.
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
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetViewModel.OvFietsState.NotActivated
import nl.ns.nessie.theme.NesTheme

@Preview
@Composable
internal fun OvFietsNotActivatedPreview() {
    // This is the same background and padding wrapper as the other previews, with no spacing at
    // the top.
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
        // isActivationLoading is left at its default here, which sets this preview apart from the
        // variant that turns loading on.
        OvFietsWidget(
            state = NotActivated(cardNumber = "123456789123456789123456789"),
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview
        )
    }
}
