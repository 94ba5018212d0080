/*
 * Renders a scrollable bottom sheet where the user picks one of several route options, each
 * showing a price and its stops. FreeRouteChoiceBottomSheet takes the header text and the option
 * list from the RouteOptions selector, works out which option is checked, and hands each option to
 * RouteOptionSelectable. RouteOptionSelectable picks one of two card layouts, depending on whether
 * the option has a title. No selection state is kept here: clicks and closing go out through the
 * callbacks, so the caller must update selectedRouteOptionId for the checked card to change.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.ui.common.OrderRoute
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.Node
import nl.ns.lib.buytickets.domain.model.configureorder.RouteOption
import nl.ns.lib.buytickets.domain.model.configureorder.RouteOptions
import nl.ns.lib.buytickets.domain.model.configureorder.RouteOptionSelector
import nl.ns.lib.buytickets.domain.model.configureorder.SelectRouteOptionButton
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.components.sheet.NesBottomSheetHeader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun FreeRouteChoiceBottomSheet(routeOptions: RouteOptions, onRouteOptionClicked: (RouteOption) -> Unit, onCloseClicked: () -> Unit) {
    // Vertical scrolling keeps every option reachable when the list is taller than the sheet. The
    // bottom safe-drawing inset keeps the last card clear of the system bars.
    Column(
        modifier =
            Modifier
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close icon only forwards to onCloseClicked; dismissing the sheet is up to the
        // caller.
        NesBottomSheetHeader(
            modifier = Modifier.padding(bottom = 16.dp),
            title = routeOptions.routeOptionSelector.title,
            subtitle = routeOptions.routeOptionSelector.text,
            onIconClick = onCloseClicked,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // An explicit selectedRouteOptionId wins over the selector's default, and options are
            // matched by id. In the preview, "2" is selected, so the second card is checked even
            // though the default is "1". If the selected id is null, card "1" is checked. If no id
            // matches, no card is checked.
            routeOptions.routeOptionSelector.routeOptions.forEach { routeOption ->
                RouteOptionSelectable(
                    routeOption,
                    routeOption.id == (routeOptions.selectedRouteOptionId ?: routeOptions.routeOptionSelector.defaultRouteOptionId),
                    onRouteOptionClicked,
                )
            }
        }
    }
}

/**
 * Sample data for the preview that covers both layouts. Option "1" has a title and uses the titled
 * layout. Option "2" has a null title, so its departure node "Maastricht" with carrier "Arriva"
 * heads the card.
 */
internal val routeOptionSelector = RouteOptionSelector(
    title = "Besparen met routekeuze?",
    text = "Kies je route op basis van de vervoerders.",
    defaultRouteOptionId = "1",
    routeOptions = listOf(
        RouteOption(
            "1", "Vrije routekeuze", 2890, "p.p.", listOf(Node("Maastricht", null), Node("Nijmegen", null)),
            "Vrije routekeuze", SelectRouteOptionButton("Vrije routekeuze", null),
        ),
        RouteOption(
            "2", null, 2590, "p.p.", listOf(Node("Maastricht", "Arriva"), Node("Nijmegen", null)),
            "Route met Arriva", SelectRouteOptionButton("Route gekozen", null),
        ),
    ),
)

/**
 * Previews the sheet in day and night themes, with no-op callbacks.
 */
@PreviewDayNight
@Composable
fun FreeRouteChoiceBottomSheetPreview() {
    NesTheme {
        FreeRouteChoiceBottomSheet(
            routeOptions =
                RouteOptions(
                    selectRouteOptionButton = SelectRouteOptionButton(text = "Alternatieve vaste reis kiezen", nesIconId = null),
                    routeOptionSelector = routeOptionSelector,
                    selectedRouteOptionId = "2",
                ),
            onRouteOptionClicked = {},
            onCloseClicked = {},
        )
    }
}

/**
 * Draws one option as a full-width checkable card. A click passes the whole RouteOption back
 * rather than only its id.
 */
@Composable
private fun RouteOptionSelectable(routeOption: RouteOption, selected: Boolean, onRouteOptionClicked: (RouteOption) -> Unit) {
    NesSelectable(
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    // The card announces only screenReaderText. The inner column below clears its
                    // own semantics, so the visible title, price and stops are not read out a
                    // second time.
                    contentDescription = routeOption.screenReaderText
                },
        checked = selected,
        onClick = { onRouteOptionClicked(routeOption) },
        contentPadding =
            PaddingValues(
                horizontal = 16.dp,
                vertical = 20.dp,
            ),
        role = Role.Button,
    ) {
        Column(
            modifier = Modifier.clearAndSetSemantics { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // isNullOrBlank means an empty or whitespace-only title also falls back to the
            // node-headed layout.
            if (routeOption.title.isNullOrBlank()) {
                // Without a title, the departure node heads the option
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // This layout needs at least one node, because first() throws on an empty
                    // list.
                    val firstNode = routeOption.nodes.first()
                    // weight(1f) lets the departure take all remaining width, which pushes the
                    // price to the end of the row.
                    NesRoute(
                        modifier = Modifier.weight(1f).padding(end = 8.dp),
                        boneType = NesBoneType.Departure,
                        backgroundColor = Color.Unspecified,
                        location = firstNode.name,
                        secondaryText = firstNode.carrier,
                    )
                    // The offset moves the price down visually without changing the row's measured
                    // height.
                    NesPrice(
                        modifier = Modifier.offset(y = 5.dp),
                        price = routeOption.priceInCents,
                        color = NesTokens.colors.contentTextDefault,
                        endLabel = routeOption.priceTrailingText,
                        priceStyle = NesTokens.typography.heading3.toTextStyle(),
                    )
                }

                // The departure is already drawn in the row above, so it is left out of the route
                // below it.
                OrderRoute(
                    showDeparture = false,
                    nodes = routeOption.nodes,
                )
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The title is known to be non-blank in this branch. orEmpty only satisfies
                    // the nullable type.
                    NesText(
                        text = routeOption.title.orEmpty(),
                        style = NesTokens.typography.heading4,
                        modifier = Modifier.weight(1f).padding(end = 8.dp),
                        color = NesTokens.colors.contentTextDefault,
                    )
                    // Unlike the untitled layout, the price here is also wrapped and aligned to
                    // the end within its slot.
                    NesPrice(
                        modifier = Modifier.offset(y = 5.dp).wrapContentWidth(Alignment.End),
                        price = routeOption.priceInCents,
                        color = NesTokens.colors.contentTextDefault,
                        endLabel = routeOption.priceTrailingText,
                        priceStyle = NesTokens.typography.heading3.toTextStyle(),
                    )
                }

                // The full route is drawn here, departure included, because the title rather than
                // a node heads this card.
                OrderRoute(
                    nodes = routeOption.nodes,
                )
            }
        }
    }
}
