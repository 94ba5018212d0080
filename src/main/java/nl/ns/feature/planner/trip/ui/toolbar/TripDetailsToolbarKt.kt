/*
 * Draws the trip-details header: a centred route title in an app bar, with a row of dots beneath
 * it that marks which of several trips is on screen. The public composable turns a
 * TripDetailsViewState into a title and a list of dot colour pairs, one pair per trip. It then
 * hands these, with the current page index, to the internal overload that lays out the column.
 * Dots exist only in the Content state, and they appear only when there are at least two, fading
 * and expanding in. The remaining functions are previews covering content, loading, error, missing
 * names and long titles.
 */
package nl.ns.feature.planner.trip.ui.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.ZonedDateTime
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.mappers.createTripDetailsTitle
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Tag on the whole toolbar column, so UI tests can find the header.
 */
const val TEST_TAG_TRIP_DETAILS_TOOLBAR = "trip-details-toolbar"
/**
 * Tag on the indicator row; it marks the row of dots, not a pager itself.
 */
const val TRIP_DETAILS_HORIZONTAL_PAGER_TEST_TAG = "trip_details_horizontal_pager_test_tag"

/**
 * Entry point that takes a view state. currentPage defaults to -1, which matches no index, so no
 * dot is highlighted unless the caller passes the page being shown.
 */
@Composable
fun TripDetailsToolbar(
    state: TripDetailsViewState,
    modifier: Modifier = Modifier,
    currentPage: Int = -1,
    onNavigationClick: () -> Unit = {}
) {
    // The title is built from the origin and destination names in every state, so loading and
    // error screens still show the route.
    val title = createTripDetailsTitle(
        state.originName,
        state.destinationName
    )
    // Only Content carries trips. Loading and Error fall through to an empty list, which keeps the
    // indicator row hidden.
    val items = when (state) {
        is TripDetailsViewState.Content -> state.trips.toPagerItems()

        else -> emptyList()
    }

    TripDetailsToolbar(
        modifier = modifier,
        title = title,
        items = items,
        currentPage = currentPage,
        onNavigationClick = onNavigationClick
    )
}

/**
 * Stateless layout that takes a ready-made title and items, so it can be fed items such as those
 * from generateDummyPagerItems directly.
 */
@Composable
internal fun TripDetailsToolbar(
    title: AnnotatedString?,
    items: List<TripDetailsToolbarPagerItem>,
    currentPage: Int,
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit = {}
) {
    // The brand background is applied to the column, so it spans both the app bar and the dot row.
    Column(
        modifier = modifier
            .background(color = NesTokens.colors.brandPrimaryAlt)
            .testTag(TEST_TAG_TRIP_DETAILS_TOOLBAR),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title slot stays empty when title is null or has no characters, so the bar still
        // shows its navigation action without a blank heading.
        NesTopAppBar(
            title = {
                if (!title.isNullOrEmpty()) {
                    // Marked as a heading for accessibility. Centred text limited to two lines
                    // with an ellipsis lets long station pairs, as in the long-title preview, wrap
                    // once before being cut.
                    NesText(
                        modifier = Modifier.semantics { heading() },
                        text = title,
                        lineHeight = 18.sp,
                        style = NesTypography.textBase,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
                    )
                }
            },
            centerTitle = true,
            onNavigationClick = onNavigationClick
        )
        // Page indicators are only shown when there is more than one trip to page through
        AnimatedVisibility(
            visible = items.size > 1,
            enter = fadeIn() + expandVertically()
        ) {
            // currentPage is passed through unchecked; a value outside items.indices simply leaves
            // every dot inactive.
            PagerIndicators(items, currentPage)
        }
    }
}

/**
 * Maps each trip to one dot in the same order, so dot i stands for page i. Being composable, it
 * can only run inside composition, where the NesTokens colours are read.
 */
@Composable
private fun List<Trip>.toPagerItems(): List<TripDetailsToolbarPagerItem> = map { trip ->
    TripDetailsToolbarPagerItem(
        when (trip.shouldUseCancelledColor) {
            // When shouldUseCancelledColor is true, both colours of the pair switch to the
            // critical palette, so a cancelled trip's dot differs from the others whether or not
            // it is the current page.
            true -> NesTokens.colors.systemCriticalSubdued
            false -> NesTokens.colors.contentTextAlphaSubtle
        },
        when (trip.shouldUseCancelledColor) {
            true -> NesTokens.colors.systemCriticalDefault
            false -> NesTokens.colors.contentTextDefault
        }
    )
}

/**
 * Lays the dots out left to right in list order, with spacing below them.
 */
@Composable
private fun PagerIndicators(
    items: List<TripDetailsToolbarPagerItem>,
    currentPage: Int
) {
    Row(
        modifier = Modifier
            .padding(bottom = NesLayout.spacing2)
            .testTag(TRIP_DETAILS_HORIZONTAL_PAGER_TEST_TAG)
    ) {
        for (index in items.indices) {
            // isActive is true for at most one index, the one equal to currentPage.
            PagerIndicator(items[index], currentPage == index)
        }
    }
}

/**
 * A single dot, filled with its item's active or inactive colour.
 */
@Composable
private fun PagerIndicator(
    item: TripDetailsToolbarPagerItem,
    isActive: Boolean
) {
    // Padding comes before clip and background, so the 3dp on each side stays transparent and only
    // the 8dp square is clipped to a circle and filled. Each dot therefore takes 3 + 8 + 3 = 14dp
    // of width, and five dots take 70dp.
    Box(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .clip(CircleShape)
            .background(color = if (isActive) item.activeColor else item.inactiveColor)
            .size(8.dp)
    )
}

/**
 * Two trips with page 0: the dot row shows, with the first dot active.
 */
@Composable
@PreviewDayNight
fun TripDetailsToolbarPreview() {
    NesTheme {
        TripDetailsToolbar(
            modifier = Modifier.background(color = NesTokens.colors.backgroundRaised),
            state = TripDetailsViewState.Content(
                originName = "De Muiderpoort",
                originUICs = listOf("de-muiderpoort-uic"),
                destinationName = "Amsterdam Zuid",
                destinationUICs = listOf("amsterdam-zuid-uic"),
                trips = listOf(
                    Trip(
                        departureTime = ZonedDateTime.now(),
                        arrivalTime = ZonedDateTime.now().plusMinutes(20),
                        orangeRDRoute = "orangeRDRouteId1",
                    ),
                    Trip(
                        arrivalTime = ZonedDateTime.now().plusMinutes(20),
                        departureTime = ZonedDateTime.now(),
                        orangeRDRoute = "orangeRDRouteId2",
                    )
                )
            ),
            currentPage = 0
        )
    }
}

/**
 * One trip only, so items.size is 1 and the indicator row stays hidden.
 */
@Composable
@Preview
fun TripDetailsToolbarWithOneTripPreview() {
    NesTheme {
        TripDetailsToolbar(
            state = TripDetailsViewState.Content(
                originName = "De Muiderpoort",
                originUICs = listOf("de-muiderpoort-uic"),
                destinationName = "Amsterdam Zuid",
                destinationUICs = listOf("amsterdam-zuid-uic"),
                trips = listOf(
                    Trip(
                        departureTime = ZonedDateTime.now(),
                        arrivalTime = ZonedDateTime.now().plusMinutes(20),
                        orangeRDRoute = "orangeRDRouteId1",
                    )
                )
            ),
            currentPage = 0
        )
    }
}

/**
 * The Loading state has no trips, so only the title and navigation are shown.
 */
@Composable
@Preview
fun TripDetailsToolbarLoadingStatePreview() {
    NesTheme {
        TripDetailsToolbar(
            state = TripDetailsViewState.Loading(
                originName = "De Muiderpoort",
                destinationName = "Amsterdam Zuid",
            )
        )
    }
}

/**
 * Origin is null; the title that results depends on createTripDetailsTitle.
 */
@Composable
@Preview
fun TripDetailsToolbarLoadingWithoutOrigin() {
    NesTheme {
        TripDetailsToolbar(
            state = TripDetailsViewState.Loading(
                originName = null,
                destinationName = "Amsterdam Zuid",
            )
        )
    }
}

@Composable
@Preview
fun TripDetailsToolbarLoadingWithoutDestination() {
    NesTheme {
        TripDetailsToolbar(
            state = TripDetailsViewState.Loading(
                originName = "De Muiderpoort",
                destinationName = null
            )
        )
    }
}

@Composable
@Preview
fun TripDetailsToolbarLoadingWithoutLocations() {
    NesTheme {
        TripDetailsToolbar(
            state = TripDetailsViewState.Loading(
                originName = null,
                destinationName = null,
            )
        )
    }
}

@Composable
@Preview
fun TripDetailsToolbarErrorStatePreview() {
    NesTheme {
        TripDetailsToolbar(
            state = TripDetailsViewState.Error(
                originName = "De Muiderpoort",
                destinationName = "Amsterdam Zuid",
            )
        )
    }
}

/**
 * Long names exercise the two-line ellipsis, and the empty trip list yields no dots.
 */
@Composable
@Preview
fun TripDetailsToolbarLongTitlePreview() {
    NesTheme {
        TripDetailsToolbar(
            state = TripDetailsViewState.Content(
                originName = "Houston Bush International Airport",
                originUICs = listOf("houston-bish-uic"),
                destinationName = "Breda, Amsterdam Bijlmer ArenA",
                destinationUICs = listOf("breda-aba-uic"),
                trips = listOf()
            )
        )
    }
}

// Builds [count] placeholder pager items with neutral colors
@Composable
internal fun generateDummyPagerItems(count: Int = 5): List<TripDetailsToolbarPagerItem> =
    List(count) {
        // Every placeholder gets the same pair of colours. A count of 0 gives an empty list, and a
        // negative count makes List throw IllegalArgumentException.
        TripDetailsToolbarPagerItem(
            NesTokens.colors.contentBackgroundAlphaStrong,
            NesTokens.colors.contentTextDefault
        )
    }
