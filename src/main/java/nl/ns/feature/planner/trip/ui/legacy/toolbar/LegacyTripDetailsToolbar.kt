/*
 * Draws the top bar of the trip details screen. It has a back button, a centered heading built
 * from the origin and destination names, and a row of dots with one dot per trip.
 * `LegacyTripDetailsToolbar` turns the view state into a title and a list of pager items, then
 * hands them to `drawTripDetailsToolbar`, which does the layout. `pagerItemIndicators` and
 * `pagerItemIndicator` draw the dots, which use critical colors for trips whose
 * `shouldUseCancelledColor` is set. The preview functions call `drawTripDetailsToolbar` directly
 * with fixed names and dummy items to show the loading, error, single-trip and long-title cases.
 */
package nl.ns.feature.planner.trip.ui.legacy.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.ns.feature.planner.trip.mappers.createTripDetailsTitle
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.feature.planner.trip.ui.redesign.toolbar.TripDetailsToolbarPagerItem
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.components.appbar.NesTopAppBarStyle
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTextStyle

/**
 * Only the `Content` state yields pager items, so in any other state no dots are shown. The title
 * is still built from the origin and destination names in every state. The default
 * `selectedPagerItemIndex` of -1 matches no index, so no dot is drawn as active.
 */
@Composable
internal fun LegacyTripDetailsToolbar(
    state: TripDetailsViewState,
    modifier: Modifier = Modifier,
    selectedPagerItemIndex: Int = -1,
    onBackButtonClick: () -> Unit = {}
) {
    // The arguments are passed by position, so they must stay in the order of the parameters of
    // `drawTripDetailsToolbar`: title, items, selected index, modifier, callback.
    drawTripDetailsToolbar(
        createTripDetailsTitle(state.originName, state.destinationName),
        if (state is TripDetailsViewState.Content) {
            state.trips.toPagerItems()
        } else {
            emptyList()
        },
        selectedPagerItemIndex,
        modifier,
        onBackButtonClick
    )
}

@Composable
@PreviewDayNight
fun LegacyTripDetailsToolbarPreview() {
    NesTheme {
        // Five dummy items with index 2 selected, so the third dot is drawn in its active color.
        drawTripDetailsToolbar(
            title = createTripDetailsTitle("Den Haag Centraal", "Den Bosch"),
            pagerItems = generateDummyPagerItems(),
            selectedPagerItemIndex = 2
        )
    }
}

@Preview
@Composable
fun LegacyTripDetailsToolbarWithOneTripPreview() {
    NesTheme {
        // A single item fails the "more than one" check, so this preview shows the bar with no
        // dots at all.
        drawTripDetailsToolbar(
            title = createTripDetailsTitle("Den Haag Centraal", "Den Bosch"),
            pagerItems = generateDummyPagerItems(size = 1),
            selectedPagerItemIndex = 0
        )
    }
}

@Preview
@Composable
fun LegacyTripDetailsToolbarLoadingWithoutOrigin() {
    NesTheme {
        // Shows the heading when the origin name is still unknown, as it can be while loading.
        drawTripDetailsToolbar(
            title = createTripDetailsTitle(null, "Den Bosch"),
            pagerItems = emptyList(),
            selectedPagerItemIndex = -1
        )
    }
}

@Preview
@Composable
fun LegacyTripDetailsToolbarLoadingWithoutDestination() {
    NesTheme {
        drawTripDetailsToolbar(
            title = createTripDetailsTitle("Den Haag Centraal", null),
            pagerItems = emptyList(),
            selectedPagerItemIndex = -1
        )
    }
}

@Preview
@Composable
fun LegacyTripDetailsToolbarLoadingWithoutLocations() {
    NesTheme {
        drawTripDetailsToolbar(
            title = createTripDetailsTitle(null, null),
            pagerItems = emptyList(),
            selectedPagerItemIndex = -1
        )
    }
}

@Preview
@Composable
fun LegacyTripDetailsToolbarLoadingStatePreview() {
    NesTheme {
        drawTripDetailsToolbar(
            title = createTripDetailsTitle("Den Haag Centraal", "Den Bosch"),
            pagerItems = emptyList(),
            selectedPagerItemIndex = -1
        )
    }
}

@Preview
@Composable
fun LegacyTripDetailsToolbarErrorStatePreview() {
    NesTheme {
        // A null title skips the heading entirely, leaving only the back button on a colored bar.
        drawTripDetailsToolbar(
            title = null,
            pagerItems = emptyList(),
            selectedPagerItemIndex = -1
        )
    }
}

@PreviewFontScale
@Composable
fun LegacyTripDetailsToolbarLongTitlePreview() {
    NesTheme {
        // Long station names at several font scales, to check how the centered heading wraps.
        drawTripDetailsToolbar(
            title = createTripDetailsTitle("Eindhoven Strijp-S", "The Hague Centraal station"),
            pagerItems = generateDummyPagerItems(),
            selectedPagerItemIndex = 0
        )
    }
}

@Composable
internal fun drawTripDetailsToolbar(
    title: AnnotatedString?,
    pagerItems: List<TripDetailsToolbarPagerItem>,
    selectedPagerItemIndex: Int,
    modifier: Modifier = Modifier,
    onBackButtonClick: () -> Unit = {}
) {
    // Only the horizontal safe-drawing insets are applied here. The background therefore also
    // fills the area behind the status bar, and the top inset is handled by the row below instead.
    Column(
        modifier = modifier
            .background(color = NesTokens.colors.brandPrimaryAlt)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
            .testTag("trip-details-toolbar"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The toolbar draws behind the status bar, so it pads its own content below it
        val topPadding = WindowInsets.systemBars.only(WindowInsetsSides.Top)
            .asPaddingValues()
            .calculateTopPadding()

        // The top padding is the status bar height plus `spacing1`. For example, a 24dp status bar
        // gives 24dp + `spacing1` above the button and heading.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = topPadding + NesTheme.dimens.spacing1,
                    bottom = NesTheme.dimens.spacing1
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Aligning to the top keeps the back button level with the first line of the heading
            // when a long title wraps onto several lines.
            Box(modifier = Modifier.align(Alignment.Top), contentAlignment = Alignment.TopStart) {
                // Overrides the inherited content alpha and color, so the arrow icon uses the app
                // bar tint at full opacity instead of whatever the surrounding theme provides.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.high,
                    LocalContentColor provides NesTopAppBarStyle.Default.colors.tintColor()
                ) {
                    IconButton(
                        modifier = Modifier.padding(start = NesTheme.dimens.spacing2),
                        onClick = { onBackButtonClick() }
                    ) {
                        Icon(
                            painter = painterResource(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_arrow_left),
                            contentDescription = stringResource(id = nl.ns.feature.planner.trip.R.string.content_description_button_back)
                        )
                    }
                }
            }
            // Weight 1f gives this column all the width left after the button, so the heading is
            // centered within the space to the right of the arrow.
            Column(
                modifier = Modifier.weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty string is skipped just like null, so no blank heading takes up space.
                if (title != null && title.isNotEmpty()) {
                    // The end padding keeps the wrapped text from running into the right edge of
                    // the bar.
                    NesHeading(
                        text = title,
                        modifier = Modifier.padding(end = NesTheme.dimens.spacing4),
                        textAlign = TextAlign.Center,
                        style = NesTextStyle(fontSize = 18.sp)
                    )
                }
            }
        }

        // The dots appear only with two or more items. When the list grows from zero or one item
        // to several, for example when content arrives after loading, they fade in while the bar
        // expands downward.
        AnimatedVisibility(
            visible = pagerItems.size > 1,
            enter = fadeIn() + expandVertically()
        ) {
            pagerItemIndicators(
                pagerItems = pagerItems,
                selectedIndex = selectedPagerItemIndex
            )
        }
    }
}

@Composable
private fun pagerItemIndicators(
    pagerItems: List<TripDetailsToolbarPagerItem>,
    selectedIndex: Int
) {
    // Dots are laid out left to right in the same order as the list, so a dot's position equals
    // its item's index.
    Row(
        modifier = Modifier
            .padding(bottom = NesLayout.spacing2)
            .testTag("trip_details_horizontal_pager_test_tag"),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // An index outside the list, such as -1, matches no dot, and all dots then show their
        // inactive color.
        pagerItems.indices.forEach { index ->
            pagerItemIndicator(
                item = pagerItems[index],
                isActive = selectedIndex == index
            )
        }
    }
}

@Composable
private fun pagerItemIndicator(
    item: TripDetailsToolbarPagerItem,
    isActive: Boolean
) {
    // The padding comes before the clip and the background, so the 3dp gaps on each side stay
    // uncolored and only the 8dp circle is filled. Neighbouring dot centers therefore sit 14dp
    // apart.
    Box(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .clip(CircleShape)
            .background(color = if (isActive) item.activeColor else item.inactiveColor)
            .size(8.dp)
    )
}

/**
 * Builds `size` identical items that all share the same two colors, for the previews. A size of 0
 * returns an empty list, and a size of 1 produces a list that hides the dots.
 */
@Composable
internal fun generateDummyPagerItems(
    size: Int = 5
) = MutableList(size = size) {
    TripDetailsToolbarPagerItem(
        inactiveColor = NesTokens.colors.contentBackgroundAlphaStrong,
        activeColor = NesTokens.colors.contentTextDefault
    )
}

// Cancelled trips get the critical colors in the pager indicator
@Composable
private fun List<Trip>.toPagerItems() = this
    .map { trip ->
        val inactiveColor = if (trip.shouldUseCancelledColor) {
            NesTokens.colors.systemCriticalSubdued
        } else {
            NesTokens.colors.contentTextAlphaSubtle
        }
        val activeColor = if (trip.shouldUseCancelledColor) {
            NesTokens.colors.systemCriticalDefault
        } else {
            NesTokens.colors.contentTextDefault
        }
        // One item is made per trip, in the same order, so the selected pager index highlights the
        // dot belonging to that trip.
        TripDetailsToolbarPagerItem(
            inactiveColor = inactiveColor,
            activeColor = activeColor
        )
    }
