/*
 * Draws the trip details top bar: a title built from origin and destination names and, when trips
 * are loaded, a row of dots with one dot per trip. TripDetailsToolbar turns the view state into a
 * title and a list of pager items, then passes them to renderToolbarContent. The previews call
 * renderToolbarContent directly with fixed data. The caller owns selectedIndex, and the toolbar
 * only compares it with each dot's position.
 */
package nl.ns.feature.planner.trip.toolbar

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
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.mappers.createTripDetailsTitle
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The same text is written out literally in renderToolbarContent's testTag, so both must be kept
 * equal for tests that look the toolbar up by this constant.
 */
const val TEST_TAG_TRIP_DETAILS_TOOLBAR = "trip-details-toolbar"

/**
 * The default selectedIndex of -1 matches no position, so every dot is drawn in its inactive
 * colour.
 */
@Composable
fun TripDetailsToolbar(
    state: TripDetailsViewState,
    modifier: Modifier = Modifier,
    selectedIndex: Int = -1,
    onNavigationClick: () -> Unit = {}
) {
    // The title is built from the names for every state, not only Content, so loading and error
    // screens can still show a title.
    val title = createTripDetailsTitle(state.originName, state.destinationName)
    // Only the Content state carries trips; any other state gives an empty list, and no dots are
    // drawn.
    val pagerItems = if (state is TripDetailsViewState.Content) state.trips.toPagerItems() else emptyList()
    renderToolbarContent(title, pagerItems, selectedIndex, modifier, onNavigationClick)
}

@Composable
internal fun renderToolbarContent(
    title: AnnotatedString?,
    pagerItems: List<TripDetailsToolbarPagerItem>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .background(NesTheme.colors.bgBrandPrimary)
            .testTag("trip-details-toolbar"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NesTopAppBar(
            title = {
                if (!title.isNullOrEmpty()) {
                    // Long titles stop at two lines and end with an ellipsis, as the long-title
                    // preview shows.
                    NesText(
                        modifier = Modifier.semantics {
                            // Marks the title as a heading so accessibility services can jump to
                            // it.
                            heading()
                        },
                        text = title,
                        style = NesTypography.textBase,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        textAlign = TextAlign.Center
                    )
                }
            },
            onNavigationClick = onNavigationClick
        )

        // Only show pager indicators if there are multiple items
        if (pagerItems.size > 1) {
            PagerIndicators(
                pagerItems = pagerItems,
                selectedIndex = selectedIndex
            )
        }
    }
}

/**
 * This is composable because the colours are read from NesTheme. Both colours switch together on
 * shouldUseCancelledColor: such a trip gets textAlert and textAlertStrong, while any other trip
 * gets bgAlphaStrong and textDefault.
 */
@Composable
private fun List<Trip>.toPagerItems(): List<TripDetailsToolbarPagerItem> = map { trip ->
    TripDetailsToolbarPagerItem(
        if (trip.shouldUseCancelledColor) NesTheme.colors.textAlert else NesTheme.colors.bgAlphaStrong,
        if (trip.shouldUseCancelledColor) NesTheme.colors.textAlertStrong else NesTheme.colors.textDefault
    )
}

@Composable
private fun PagerIndicators(
    pagerItems: List<TripDetailsToolbarPagerItem>,
    selectedIndex: Int
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A dot is active only when its index equals selectedIndex. With 5 items, a value of -1 or
        // 7 leaves every dot inactive.
        pagerItems.forEachIndexed { index, item ->
            PagerIndicator(item, selectedIndex == index)
        }
    }
}

@Composable
private fun PagerIndicator(
    item: TripDetailsToolbarPagerItem,
    isActive: Boolean
) {
    // Padding comes before clip and background, so only the 8dp circle is filled. Each dot takes
    // 14dp of width (3 + 8 + 3) and 16dp of height (8 + 8).
    Box(
        Modifier
            .padding(start = 3.dp, end = 3.dp, bottom = 8.dp)
            .clip(CircleShape)
            .background(if (isActive) item.activeColor else item.inactiveColor)
            .size(8.dp)
    )
}

@PreviewDayNight
@Composable
fun TripDetailsToolbarPreview() {
    NesTheme {
        // Previews skip the view state and feed a title and pager items straight in.
        renderToolbarContent(
            title = AnnotatedString("Amsterdam Centraal - Utrecht Centraal"),
            pagerItems = generateDummyPagerItems(),
            selectedIndex = 0
        )
    }
}

@Preview
@Composable
fun TripDetailsToolbarLongTitlePreview() {
    NesTheme {
        renderToolbarContent(
            title = AnnotatedString("Amsterdam Centraal - Maastricht Randwyck via Eindhoven Centraal"),
            pagerItems = generateDummyPagerItems(),
            selectedIndex = 0
        )
    }
}

@Preview
@Composable
fun TripDetailsToolbarWithOneTripPreview() {
    NesTheme {
        // A single item stays under the more-than-one threshold, so this preview shows no dots.
        renderToolbarContent(
            title = AnnotatedString("Amsterdam Centraal - Utrecht Centraal"),
            pagerItems = generateDummyPagerItems(1),
            selectedIndex = 0
        )
    }
}

@Preview
@Composable
fun TripDetailsToolbarLoadingStatePreview() {
    NesTheme {
        // The loading and error previews pass the same data and differ only in name.
        renderToolbarContent(
            title = AnnotatedString("Amsterdam Centraal - Utrecht Centraal"),
            pagerItems = emptyList(),
            selectedIndex = -1
        )
    }
}

@Preview
@Composable
fun TripDetailsToolbarErrorStatePreview() {
    NesTheme {
        renderToolbarContent(
            title = AnnotatedString("Amsterdam Centraal - Utrecht Centraal"),
            pagerItems = emptyList(),
            selectedIndex = -1
        )
    }
}

@Preview
@Composable
fun TripDetailsToolbarLoadingWithoutLocations() {
    NesTheme {
        renderToolbarContent(
            title = AnnotatedString(""),
            pagerItems = emptyList(),
            selectedIndex = -1
        )
    }
}

@Preview
@Composable
fun TripDetailsToolbarLoadingWithoutDestination() {
    NesTheme {
        renderToolbarContent(
            title = AnnotatedString("Amsterdam Centraal"),
            pagerItems = emptyList(),
            selectedIndex = -1
        )
    }
}

@Preview
@Composable
fun TripDetailsToolbarLoadingWithoutOrigin() {
    NesTheme {
        renderToolbarContent(
            title = AnnotatedString("Utrecht Centraal"),
            pagerItems = emptyList(),
            selectedIndex = -1
        )
    }
}

@Composable
internal fun generateDummyPagerItems(count: Int = 5): List<TripDetailsToolbarPagerItem> = List(count) {
    TripDetailsToolbarPagerItem(NesTheme.colors.bgAlphaStrong, NesTheme.colors.textDefault)
}
