/*
 * Shows a skeleton placeholder of the booking overview screen while its data loads. The public
 * loader puts the placeholder inside TaxiScreen with the overview title and a back handler. The
 * preview renders only the placeholder inside NesTheme. The placeholder stacks a heading bar and
 * three section helpers in a Column spaced 24dp apart. The helpers emit their bars straight into
 * that Column, so each bar is its own child for the spacing.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.ui.common.TaxiScreen

@Composable
fun BookingOverviewScreenLoader(onBackClick: () -> Unit = {}) {
    TaxiScreen(
        appBarTitle = stringResource(id = R.string.booking_overview_title),
        scrollState = rememberScrollState(),
        onBack = onBackClick,
    ) {
        BookingOverviewLoadingContent()
    }
}

@Composable
@PreviewDayNight
fun BookingOverviewScreenLoadingStatePreview() {
    NesTheme {
        BookingOverviewLoadingContent()
    }
}

@Composable
private fun BookingOverviewLoadingContent() {
    val loadingDescription =
        stringResource(R.string.booking_details_loading_state_accessibility_content_description)
    // The semantics modifier gives the column one content description for accessibility services.
    Column(
        modifier = Modifier
            .padding(vertical = 24.dp)
            .semantics { contentDescription = loadingDescription },
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        NesSkeleton(
            shape = NesSkeletonShape.Heading,
            modifier = Modifier.width(264.dp)
        )
        // The sections appear top to bottom in this order.
        TaxiCompanySkeletonLoader()
        YourRideSkeletonLoader()
        UserDetailSkeletonLoader()
    }
}

@Composable
private fun CardSkeletonLoader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 12dp top padding comes after height(200.dp), so it is taken from within the 200dp
        // rather than added to it.
        NesSkeleton(
            shape = NesSkeletonShape.Square,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(top = 12.dp)
        )
    }
}

@Composable
private fun TaxiCompanySkeletonLoader() {
    NesSkeleton(
        shape = NesSkeletonShape.Square,
        modifier = Modifier
            .fillMaxWidth()
            .height(96.dp)
    )
    NesSkeleton(
        shape = NesSkeletonShape.Square,
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
    )
    NesSkeleton(
        shape = NesSkeletonShape.Heading,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * The 24dp top padding on the first heading adds to the outer 24dp spacing, giving a 48dp gap
 * above it.
 */
@Composable
private fun UserDetailSkeletonLoader() {
    NesSkeleton(
        shape = NesSkeletonShape.Heading,
        modifier = Modifier
            .width(230.dp)
            .padding(top = 24.dp)
    )
    // CardSkeletonLoader wraps its bar in its own Column, so that bar counts as one child of the
    // outer Column.
    CardSkeletonLoader()
    NesSkeleton(
        shape = NesSkeletonShape.Heading,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
    )
}

/**
 * Emits two full-width square bars, 200dp and 150dp tall, which the outer Column separates by
 * 24dp.
 */
@Composable
private fun YourRideSkeletonLoader() {
    NesSkeleton(
        shape = NesSkeletonShape.Square,
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
    )
    NesSkeleton(
        shape = NesSkeletonShape.Square,
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
    )
}
