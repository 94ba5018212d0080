/*
 * Three preview composables render BtmRouteHeader in its content, generic error and loading
 * states. All three use the same line number, bus route type and dummy interaction, so only the
 * state differs between them.
 */
package nl.ns.feature.btm.route.component.header

import androidx.compose.runtime.Composable
import nl.ns.feature.btm.route.interaction.dummyBtmRouteInteraction
import nl.ns.feature.btm.route.state.BtmRouteState
import nl.ns.lib.departures.domain.btm.BtmRouteType

@Composable
private fun contentPreview() {
    // The content state is built from positional arguments: a title text, an empty list and a
    // false flag.
    BtmRouteHeader(
        BtmRouteState.Content(
            "Nieuwegein-C via Utrecht CS",
            emptyList(),
            false
        ),
        "77",
        BtmRouteType.BUS,
        dummyBtmRouteInteraction
    )
}

@Composable
private fun errorPreview() {
    BtmRouteHeader(
        BtmRouteState.Error.Generic(),
        "77",
        BtmRouteType.BUS,
        dummyBtmRouteInteraction
    )
}

@Composable
private fun loadingPreview() {
    BtmRouteHeader(
        BtmRouteState.Loading,
        "77",
        BtmRouteType.BUS,
        dummyBtmRouteInteraction
    )
}
