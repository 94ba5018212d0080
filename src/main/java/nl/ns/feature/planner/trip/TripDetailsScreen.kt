/*
 * Lays out the trip details screen inside the main scaffold from state the caller supplies. The
 * view state chooses between a loader, an error with an optional retry, and a pager of trip pages.
 * refreshState drives the pull-to-refresh spinner, and messageToast is shown in a snackbar and
 * then reported through onMessageToastDismissed. The view models are passed down as interaction
 * handlers, so taps, page changes and refresh requests go back to them.
 */
package nl.ns.feature.planner.trip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.planner.trip.list.item.error.RetryCard
import nl.ns.component.planner.trip.rows.TripLegsViewModel
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.feature.planner.trip.ui.redesign.pager.TripDetailsPager
import nl.ns.feature.planner.trip.ui.redesign.toolbar.TripDetailsToolbar
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * The trip details screen: the toolbar, one page per trip (or the loading and error states), and
 * the bottom navigation bar. The view models handle every interaction of the pages.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TripDetailsScreen(
    viewState: TripDetailsViewState,
    bottomNavigationBarState: BottomNavigationBarState,
    refreshState: TripDetailsViewModel.RefreshState,
    tripUiModels: List<TripUiModel>,
    selectedViewPagerPosition: Int,
    onNavigateUp: () -> Unit,
    tripDetailsViewModel: TripDetailsViewModel,
    tripLegsViewModel: TripLegsViewModel,
    bottomNavigationManager: BottomNavigationManager,
) {
    // The scaffold's snackbar host state is shared with the snackbar host drawn inside the
    // content.
    val scaffoldState = rememberScaffoldState()
    val messageToast = viewState.messageToast
    val message = messageToast?.message?.resolve()
    // No effect starts for a null or empty message, so such a toast is never reported as
    // dismissed.
    if (!message.isNullOrEmpty()) {
        // A new toast restarts the effect and cancels the one still waiting on the previous
        // snackbar.
        LaunchedEffect(key1 = messageToast) {
            scaffoldState.snackbarHostState.showSnackbar(message)
            // Reached only after the snackbar is dismissed or times out.
            tripDetailsViewModel.onMessageToastDismissed()
        }
    }

    // snackbarHost is null here; the snackbar host is drawn inside the content Box instead.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
        scaffoldState = scaffoldState,
        topBar = {
            TripDetailsToolbar(
                state = viewState,
                showRedesignToggle = (viewState as? TripDetailsViewState.Content)?.showRedesignToggle == true,
                selectedIndex = selectedViewPagerPosition,
                onBackAction = onNavigateUp,
            )
        },
        bottomBar = {
            BottomNavigationBar(
                bottomNavigationBarState,
                interaction = bottomNavigationManager,
            )
        },
        snackbarHost = null,
    ) { contentPadding ->
        val isRefreshing = (refreshState as? TripDetailsViewModel.RefreshState.Refreshing)?.showLoadingIndicator == true
        // isRefreshing is true only for a Refreshing state with showLoadingIndicator, so a refresh
        // without the indicator keeps the spinner hidden; a pull calls onRefreshTrip.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = tripDetailsViewModel::onRefreshTrip,
        )
        // Pulling works only for Content; the loading and error states ignore the gesture, and the
        // error state has its own retry card when allowed.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .pullRefresh(pullRefreshState, enabled = viewState is TripDetailsViewState.Content),
            contentAlignment = Alignment.TopStart,
        ) {
            when (viewState) {
                is TripDetailsViewState.Loading -> NesLoader(modifier = Modifier.align(Alignment.Center))

                is TripDetailsViewState.Error -> TripDetailsError(
                    error = viewState,
                    onRetry = tripDetailsViewModel::onRefreshTrip,
                )

                is TripDetailsViewState.Content -> {
                    // Bottom padding in pixels: 56 dp at density 2.0 gives 112 px, passed on as a
                    // Long.
                    val bottomInset = with(LocalDensity.current) { contentPadding.calculateBottomPadding().roundToPx() }
                    // The selected position goes in as the initial page, and page changes come
                    // back through onPageChanged; the view model also handles the pages'
                    // interactions.
                    TripDetailsPager(
                        tripUiModels = tripUiModels,
                        initialPage = selectedViewPagerPosition,
                        modifier = Modifier.fillMaxSize(),
                        onPageSelected = tripDetailsViewModel::onPageChanged,
                        bottomInset = bottomInset.toLong(),
                        interaction = tripDetailsViewModel,
                        tripLegsInteraction = tripLegsViewModel,
                        contentScrollState = rememberScrollState(),
                        redesignActive = viewState.isRedesign,
                    )
                }
            }

            // Drawn after the content so it sits on top, pinned to the top centre.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = NesTokens.colors.contentBackgroundDefault,
                contentColor = NesTokens.colors.contentTextDefault,
            )

            // Last in the Box, so it overlays both the pager and the indicator.
            NesMessageSnackbarHost(
                messageToast = messageToast,
                snackbarHostState = scaffoldState.snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * The error body shows a message, with a retry card only when the error allows retrying.
 */
@Composable
private fun TripDetailsError(
    error: TripDetailsViewState.Error,
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(NesLayout.spacing4),
        verticalArrangement = Arrangement.spacedBy(NesLayout.spacing3),
    ) {
        // A null messageResId falls back to the generic retry text.
        NesText(text = stringResource(error.messageResId ?: R.string.global_error_retry))
        if (error.canRetry) {
            RetryCard(onClickRetry = onRetry)
        }
    }
}
