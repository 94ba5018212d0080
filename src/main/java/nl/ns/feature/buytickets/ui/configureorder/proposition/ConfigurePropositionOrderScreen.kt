/*
 * Renders the order configuration screen for one proposition, driven by a view model built from
 * the screen's arguments. The screen collects three flows from the view model: the screen state, a
 * pending scroll event and the bottom sheet content. From these it draws a loading skeleton, an
 * error state with retry, or the full form. Station fields open an external search through an
 * activity result launcher, and the picked station goes back into the view model as departure or
 * arrival. Each scroll event is cast to the type its section expects, so only the matching section
 * reacts, and that section reports it consumed through scrollEventConsumed.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import nl.ns.component.navigation.manager.SearchNavigationManager
import nl.ns.component.navigation.manager.SearchNavigationManager.SearchRequest
import nl.ns.component.navigation.manager.SearchNavigationManager.SearchResult
import nl.ns.feature.buytickets.R
import nl.ns.feature.buytickets.ui.common.AnimatedHighlightBox
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffoldWithBottomSheet
import nl.ns.feature.buytickets.ui.common.EmptyStateContent
import nl.ns.feature.buytickets.ui.common.ExplainerBottomSheet
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderFooter
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderInlineMessage
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderScreenState
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderScrollEvent
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderTravelClassSection
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderTravelDateSection
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderTravelTypeSection
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.buytickets.domain.model.PropositionId
import nl.ns.lib.buytickets.domain.model.RouteSelection
import nl.ns.lib.buytickets.domain.model.configureorder.CoTravelDiscountCode
import nl.ns.lib.buytickets.domain.model.configureorder.Station
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Entry composable. The arguments feed the view model, and propositionTitle and
 * propositionSkeletonLoadingSize are used only for the loading skeleton shown before any state
 * arrives.
 */
@Composable
fun ConfigurePropositionOrderScreen(
    propositionId: PropositionId,
    coTravelDiscountCode: CoTravelDiscountCode?,
    propositionTitle: String,
    propositionSkeletonLoadingSize: SkeletonLoadingSize,
    travelDate: LocalDate?,
    routeSelection: RouteSelection?,
    buyingFlow: String
) {
    val activity = LocalActivity.current
    // The search navigation manager is resolved with the current activity as a parameter, and
    // LocalActivity.current is null when no activity hosts the composition.
    val searchNavigationManager: SearchNavigationManager = koinInject(parameters = { parametersOf(activity) })
    // Koin creates the view model once per ViewModelStoreOwner, so these parameters only take
    // effect on first creation and later recompositions with other arguments reuse the existing
    // instance.
    val viewModel = koinViewModel<ConfigurePropositionOrderViewModel> {
        parametersOf(propositionId, coTravelDiscountCode, travelDate, routeSelection, buyingFlow)
    }
    val contentState by viewModel.state.collectAsStateWithLifecycle()
    // These flows need an initial value, so no scroll is performed and no bottom sheet is shown
    // until the view model emits.
    val scrollEvent by viewModel.scrollEvent.collectAsStateWithLifecycle(initialValue = null)
    val bottomSheetContent by viewModel.bottomSheetContent.collectAsStateWithLifecycle(initialValue = null)

    // Passes the station picked in the search screen on as departure or arrival station
    val activityLauncher =
        rememberLauncherForActivityResult(
            contract = searchNavigationManager.contract,
            onResult = { searchResult ->
                if (searchResult !is SearchResult.Success) return@rememberLauncherForActivityResult
                val selectedLocation = searchResult.selectedLocation
                if (selectedLocation !is StationAutoCompleteLocation) {
                    // A non-station result is logged with a stack trace and dropped, so neither
                    // route field changes.
                    Timber.w(Throwable("Location is not a station ${selectedLocation.name}"))
                    return@rememberLauncherForActivityResult
                }

                val station = Station(
                    name = selectedLocation.name,
                    uicCdCode = selectedLocation.station.uicCode.value.toString(),
                )
                when (searchResult.searchType) {
                    // The callback is shared by both searches, so the searchType carried back in
                    // the result decides which end of the route is updated. Any other type is
                    // logged and ignored.
                    SearchType.TRIP_ORIGIN -> viewModel.onDepartureStationChanged(station)
                    SearchType.TRIP_DESTINATION -> viewModel.onArrivalStationChanged(station)
                    else ->
                        Timber.w(Throwable("Location is not a valid searchType ${searchResult.searchType}"))
                }
            },
        )

    // These are local functions so they can be passed as function references in the interaction
    // below. Both use the same launcher.
    fun openOriginSearch() {
        launchSearch(activityLauncher, SearchType.TRIP_ORIGIN)
    }

    fun openDestinationSearch() {
        launchSearch(activityLauncher, SearchType.TRIP_DESTINATION)
    }

    // explainerBottomSheetContent is null when the view model holds no sheet content, which keeps
    // the sheet closed. Otherwise a lambda renders the current sheet.
    BuyTicketsScaffoldWithBottomSheet(
        title = stringResource(R.string.buy_flow_title),
        onCloseClick = viewModel::onNavigationCloseClick,
        onExplainerBottomSheetClose = viewModel::onBottomSheetClose,
        explainerBottomSheetContent = if (bottomSheetContent !== null) {
            {
                // The value is read again inside the lambda with ?.let because a delegated local
                // property cannot be smart-cast after the null check above.
                bottomSheetContent?.let { content ->
                    when (content) {
                        is ConfigurePropositionOrderViewModel.BottomSheetContent.ExplainerContent -> {
                            ExplainerBottomSheet(
                                explainer = content.explainer,
                                onCloseClicked = viewModel::onBottomSheetClose,
                            )
                        }

                        is ConfigurePropositionOrderViewModel.BottomSheetContent.FreeRouteChoiceContent -> {
                            // Choosing a route option sends it to onFreeRouteChoiceChanged, and
                            // closing calls onBottomSheetClose, the same close handler the
                            // explainer uses.
                            FreeRouteChoiceBottomSheet(
                                routeOptions = content.routeOptions,
                                onRouteOptionClicked = viewModel::onFreeRouteChoiceChanged,
                                onCloseClicked = viewModel::onBottomSheetClose,
                            )
                        }
                    }
                }
            }
        } else null,
    ) {
        // Binding the state to a local val allows the when branches to smart-cast it.
        when (val state = contentState) {
            is ConfigurePropositionOrderViewModel.State.Content -> {
                // All view model callbacks, plus the two station search openers, are bundled into
                // one interaction object so the content composable needs no reference to the view
                // model.
                ConfigurePropositionOrderContent(
                    contentState = state,
                    scrollEvent = scrollEvent,
                    interaction = ConfigurePropositionOrderInteraction(
                        onRetryButtonClicked = viewModel::onRetryButtonClicked,
                        scrollEventConsumed = viewModel::scrollEventConsumed,
                        onDepartureDateChanged = viewModel::onDepartureDateChanged,
                        onTravelClassChanged = viewModel::onTravelClassChanged,
                        onNumberOfTravellersChanged = viewModel::onNumberOfTravellersChanged,
                        onOrderButtonClicked = viewModel::onOrderButtonClicked,
                        onExplainerClicked = viewModel::onExplainerClicked,
                        onSwapRouteClicked = viewModel::onSwapRouteClicked,
                        onTravelTypeChanged = viewModel::onTravelTypeChanged,
                        onShowReturnDateButtonClicked = viewModel::onShowReturnDateButtonClicked,
                        onReturnDateChanged = viewModel::onReturnDateChanged,
                        onFreeRouteChoiceClicked = viewModel::onFreeRouteChoiceButtonClicked,
                        onOrderNotPossibleClicked = viewModel::onOrderNotPossibleClicked,
                        onRouteDepartureStationTextFieldClicked = ::openOriginSearch,
                        onRouteArrivalStationTextFieldClicked = ::openDestinationSearch,
                    ),
                )
            }

            is ConfigurePropositionOrderViewModel.State.Error -> {
                // The error state shows only a generic empty state. Its button calls
                // onEmptyStateRetryButtonClicked, which differs from the price retry used inside
                // the content.
                EmptyStateContent(
                    onButtonClick = viewModel::onEmptyStateRetryButtonClicked,
                )
            }

            is ConfigurePropositionOrderViewModel.State.Loading -> {
                // The loading skeleton is built from navigation arguments because no content state
                // exists yet.
                ConfigurePropositionOrderLoadingContent(
                    propositionTitle = propositionTitle,
                    skeletonLoadingSize = propositionSkeletonLoadingSize,
                )
            }
        }
    }
}

/**
 * Launches the place search limited to stations. The result callback still checks the location
 * type, since the filter is only a request parameter.
 */
private fun launchSearch(
    launcher: ManagedActivityResultLauncher<SearchRequest, SearchResult>,
    searchType: SearchType,
) {
    launcher.launch(
        SearchRequest(
            searchType = searchType,
            filter = AutoSuggestFilter.create(PlaceType.STATION),
        ),
    )
}

/**
 * The preview renders an empty theme with no screen content.
 */
@PreviewDayNight
@Composable
fun ConfigurePropositionOrderScreenPreview() {
    NesTheme { }
}

/**
 * Lays out the form as a scrolling column of sections above a footer that is always visible.
 */
@Composable
private fun ConfigurePropositionOrderContent(
    contentState: ConfigurePropositionOrderViewModel.State.Content,
    scrollEvent: ConfigureOrderScrollEvent?,
    interaction: ConfigurePropositionOrderInteraction,
) {
    // The same scroll state drives the scrolling column and is handed to the footer, so the footer
    // can react to the scroll position.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the scrolling column all height left after the footer, which keeps the
        // footer pinned at the bottom instead of scrolling away.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The inline message can only be closed in the PriceError state, and closing it
            // triggers the retry callback. In every other state onClose is null.
            ConfigureOrderInlineMessage(
                state = contentState.screen.inlineMessage,
                event = scrollEvent as? ConfigureOrderScrollEvent.InlineMessageScrollEvent,
                scrollEventConsumed = interaction.scrollEventConsumed,
                onClose =
                    if (contentState.configureOrderScreenState == ConfigureOrderScreenState.PriceError) {
                        interaction.onRetryButtonClicked
                    } else {
                        null
                    },
            )

            // The title comes from the state, not from propositionTitle, so it can differ from the
            // title shown while loading.
            NesHeading(
                text = contentState.screen.title,
                style = NesTokens.typography.heading2,
                color = NesTokens.colors.contentTextDefault,
            )

            // The highlight box, route and travel type sections are optional. Each is omitted
            // entirely when its part of the screen state is null.
            contentState.screen.highlightBox?.let {
                AnimatedHighlightBox(box = it)
            }

            contentState.screen.route?.let {
                // The route section receives the scroll event only when it is a RouteScrollEvent.
                // It reports the event consumed through onRouteShown once the route is shown.
                RouteSection(
                    route = it,
                    error = contentState.routeErrorMessage,
                    scrollEvent = scrollEvent as? ConfigurePropositionOrderViewModel.RouteScrollEvent,
                    onRouteShown = interaction.scrollEventConsumed,
                    onSwapRouteClicked = interaction.onSwapRouteClicked,
                    onRouteDepartureStationTextFieldClicked = interaction.onRouteDepartureStationTextFieldClicked,
                    onRouteArrivalStationTextFieldClicked = interaction.onRouteArrivalStationTextFieldClicked,
                    onFreeRouteChoiceClicked = interaction.onFreeRouteChoiceClicked,
                )
            }

            contentState.screen.travelType?.let { travelType ->
                ConfigureOrderTravelTypeSection(
                    travelType = travelType,
                    onTravelTypeChanged = interaction.onTravelTypeChanged,
                )
            }

            // The travel date section is always shown with an editable departure date. Its loading
            // flag follows isReturnDateLoading, and it takes only DateScrollEvent instances.
            ConfigureOrderTravelDateSection(
                travelDate = contentState.screen.travelDate,
                isDepartureDateFixed = false,
                isLoading = contentState.isReturnDateLoading,
                scrollEvent = scrollEvent as? ConfigureOrderScrollEvent.DateScrollEvent,
                onScrollCompleted = interaction.scrollEventConsumed,
                onReturnOnDifferentDateClick = interaction.onShowReturnDateButtonClicked,
                onDepartureDateChange = interaction.onDepartureDateChanged,
                onReturnDateChange = interaction.onReturnDateChanged,
            )

            // The travel class callbacks are wrapped in lambdas that forward their argument
            // unchanged, so behaviour matches passing the references directly.
            contentState.screen.travelClass?.let { travelClass ->
                ConfigureOrderTravelClassSection(
                    travelClass = travelClass,
                    onTravelClassChange = { interaction.onTravelClassChanged(it) },
                    onExplainerClick = { explainer -> interaction.onExplainerClicked(explainer) },
                )
            }

            // The extra top padding adds to the column's 24dp spacing, so this section sits 48dp
            // below the previous one. All other sections are 24dp apart.
            TravellersSection(
                modifier = Modifier.padding(top = 24.dp),
                travellersSection = contentState.screen.travellersSection,
                onExplainerClicked = interaction.onExplainerClicked,
                onNumberOfTravellersChanged = interaction.onNumberOfTravellersChanged,
            )
        }
        // The footer sits outside the scrolling column. It takes price, order button, retry button
        // and screen state directly, and routes order, retry and order-not-possible clicks back to
        // the interaction.
        ConfigureOrderFooter(
            scrollState = scrollState,
            price = contentState.screen.totalPrice,
            orderButton = contentState.screen.confirmButton,
            retryButton = contentState.screen.retryButton,
            configureOrderScreenState = contentState.configureOrderScreenState,
            onOrderButtonClicked = interaction.onOrderButtonClicked,
            onRetryButtonClicked = interaction.onRetryButtonClicked,
            onOrderNotPossibleButtonClicked = interaction.onOrderNotPossibleClicked,
        )
    }
}
