/*
 * Builds the scrolling "around me" list shown in a bottom sheet. AroundMeList collects a
 * visibility flag and a booking state from the DottTestButtonInteraction, then passes them with
 * the caller's state and callbacks to buildAroundMeItems. That function fills one LazyColumn in a
 * fixed order: a pinned header with the title and search/filter bar, an optional shared-modality
 * entry, and then items chosen by the current AroundMeState (loading placeholders, location rows,
 * a retry view or an empty view). The preview composables and sample locations at the end render
 * each of these branches.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aroundme

import nl.ns.lib.welnetia.domain.model.WelneTiaModalityProviderMarkerInfo
import nl.ns.lib.welnetia.domain.model.WelneTiaDescription
import nl.ns.lib.welnetia.domain.model.WelneTiaLocationCategory
import nl.ns.feature.welnetia.search.previewSearchAndFilterInteraction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.content.shared.PointOfInterestItem
import nl.ns.feature.welnetia.bottomsheet.content.LocalBottomSheetHeaderEndPadding
import nl.ns.feature.welnetia.search.SearchAndFilterBar
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction
import nl.ns.feature.welnetia.sharedmodality.find.SharedModalityEntryView
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.welnetia.domain.model.Message
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Applied to the LazyColumn in AroundMeList, so a UI test can locate the whole list, including its
 * header, regardless of which state is shown.
 */
const val NEARBY_ME_BOTTOM_SHEET_AROUND_ME_POINTS_OF_INTEREST_TEST_TAG = "nearby_me_bottom_sheet_around_me_points_of_interest"
/**
 * Applied only to the placeholder Column in LoadingList, so a test can check for the loading state
 * on its own.
 */
internal const val NEARBY_ME_AROUND_ME_LOADING_LIST_TEST_TAG = "nearby-me-around-me-loading-list"

/**
 * Holds no state of its own. Everything visible comes from the arguments and the two flows
 * collected below. A null aroundMeState leaves only the header and the optional shared-modality
 * entry.
 */
@Suppress("LongParameterList")
@Composable
internal fun AroundMeList(
    title: String,
    aroundMeState: AroundMeState?,
    onRetryClick: () -> Unit,
    onItemClick: (WelneTiaLocation) -> Unit,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    frontSheetState: FrontSheetState,
    dottTestButtonInteraction: DottTestButtonInteraction,
) {
    // Collection pauses while the lifecycle is below STARTED. No initial value is passed because
    // showDottTestButtons is a StateFlow and already has a current value.
    val showSharedModality by dottTestButtonInteraction.showDottTestButtons.collectAsStateWithLifecycle()
    // An explicit null initial value is passed here, so SharedModalityEntryView receives null
    // until bookingState first emits.
    val sharedModalityState by dottTestButtonInteraction.bookingState.collectAsStateWithLifecycle(initialValue = null)

    // Uses the same default background as AroundMeHeader, so the area around the list matches the
    // header.
    Column(
        modifier = Modifier.background(color = NesTokens.colors.contentBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // All rows are added through buildAroundMeItems inside this LazyListScope, so a new state
        // or row type only needs to be handled there.
        LazyColumn(
            modifier = Modifier.testTag(NEARBY_ME_BOTTOM_SHEET_AROUND_ME_POINTS_OF_INTEREST_TEST_TAG),
        ) {
            buildAroundMeItems(
                showSharedModality = showSharedModality,
                aroundMeState = aroundMeState,
                title = title,
                searchAndFilterInteraction = searchAndFilterInteraction,
                frontSheetState = frontSheetState,
                sharedModalityState = sharedModalityState,
                dottTestButtonInteraction = dottTestButtonInteraction,
                onItemClick = onItemClick,
                onRetryClick = onRetryClick,
            )
        }
    }
}

/**
 * Renders the placeholder rows on their own, without the header, so the skeleton layout can be
 * checked in isolation.
 */
@Composable
@PreviewDayNight
internal fun LoadingPreview() {
    NesTheme {
        LoadingList()
    }
}

/**
 * Its empty retry callback means the button in this preview does nothing when clicked.
 */
@Composable
@PreviewDayNight
internal fun ErrorPreview() {
    NesTheme {
        RetryView(
            onRetryClick = {},
        )
    }
}

/**
 * Exercises the branch of EmptyView that shows the message's value inside an inline info message.
 */
@Composable
@PreviewDayNight
internal fun EmptyPreviewWithMessage() {
    NesTheme {
        EmptyView(
            message = Message(priority = 0, value = "Something went wrong...", type = "INFO"),
        )
    }
}

/**
 * Exercises the fallback branch of EmptyView, which shows the generic empty-list string.
 */
@Composable
@PreviewDayNight
internal fun EmptyPreviewWithoutMessage() {
    NesTheme {
        EmptyView(message = null)
    }
}

/**
 * The station is placed first in this list, so its row gets the subtle highlight background. The
 * bus stop and unknown location after it stay transparent.
 */
@Composable
@PreviewDayNight
internal fun PointsOfInterestAvailablePreview() {
    NesTheme {
        AroundMeList(
            title = "Around me",
            aroundMeState = AroundMeState.PointsOfInterestAvailable(
                listOf(
                    previewStation,
                    previewBusStop,
                    previewUnknownLocation,
                ),
            ),
            onRetryClick = {},
            onItemClick = {},
            searchAndFilterInteraction = previewSearchAndFilterInteraction,
            frontSheetState = FrontSheetState.EMPTY_FRONT_SHEET_STATE,
            dottTestButtonInteraction = previewDottTestButtonInteraction,
        )
    }
}

/**
 * No station comes first among these locations, so this preview shows the list without a
 * highlighted first row.
 */
@Composable
@PreviewDayNight
internal fun PointsOfInterestAvailableSMPPreview() {
    NesTheme {
        AroundMeList(
            title = "Around me",
            aroundMeState = AroundMeState.PointsOfInterestAvailable(
                listOf(
                    previewUnknownLocation,
                    previewBusStop,
                ),
            ),
            onRetryClick = {},
            onItemClick = {},
            searchAndFilterInteraction = previewSearchAndFilterInteraction,
            frontSheetState = FrontSheetState.EMPTY_FRONT_SHEET_STATE,
            dottTestButtonInteraction = previewDottTestButtonInteraction,
        )
    }
}

/**
 * Items are added in a fixed order: sticky header, then the optional shared-modality entry, then
 * the state-specific items. Any item added before the header would scroll away above it.
 */
private fun LazyListScope.buildAroundMeItems(
    showSharedModality: Boolean,
    aroundMeState: AroundMeState?,
    title: String,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    frontSheetState: FrontSheetState,
    sharedModalityState: BookingState?,
    dottTestButtonInteraction: DottTestButtonInteraction,
    onItemClick: (WelneTiaLocation) -> Unit,
    onRetryClick: () -> Unit,
) {
    // The sticky header stays pinned while rows scroll under it. AroundMeHeader paints an opaque
    // background, so rows do not show through behind it.
    stickyHeader {
        AroundMeHeader(
            title = title,
            searchAndFilterInteraction = searchAndFilterInteraction,
            frontSheetState = frontSheetState,
        )
    }
    // When the flag is false, no entry item is added and the state items follow straight after the
    // header.
    if (showSharedModality) {
        item {
            SharedModalityEntryView(
                state = sharedModalityState,
                onMockBikeRideButtonClick = { dottTestButtonInteraction.onActiveBookingEntryViewClicked() },
                onClickGoToOnboarding = {
                    dottTestButtonInteraction.onGoToSharedModalityOnboardingClicked()
                },
            )
        }
    }

    // The null branch deliberately adds nothing, so before any state arrives the list shows only
    // the header and, when enabled, the shared-modality entry.
    when (aroundMeState) {
        is AroundMeState.Loading -> {
            item {
                LoadingList()
            }
        }
        is AroundMeState.PointsOfInterestAvailable -> {
            // The index is only used to choose the highlight. For example, with [station, bus
            // stop, unknown] index 0 is a Station and gets contentBackgroundAlphaSubtle. With
            // [unknown, bus stop] index 0 is not a Station, so every row stays transparent.
            itemsIndexed(items = aroundMeState.pointsOfInterest) { index, pointOfInterest ->
                // The first item is highlighted when it is a station
                val backgroundColor = when (index) {
                    0 -> when (pointOfInterest) {
                        is WelneTiaLocation.NavigatableLocation.Station -> NesTokens.colors.contentBackgroundAlphaSubtle
                        else -> Color.Transparent
                    }
                    else -> Color.Transparent
                }

                // The background is applied before the padding, so a highlighted row is coloured
                // across its full width, including the 16dp horizontal inset around the item
                // content.
                PointOfInterestItem(
                    pointOfInterest,
                    Modifier
                        .background(color = backgroundColor)
                        .padding(horizontal = 16.dp),
                    onItemClick,
                )
            }
        }
        // Matched by equality rather than with is, so Error is compared as a single object value
        // and carries no data.
        AroundMeState.Error -> {
            item {
                RetryView(onRetryClick = onRetryClick)
            }
        }
        is AroundMeState.Empty -> {
            item {
                EmptyView(message = aroundMeState.message)
            }
        }
        null -> Unit
    }
}

/**
 * Draws four identical skeleton rows. Each row has a 25dp circle and two 8dp-high bars of 160dp
 * and 120dp, with a 4dp gap between the bars. The MagicNumber warning is suppressed because the
 * count and the sizes are written inline.
 */
@Suppress("MagicNumber")
@Composable
internal fun LoadingList() {
    Column(
        Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 12.dp,
            )
            .testTag(NEARBY_ME_AROUND_ME_LOADING_LIST_TEST_TAG),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row count is fixed at four and does not depend on how many results will eventually
        // load.
        repeat(4) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 12.dp,
                        bottom = 12.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The circular placeholder sits where a row's leading icon would go. It uses the
                // same subtle colour as the bars.
                Box(
                    Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .clip(CircleShape)
                        .background(color = NesTokens.colors.contentBackgroundAlphaSubtle),
                )
                // The 12dp start padding separates the text placeholders from the circle.
                Column(
                    Modifier.padding(
                        start = 12.dp,
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The first bar is wider than the second, which gives the placeholder the
                    // shape of a title line above a shorter subtitle.
                    Box(
                        Modifier
                            .height(8.dp)
                            .width(
                                160.dp,
                            )
                            .background(color = NesTokens.colors.contentBackgroundAlphaSubtle),
                    )

                    Box(
                        modifier = Modifier
                            .padding(
                                top = 4.dp,
                            )
                            .height(8.dp)
                            .width(
                                120.dp,
                            )
                            .background(color = NesTokens.colors.contentBackgroundAlphaSubtle),
                    )
                }
            }
        }
    }
}

/**
 * Shows a generic error text and a refresh button. Clicking the button forwards straight to
 * onRetryClick, so any reload logic is the caller's responsibility.
 */
@Composable
internal fun RetryView(
    onRetryClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            modifier = Modifier.padding(top = 16.dp),
            text = LocalContext.current.getString(R.string.welnetia_error_generic_message),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
        )

        NesButton(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.welnetia_error_retry_button_title),
            onClick = onRetryClick,
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_refresh,
        )
    }
}

/**
 * A non-null message shows only its value in an inline info message; its priority and type are not
 * used here. A null message shows the generic empty-list text instead.
 */
@Composable
internal fun EmptyView(
    message: Message?,
) {
    if (message != null) {
        NesMessageInline(
            type = NesMessageInlineType.Info,
            label = message.value,
            modifier = Modifier.padding(16.dp),
        )
    } else {
        NesText(
            modifier = Modifier.padding(16.dp),
            text = LocalContext.current.getString(R.string.welnetia_empty_list_message),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
        )
    }
}

/**
 * The end padding comes from the LocalBottomSheetHeaderEndPadding composition local. Whichever
 * composable provides that local decides how much space is kept free at the end of the title.
 */
@Composable
private fun AroundMeHeader(
    title: String,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    frontSheetState: FrontSheetState,
) {
    Column(
        modifier = Modifier.background(color = NesTokens.colors.contentBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = title,
            modifier = Modifier.padding(
                start = NesTheme.dimens.spacing_4,
                top = NesTheme.dimens.spacing_1,
                end = LocalBottomSheetHeaderEndPadding.current,
                bottom = 0.dp,
            ),
            color = NesTokens.colors.contentTextDefault,
            style = NesTokens.typography.heading4.toTextStyle(),
        )
        // Receives the caller's frontSheetState unchanged, so the search/filter bar sees the same
        // sheet state that was passed to AroundMeList.
        SearchAndFilterBar(searchAndFilterInteraction, frontSheetState)
        // The divider separates the pinned header from the scrolling rows beneath it.
        NesDivider(type = NesDividerType.default)
    }
}

/**
 * Used by the previews. Because the flag is false, buildAroundMeItems never adds the
 * shared-modality entry in them. bookingState stays null, and both callbacks do nothing.
 */
internal val previewDottTestButtonInteraction: DottTestButtonInteraction = object : DottTestButtonInteraction {
    override val showDottTestButtons: StateFlow<Boolean> = MutableStateFlow(value = false)
    override val bookingState = MutableStateFlow<BookingState?>(null)
    override fun onGoToSharedModalityOnboardingClicked() {
    }
    override fun onActiveBookingEntryViewClicked() {
    }
}

/**
 * Sample station placed first in PointsOfInterestAvailablePreview. Being a Station at index 0, it
 * triggers the first-row highlight.
 */
private val previewStation = WelneTiaLocation.NavigatableLocation.Station(
    id = "8400319",
    idType = "uicCode",
    lat = 52.0894,
    lng = 5.1101,
    distance = 120.0,
    category = WelneTiaLocationCategory.STATION,
    description = WelneTiaDescription(title = "Utrecht Centraal", subTitle = null),
    stopCode = "8400319",
    providerMarkerInfo = WelneTiaModalityProviderMarkerInfo(markerImageBaseUrl = ""),
)

/**
 * Sample bus stop with route short names and no platform. As a BusStop, it never gets the
 * highlight, even when it comes first.
 */
private val previewBusStop = WelneTiaLocation.NavigatableLocation.BusStop(
    id = "3100",
    idType = "stopCode",
    lat = 52.0899,
    lng = 5.1106,
    distance = 180.0,
    category = WelneTiaLocationCategory.USER_STOP,
    description = WelneTiaDescription(title = "Utrecht, Centraal Station", subTitle = "Bus 12, 28"),
    stopCode = "3100",
    routeShortNames = listOf("12", "28"),
    platform = null,
    providerMarkerInfo = WelneTiaModalityProviderMarkerInfo(markerImageBaseUrl = ""),
)

/**
 * Sample Unknown location placed first in PointsOfInterestAvailableSMPPreview. Because it is not a
 * Station, that preview shows no highlighted row.
 */
private val previewUnknownLocation = WelneTiaLocation.Unknown(
    id = "poi-1",
    idType = "poi",
    lat = 52.0901,
    lng = 5.1110,
    distance = 240.0,
    category = WelneTiaLocationCategory.UNKNOWN,
    description = WelneTiaDescription(title = "Canal boat breakfast", subTitle = "Boats park, 31"),
    providerMarkerInfo = WelneTiaModalityProviderMarkerInfo(markerImageBaseUrl = ""),
    locationType = "poi",
)
