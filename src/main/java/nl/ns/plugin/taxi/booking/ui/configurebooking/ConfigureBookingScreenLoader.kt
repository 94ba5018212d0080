/*
 * Draws a grey placeholder layout for the booking configuration screen while its real content is
 * not yet available. ConfigureBookingScreenLoader puts the placeholder inside TaxiScreen with the
 * booking flow title, a fresh scroll state and the caller's back callback. The content is one
 * column that stacks the ride, user detail and button placeholders from top to bottom, with a
 * single spoken description for the whole loading state.
 */
package nl.ns.plugin.taxi.booking.ui.configurebooking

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
fun ConfigureBookingScreenLoader(
    onBackClick: (() -> Unit)? = {}
) {
    TaxiScreen(
        appBarTitle = stringResource(R.string.booking_flow_title),
        scrollState = rememberScrollState(),
        onBack = onBackClick
    ) {
        ConfigureBookingLoadingContent()
    }
}

@PreviewDayNight
@Composable
fun ConfigureBookingScreenLoadingStatePreview() {
    NesTheme {
        ConfigureBookingScreenLoader()
    }
}

@Composable
private fun ConfigureBookingLoadingContent() {
    val accessibilityContentDescription = stringResource(id = R.string.configure_booking_loading_state_accessibility_content_description)
    // The description is set on the column itself, and with mergeDescendants false the skeleton
    // children are not folded into that node.
    Column(modifier = Modifier
        .padding(vertical = 24.dp)
        .semantics(mergeDescendants = false) { contentDescription = accessibilityContentDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // These helpers emit bare skeletons with no layout of their own, so they rely on this
        // Column to stack them vertically.
        YourRideSkeletonLoader()
        UserDetailSkeletonLoader()
        ButtonSkeletonLoader()
    }
}

@Composable
private fun UserDetailSkeletonLoader() {
    NesSkeleton(NesSkeletonShape.Heading, modifier = Modifier.padding(top = 24.dp))
    CardSkeletonLoader()
    NesSkeleton(NesSkeletonShape.Heading, modifier = Modifier
        .fillMaxWidth()
        .padding(top = 12.dp))
}

@Composable
private fun YourRideSkeletonLoader() {
    NesSkeleton(NesSkeletonShape.Heading)
    // Height comes before padding, so the 150dp box includes the 12dp top padding and the drawn
    // skeleton is 138dp tall.
    NesSkeleton(NesSkeletonShape.Square, modifier = Modifier
        .fillMaxWidth()
        .height(150.dp)
        .padding(top = 12.dp))
    NesSkeleton(NesSkeletonShape.Heading, modifier = Modifier
        .width(150.dp)
        .padding(top = 12.dp))
    NesSkeleton(NesSkeletonShape.Square, modifier = Modifier
        .fillMaxWidth()
        .height(100.dp)
        .padding(top = 12.dp))
}

@Composable
private fun CardSkeletonLoader() {
    // This column's 12dp top padding adds to the inner skeleton's own 12dp, giving a 24dp gap
    // above a 188dp skeleton.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        NesSkeleton(NesSkeletonShape.Square, modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(top = 12.dp))
    }
}

@Composable
private fun ButtonSkeletonLoader() {
    NesSkeleton(NesSkeletonShape.Rounded, modifier = Modifier
        .fillMaxWidth()
        .padding(top = 24.dp))
}
