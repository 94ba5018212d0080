package nl.ns.feature.planner.trip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.planner.trip.rows.TripLegsViewModel
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.feature.planner.trip.ui.redesign.pager.TripDetailsPager
import nl.ns.feature.planner.trip.ui.redesign.toolbar.TripDetailsToolbar
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The trip details screen: the toolbar, the pager with one page per trip of the advice and the
 * bottom navigation. Loading and error states replace the pager; a refresh keeps the pager on
 * screen with a pull-refresh indicator over it.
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
    val scaffoldState = rememberScaffoldState()
    val contentScrollState = rememberScrollState()
    val messageToast = viewState.messageToast
    val message = messageToast?.message?.resolve()

    // Keyed on the toast itself, so each new toast shows once and is cleared after it is gone.
    if (!message.isNullOrEmpty()) {
        LaunchedEffect(key1 = messageToast) {
            scaffoldState.snackbarHostState.showSnackbar(message)
            tripDetailsViewModel.onMessageToastDismissed()
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        backgroundColor = NesTokens.colors.contentBackgroundDefault,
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
                state = bottomNavigationBarState,
                interaction = bottomNavigationManager,
            )
        },
        snackbarHost = { hostState ->
            NesMessageSnackbarHost(messageToast = messageToast, snackbarHostState = hostState)
        },
    ) { paddingValues ->
        when (viewState) {
            is TripDetailsViewState.Loading -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center,
            ) {
                NesLoader()
            }

            is TripDetailsViewState.Error -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(NesTheme.dimens.spacing_4),
                verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NesText(
                    text = stringResource(viewState.messageResId ?: R.string.travel_planner_trip_detail_refresh_failed),
                    style = NesTypography.textBase,
                    textAlign = TextAlign.Center,
                )
                if (viewState.canRetry) {
                    NesButton(
                        text = stringResource(R.string.global_retry),
                        onClick = tripDetailsViewModel::onRefreshTrip,
                    )
                }
            }

            is TripDetailsViewState.Content -> {
                val refreshing = (refreshState as? TripDetailsViewModel.RefreshState.Refreshing)?.showLoadingIndicator == true
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = refreshing,
                    onRefresh = tripDetailsViewModel::onRefreshTrip,
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(NesTokens.colors.contentBackgroundDefault)
                        .pullRefresh(pullRefreshState),
                ) {
                    TripDetailsPager(
                        tripUiModels = tripUiModels,
                        initialPage = selectedViewPagerPosition,
                        modifier = Modifier.fillMaxSize(),
                        onPageSelected = tripDetailsViewModel::onPageChanged,
                        bottomInset = 0L,
                        interaction = tripDetailsViewModel,
                        tripLegsInteraction = tripLegsViewModel,
                        contentScrollState = contentScrollState,
                        redesignActive = viewState.isRedesign,
                    )
                    PullRefreshIndicator(
                        refreshing = refreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        backgroundColor = NesTokens.colors.contentBackgroundDefault,
                        contentColor = NesTokens.colors.contentTextDefault,
                    )
                }
            }
        }
    }
}
