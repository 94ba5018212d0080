/*
 * Renders the route part of the trip order configuration: a bold title row with an info icon,
 * followed by the route's nodes drawn by OrderRoute. Tapping the title row passes the route's
 * explainer to the caller through onExplainerClicked, which leaves showing the explanation to the
 * parent. The icon's accessibility text comes from that same explainer.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.ui.common.OrderRoute
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreenRoute
import nl.ns.lib.buytickets.domain.model.TEST_EXPLAINER
import nl.ns.lib.buytickets.domain.model.TEST_NODES_WITH_CARRIERS
import nl.ns.nessie.components.text.NesTextWithIcon
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun RouteSection(
    modifier: Modifier = Modifier,
    route: ConfigureTripOrderScreenRoute,
    onExplainerClicked: (Explainer) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The click lambda is remembered with route and onExplainerClicked as keys. It is rebuilt
        // only when either of them changes and keeps the same instance across other
        // recompositions, while always reporting the current route's explainer.
        NesTextWithIcon(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .fillMaxWidth(),
            text = route.title,
            textStyle = NesTokens.typography.bodyDefaultStrong.toTextStyle(),
            color = NesTokens.colors.contentTextDefault,
            icon = R.drawable.ic_nes_32x32_info,
            iconContentDescription = route.explainer.altText,
            onClick = remember(route, onExplainerClicked) {
                { onExplainerClicked(route.explainer) }
            },
        )

        // The nodes are passed through unchanged and sit below the title in the top-arranged
        // Column.
        OrderRoute(nodes = route.nodes)
    }
}

/**
 * Previews the section in day and night themes with test explainer and node data; the click
 * handler does nothing.
 */
@SuppressLint("MultiScreenPreview")
@PreviewDayNight
@Composable
fun RouteSectionPreview() {
    NesTheme {
        Surface {
            RouteSection(
                route = ConfigureTripOrderScreenRoute("Route", TEST_EXPLAINER, TEST_NODES_WITH_CARRIERS),
                onExplainerClicked = {},
            )
        }
    }
}
