/*
 * Renders OvFietsWidget in Activated.NotInUse with a null rental and with notifications set to
 * ChannelDisabled. It is the only one of these previews whose notificationsState is not Enabled.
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
import nl.ns.nessie.theme.NesTheme

/**
 * Same fixed phone canvas as the other previews.
 */
@Preview(
    device = "spec:id=reference_phone,shape=Normal,width=411,height=891,unit=dp,dpi=420",
)
/**
 * Extra rendering with the preview background turned on.
 */
@Preview(showBackground = true, backgroundColor = 0x000000)
@Composable
internal fun WidgetTestPreview4() =
    Box(
        modifier = Modifier
            .background(NesTheme.colors.bgTintPrimary)
            .padding(
                start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                top = 0.dp,
                bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // A null rental combined with a disabled channel shows both cases in one rendering, as the
        // counterpart to the populated rental in WidgetTestPreview3.
        OvFietsWidget(
            state = OvFietsWidgetViewModel.OvFietsState.Activated.NotInUse(null),
            notificationsState = NotificationsState.ChannelDisabled,
            notificationsInteraction = notificationsInteractionPreview
        )
    }
