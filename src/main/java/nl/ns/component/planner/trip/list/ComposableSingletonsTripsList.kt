/*
 * Supplies the placeholder row a lazy trip list shows while loading: a trip skeleton followed by a
 * default divider. Its semantics are replaced by one localized loading announcement, marked as a
 * polite live region.
 */
package nl.ns.component.planner.trip.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex

import nl.ns.component.planner.R
import nl.ns.component.planner.trip.list.item.loading.TripListItemSkeleton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType

// The index is unused; it matches the lazy list item content signature.
@Composable
internal fun LazyItemScope.renderLoadingItem(@Suppress("UNUSED_PARAMETER") index: Int) {
    val loadingAnnouncement = stringResource(id = R.string.announcement_loading)
    Column(
        modifier = Modifier
            .zIndex(-1f)
            .clearAndSetSemantics {
                setLoadingAnnouncement(loadingAnnouncement)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TripListItemSkeleton()
        NesDivider(
            type = NesDividerType.Default,
        )
    }
}

private fun SemanticsPropertyReceiver.setLoadingAnnouncement(announcement: String) {
    contentDescription = announcement
    // A polite live region is announced when the screen reader is idle, without interrupting what
    // it is saying.
    liveRegion = LiveRegionMode.Polite
}
