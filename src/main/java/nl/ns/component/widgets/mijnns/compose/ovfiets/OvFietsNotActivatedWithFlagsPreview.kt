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

/**
 * Preview with isActivationLoading set, for checking how the loading state looks on top of a
 * not-activated card.
 */
@Preview
@Composable
internal fun OvFietsNotActivatedWithFlagsPreview() {
    // Same framing as the other previews, keeping the screenshots comparable across states.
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
        // The only difference from the plain not-activated preview is isActivationLoading = true,
        // so any visual difference between the two comes from loading alone.
        OvFietsWidget(
            isActivationLoading = true,
            state = NotActivated(cardNumber = "123456789123456789123456789"),
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview
        )
    }
}
