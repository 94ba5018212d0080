/*
 * Renders a route departures screen with a top bar titled from HeaderData, a route header and a
 * divider, followed by a body chosen from BtmRouteState. The body is a departure list, an error
 * message or loading skeletons, and it cross-fades whenever the state changes. BtmRouteScreen is
 * stateless: callers pass in the state, header data and a BtmRouteInteraction that receives the
 * user's actions. The preview functions feed fixed states and dummyBtmRouteInteraction through
 * that same entry point.
 */
package nl.ns.feature.btm.route

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.time.ZonedDateTime
import kotlin.time.toKotlinDuration
import nl.ns.feature.btm.route.component.header.BtmRouteHeader
import nl.ns.feature.btm.route.component.list.BtmRouteDepartureInfoRow
import nl.ns.feature.btm.route.interaction.BtmRouteInteraction
import nl.ns.feature.btm.route.interaction.dummyBtmRouteInteraction
import nl.ns.feature.btm.route.model.HeaderData
import nl.ns.feature.btm.route.state.BtmRouteState
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * Header shared by every preview below, so they differ only in the state they show.
 */
private val sampleHeaderData = HeaderData(
    identifier = "77",
    type = BtmRouteType.BUS,
    toolbarTitle = "Utrecht Centraal"
)

// Skeleton placeholders shown while the departures are loading
@Composable
private fun BtmRouteLoading() {
    Column(
        modifier = Modifier.padding(vertical = NesLayout.spacing2)
    ) {
        // A fixed count of three two-line placeholders, however many departures eventually load.
        repeat(3) {
            NesSkeleton(
                shape = NesSkeletonShape.Text,
                modifier = Modifier.padding(
                    horizontal = NesLayout.spacing3,
                    vertical = NesLayout.spacing2,
                ),
                textLines = 2,
            )
        }
    }
}

/**
 * Content preview with one departure whose planned departure and arrival are both the current
 * time, so its delay and times depend on when the preview renders.
 */
@Composable
@PreviewDayNight
fun BtmRouteContentPreview() {
    NesTheme {
        BtmRouteScreen(
            uiState = BtmRouteState.Content(
                showAbsoluteTime = false,
                direction = "Centraal",
                departureTimes = listOf(
                    BtmDepartureTime(
                        realtimeTripId = "",
                        routeShortName = "77",
                        headsign = "Centraal",
                        type = BtmRouteType.BUS,
                        plannedDeparture = ZonedDateTime.now(),
                        plannedArrival = ZonedDateTime.now(),
                    ),
                ),
            ),
            interaction = dummyBtmRouteInteraction,
            headerData = sampleHeaderData,
        )
    }
}

/**
 * Reuses the content preview unchanged so it can be rendered under the accessibility preview
 * configuration.
 */
@Composable
@PreviewAccessibility
fun BtmRouteContentPreviewAccessibility() {
    BtmRouteContentPreview()
}

/**
 * Generic error preview, which shows the generic error title string.
 */
@Composable
@PreviewDayNight
fun BtmRouteErrorGenericPreview() {
    NesTheme {
        BtmRouteScreen(
            uiState = BtmRouteState.Error.Generic(),
            interaction = dummyBtmRouteInteraction,
            headerData = sampleHeaderData,
        )
    }
}

/**
 * No-data error preview, which shows the route-specific no-data string.
 */
@Composable
@PreviewDayNight
fun BtmRouteErrorNoDataPreview() {
    NesTheme {
        BtmRouteScreen(
            uiState = BtmRouteState.Error.NoData(),
            interaction = dummyBtmRouteInteraction,
            headerData = sampleHeaderData,
        )
    }
}

/**
 * Loading preview, which shows the three skeleton rows in the body.
 */
@Composable
@PreviewDayNight
fun BtmRouteLoadingPreview() {
    NesTheme {
        BtmRouteScreen(
            uiState = BtmRouteState.Loading,
            interaction = dummyBtmRouteInteraction,
            headerData = sampleHeaderData,
        )
    }
}

/**
 * The route header is drawn outside the animated region, so it updates in place while only the
 * body below the divider fades between states.
 */
@Composable
internal fun BtmRouteScreen(
    uiState: BtmRouteState,
    headerData: HeaderData,
    interaction: BtmRouteInteraction,
) {
    // The dispatcher is null when no back-press owner is in composition; the back button is still
    // shown but its click then does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Only the horizontal and bottom safe-drawing insets are applied to the content; the top inset
    // is left out of contentWindowInsets.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(sides = WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        topBar = {
            NesTextTopAppBar(
                title = headerData.toolbarTitle,
                showBackButton = true,
                onBackClick = { onBackPressedDispatcher?.onBackPressed() }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues)
        ) {
            // The header receives the whole uiState, not just the header data, so it can react to
            // loading, error and content itself.
            BtmRouteHeader(
                uiState,
                headerData.identifier,
                headerData.type,
                interaction,
            )
            NesDivider(type = NesDividerType.Default)
            // The transition is keyed on the state object itself, so any new state that is not
            // equal starts a cross-fade. The incoming body fades in over the default tween of 300
            // ms, while the outgoing one fades out in 90 ms.
            AnimatedContent(
                targetState = uiState,
                modifier = Modifier.fillMaxHeight(),
                transitionSpec = {
                    fadeIn(animationSpec = tween()) togetherWith
                        fadeOut(animationSpec = tween(durationMillis = 90))
                },
            ) { state ->
                when (state) {
                    is BtmRouteState.Content -> BtmRouteContent(
                        content = state,
                        interaction = interaction,
                    )

                    is BtmRouteState.Error -> ErrorView(state)
                    is BtmRouteState.Loading -> BtmRouteLoading()
                }
            }
        }
    }
}

@Composable
private fun ErrorView(error: BtmRouteState.Error) {
    // The when expression must cover every Error subtype, so adding a new error kind fails to
    // compile until it is given a title here.
    val title = when (error) {
        is BtmRouteState.Error.Generic -> R.string.welnetia_error_generic_title
        is BtmRouteState.Error.NoData -> R.string.btm_route_error_no_data
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(NesLayout.spacing8),
    ) {
        NesErrorMessage(
            text = stringResource(title),
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

@Composable
private fun BtmRouteContent(
    content: BtmRouteState.Content,
    interaction: BtmRouteInteraction,
) {
    // One lazy item is added per departure, in the order of departureTimes.
    LazyColumn {
        content.departureTimes.forEach { time ->
            item {
                // A null routeShortName is shown as empty text.
                BtmRouteDepartureInfoRow(
                    lineNumber = time.routeShortName.orEmpty(),
                    longName = time.headsign,
                    showAbsoluteTime = content.showAbsoluteTime,
                    isDelayed = !time.departureDelay.isZero,
                    duration = time.departureDelay.toKotlinDuration(),
                    departureTime = time.actualOrPlannedDeparture,
                    interaction = interaction,
                    onClick = {
                        interaction.onDepartureClick(time)
                    },
                )
            }
        }
    }
}
