/*
 * Shows the trip fares screen: a tab row for choosing a fare type above a scrollable list of
 * products, each with its own fare names and prices. TripFaresScreen holds the selected tab index
 * and the fares derived from tripFares for that index. It passes both to the stateless
 * TripFaresContent, along with a callback that updates them together. A tab click scrolls the list
 * back to the top and then hands the new index up. The back action goes to the view model.
 */
package nl.ns.feature.buytickets.ui.tripfares

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.ns.feature.buytickets.R
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.components.tabs.NesTabRow
import nl.ns.nessie.components.tabs.NesTabsType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun TripFaresScreen(
    tripFares: List<nl.ns.lib.travelplanner.domain.model.TripFare>,
) {
    val viewModel = koinViewModel<TripFaresViewModel>()
    // Starts at 0, the first tab.
    var tabIndex by remember { mutableIntStateOf(0) }
    // remember has no key, so this list is built once for tab 0 and then kept across
    // recompositions. Only onTabSelect replaces it.
    var fares by remember { mutableStateOf(tripFares.toTripFaresByProduct(tabIndex)) }
    BuyTicketsScaffold(
        title = stringResource(R.string.trip_fares_title),
        onNavigationClick = { viewModel.onNavigationBackClick() },
    ) {
        // onTabSelect sets the index and rebuilds the list in one step, so the highlighted tab and
        // the shown fares always come from the same index.
        TripFaresContent(
            tabIndex = tabIndex,
            fares = fares,
            onTabSelect = { index ->
                tabIndex = index
                fares = tripFares.toTripFaresByProduct(index)
            },
        )
    }
}

@Composable
@PreviewDayNight
fun TripFaresScreenPreview() {
    // With an empty fares list, TableItems emits nothing, so the preview shows only the tab row
    // and the heading.
    NesTheme {
        TripFaresContent(
            tabIndex = 0,
            fares = emptyList(),
            onTabSelect = {},
        )
    }
}

@Composable
internal fun TripFaresContent(
    tabIndex: Int,
    fares: List<TripFaresByProduct>,
    onTabSelect: (Int) -> Unit,
) {
    // The same scroll state drives the scrolling column and is handed to the tab row, so a tab
    // click can reset that column.
    val scrollState = rememberScrollState()
    // animateScrollTo suspends, so the tab click handler needs a scope to launch it from.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
    ) {
        // The tab row sits outside the scrolling column, so it stays in place while the fares
        // scroll beneath it.
        FareTypeTabRow(tabIndex, coroutineScope, scrollState, onTabSelect)

        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
        ) {
            Title()
            TableItems(fares)
        }
    }
}

@Composable
private fun FareTypeTabRow(
    tabIndex: Int,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    onTabSelect: (Int) -> Unit,
) {
    // The tab index that is passed on is the position in this list, so index 0, 1 and 2 follow
    // this order.
    val tabItems = listOf(
        stringResource(R.string.trip_fares_tab_single),
        stringResource(R.string.trip_fares_tab_return),
        stringResource(R.string.trip_fares_tab_subscription),
    )
    NesTabRow(
        tabsType = NesTabsType.Inline,
        modifier = Modifier.fillMaxWidth(),
        selectedTab = tabIndex,
        tabs = tabItems,
        onClick = { index ->
            // Scroll back to the top whenever another fare type is selected
            coroutineScope.launch {
                // The launch returns at once, so onTabSelect runs and the new list is shown while
                // the scroll animation is still running.
                scrollState.animateScrollTo(0)
            }
            onTabSelect(index)
        },
    )
}

@Composable
private fun TableItems(products: List<TripFaresByProduct>) {
    // Emits one heading and its fare rows for each product, in list order.
    products.forEach { fare ->
        TripFaresByProduct(fare)
    }
}

@Composable
private fun Title() {
    NesHeading(
        text = stringResource(R.string.trip_fares_screen_title),
        style = NesTokens.typography.heading3,
        modifier = Modifier.padding(top = 24.dp),
        color = NesTokens.colors.contentTextDefault,
    )
}

@Composable
private fun TripFaresByProduct(fare: TripFaresByProduct) {
    // fare.title is a string resource id, resolved here.
    TripFaresItemTitle(stringResource(fare.title))
    TripFares(fare.fares)
}

@Composable
private fun TripFaresItemTitle(text: String) {
    NesText(
        text = text,
        style = NesTokens.typography.bodyDefaultStrong,
        modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
        color = NesTokens.colors.contentTextDefault,
    )
}

@Composable
private fun TripFares(list: List<TripFare>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Each fare adds two children, a divider and a row, so the 4dp spacing appears above and
        // below every divider.
        list.forEach { fare ->
            TripFare(fare)
        }
    }
}

@Composable
private fun TripFare(fare: TripFare) {
    // The divider comes before every row, including the first, so it also separates the product
    // title from its first fare.
    NesDivider(type = NesDividerType.Default)
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // weight(1f) makes Row measure the price first and give the name whatever width is left,
        // keeping the price at the right edge.
        NesText(
            text = stringResource(fare.name),
            style = NesTokens.typography.bodyDefault,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            color = NesTokens.colors.contentTextStrong,
        )
        NesPrice(
            price = fare.priceInCents,
            color = NesTokens.colors.contentTextStrong,
            priceStyle = NesTokens.typography.bodyDefault.toTextStyle(),
        )
    }
}
