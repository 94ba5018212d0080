/*
 * Draws one row of a train departure list with Jetpack Compose: a time label, the origin or
 * direction with an optional destination sticker, the product name and messages, the track, and a
 * chevron, then a divider unless the row is last. Everything shown comes from the passed
 * DepartureTime. Taps anywhere on the row go to the optional listener, while the time label has
 * its own click handler. Arrivals show their origin instead of their direction and pass the
 * alternate flag to Track.
 */
package nl.ns.component.departures.train.row

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.unit.dp
import nl.ns.component.departures.train.message.Messages
import nl.ns.component.departures.train.recognizable.RecognizableDestinationSticker
import nl.ns.component.places.station.StationName
import nl.ns.component.planner.product.ProductName
import nl.ns.component.time.TimeLabel
import nl.ns.component.time.getTimeLabelDescription
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.train.toProduct
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

// Small vertical offset applied to the items of the row
private val topOffset = 3.dp

/**
 * Both the row listener and onTimeClickListener may fire from the same screen, so callers must
 * handle them separately.
 */
@Composable
internal fun DepartureListItem(
    time: DepartureTime?,
    isHighlighted: Boolean,
    isLast: Boolean,
    listener: OnDepartureItemClickListener?,
    onTimeClickListener: () -> Unit,
) {
    // A null time renders nothing at all, not even the divider, so no separator appears for it.
    if (time == null) return
    val isCancelled = time.isCancelled
    // Horizontal safe-drawing insets keep the row and its divider clear of side cutouts and system
    // bars, for example in landscape.
    Column(
        modifier = Modifier.padding(
            WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal).asPaddingValues()
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top padding is reduced by topOffset, and most children add topOffset back. Those
        // children therefore start a full spacing3 down, while unpadded items such as the sticker
        // sit slightly higher. With a null listener the row still accepts clicks but does nothing.
        Row(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .clickable { listener?.invoke(time) }
                .fillMaxWidth()
                .padding(
                    start = NesTheme.dimens.spacing4,
                    end = NesTheme.dimens.spacing4,
                    top = NesTheme.dimens.spacing3 - topOffset,
                    bottom = NesTheme.dimens.spacing3,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val isArrival = time.isArrival
            // The description is built from the time, the arrival flag and the highlight, and is
            // attached to the surrounding Box below.
            val talkbackAce2label = getTimeLabelDescription(
                time,
                isArrival,
                isHighlighted,
            )
            // The Box carries the spoken description while the TimeLabel inside is hidden from
            // accessibility. A screen reader therefore announces the description once rather than
            // the label's visual text.
            Box(
                modifier = Modifier.semantics { contentDescription = talkbackAce2label },
                contentAlignment = Alignment.TopStart,
            ) {
                TimeLabel(
                    time = time,
                    highlight = isHighlighted,
                    modifier = Modifier
                        .padding(top = topOffset)
                        .clickable { onTimeClickListener() }
                        .semantics { invisibleToUser() },
                )
            }
            // weight(1f) gives this column all remaining width, so Track and the chevron keep
            // their own size at the end of the row.
            Column(
                modifier = Modifier
                    .padding(start = NesTheme.dimens.spacing4)
                    .weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                // FlowRow lets the sticker wrap onto a new line when the station name is long.
                FlowRow(
                    modifier = Modifier.padding(end = NesTheme.dimens.spacing2),
                    horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing1),
                    verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing1),
                ) {
                    // Heading semantics let screen reader users jump from row to row.
                    StationName(
                        long = if (isArrival) time.origin else time.direction,
                        modifier = Modifier
                            .padding(
                                top = topOffset,
                            )
                            .semantics { heading() },
                        canceled = isCancelled,
                    )
                    time.recognizableDestination?.let { recognizableDestination ->
                        RecognizableDestinationSticker(recognizableDestination)
                    }
                }
                // The product line appears only when a product exists, and it is subdued for
                // cancelled departures.
                time.product?.let { product ->
                    ProductName(
                        product = product.toProduct(),
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing2),
                        subtle = isCancelled,
                    )
                }
                Messages(time, Modifier.padding(top = NesTheme.dimens.spacing2))
            }
            // Track receives the results of getTrack and isPlannedTrack. For arrivals, isAlternate
            // is set.
            Track(
                name = time.getTrack(),
                isNormal = time.isPlannedTrack(),
                isCancelled = isCancelled,
                isAlternate = time.isArrival,
                modifier = Modifier.padding(top = topOffset),
            )
            // The chevron is centred vertically in the row but still shifted down by topOffset
            // like the other items.
            NesIcon(
                resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(top = topOffset),
                tint = NesTokens.colors.contentTextSubtle,
            )
        }
        // The divider is inset by spacing4 to line up with the row's content padding.
        if (!isLast) {
            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing4),
            )
        }
    }
}
