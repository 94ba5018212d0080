/*
 * Draws the taxi booking list's loading placeholder: grey skeleton shapes laid out like the real
 * list while it has no data yet. BookingListScreenLoader wraps the placeholder in TaxiScreen with
 * the list title, back handling and a bottom navigation bar. BookingListLoadingContent stacks a
 * full-width card bar, two tab shapes and four dated booking shapes. The preview renders only that
 * inner content inside NesTheme, without the screen frame.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.ui.common.TaxiScreen

@Composable
fun BookingListScreenLoader(
    onBackButtonClicked: () -> Unit,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction,
) {
    // The scroll state is remembered so it survives recomposition; the navigation bar goes in
    // suffix and the skeleton in content.
    TaxiScreen(
        scrollState = rememberScrollState(),
        appBarTitle = stringResource(id = R.string.booking_list_title),
        onBack = onBackButtonClicked,
        suffix = {
            BottomNavigationBar(
                state = bottomNavigationBarState,
                interaction = bottomNavigationBarInteraction,
            )
        },
        content = {
            BookingListLoadingContent()
        },
    )
}

@PreviewDayNight
@Composable
fun BookingListScreenLoadingStatePreview() {
    NesTheme {
        BookingListLoadingContent()
    }
}

@Composable
internal fun BookingListSkeletonLoader() {
    // The 12.dp spacing is added between every child, including the spacers and both shapes from
    // each BookingWithDateSkeletonLoader.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        BookingWithDateSkeletonLoader()
        // A Spacer with only a width adds no height in a Column, so the gap between bookings is
        // 12.dp on each side of it, 24.dp in total, against 12.dp between a date bar and its card.
        Spacer(modifier = Modifier.width(16.dp))

        BookingWithDateSkeletonLoader()
        Spacer(modifier = Modifier.width(16.dp))

        BookingWithDateSkeletonLoader()
        Spacer(modifier = Modifier.width(16.dp))

        BookingWithDateSkeletonLoader()
    }
}

@Composable
private fun BookingListLoadingContent() {
    // The string is read here because stringResource is composable and the semantics lambda is
    // not.
    val loadingDescription = stringResource(R.string.booking_list_loading_state_accessibility_content_description)
    Column(
        modifier = Modifier
            .padding(vertical = 24.dp)
            .semantics(mergeDescendants = false) {
                contentDescription = loadingDescription
            },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SwitchBusinessCardSkeletonLoader()
        TabCategoriesSkeletonLoader()
        BookingListSkeletonLoader()
    }
}

/**
 * Both shapes go straight into the caller's Column, since there is no container here, so they take
 * its spacing: a 195 by 40 dp date bar above a full-width 127.dp card.
 */
@Composable
private fun BookingWithDateSkeletonLoader() {
    NesSkeleton(
        shape = NesSkeletonShape.Square,
        modifier = Modifier
            .width(195.dp)
            .height(40.dp),
    )
    NesSkeleton(
        shape = NesSkeletonShape.Square,
        modifier = Modifier
            .fillMaxWidth()
            .height(127.dp),
    )
}

@Composable
private fun SwitchBusinessCardSkeletonLoader() {
    NesSkeleton(
        shape = NesSkeletonShape.Square,
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp),
    )
}

@Composable
private fun TabCategoriesSkeletonLoader() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Two 91.dp tabs with a 16.dp gap span 198.dp, starting at the left edge.
        TabCategorySkeletonLoader()
        Spacer(modifier = Modifier.width(16.dp))
        TabCategorySkeletonLoader()
    }
}

@Composable
private fun TabCategorySkeletonLoader() {
    NesSkeleton(
        shape = NesSkeletonShape.Square,
        modifier = Modifier
            .width(91.dp)
            .height(40.dp),
    )
}
