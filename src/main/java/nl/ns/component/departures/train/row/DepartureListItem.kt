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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.departures.train.message.Messages
import nl.ns.component.departures.train.recognizable.RecognizableDestinationSticker
import nl.ns.component.places.station.StationName
import nl.ns.component.planner.product.ProductName
import nl.ns.component.time.TimeLabel
import nl.ns.component.time.getTimeLabelDescription
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.train.DepartureStyle
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.train.DepartureTimeType
import nl.ns.lib.departures.domain.train.DestinationGroupId
import nl.ns.lib.departures.domain.train.Message
import nl.ns.lib.departures.domain.train.MessageStyle
import nl.ns.lib.departures.domain.train.RecognizableDestination
import nl.ns.lib.departures.domain.train.RecognizableDestinationType
import nl.ns.lib.departures.domain.train.TEST_DEPARTURE_TIME
import nl.ns.lib.departures.domain.train.TEST_DEPARTURE_TIME_UTRECHT
import nl.ns.lib.departures.domain.train.toProduct
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

// Small vertical offset applied to the items of the row
private val topOffset = 3.dp

@Composable
internal fun DepartureListItem(
    time: DepartureTime?,
    isHighlighted: Boolean,
    isLast: Boolean,
    listener: OnDepartureItemClickListener?,
    onTimeClickListener: () -> Unit,
) {
    // A null time emits nothing at all, not even the divider, so the caller's list can hold gaps
    // without leaving an empty row.
    if (time == null) return
    val isCancelled = time.isCancelled
    // Horizontal safe-drawing insets keep the row and its divider clear of cutouts and system bars
    // in landscape. Vertical insets are left to the surrounding list.
    Column(
        modifier = Modifier.padding(
            WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal).asPaddingValues()
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top padding is reduced by topOffset, and the time, station name, track and chevron
        // each add topOffset back. Those items therefore keep a full spacing3 above them, while
        // the sticker, product name and messages have no offset and sit 3dp higher relative to
        // them. Change both sides together or the alignment shifts.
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
            val talkbackAce2label = getTimeLabelDescription(
                time,
                isArrival,
                isHighlighted,
            )
            // TalkBack reads this single combined description built by getTimeLabelDescription, so
            // the visible TimeLabel below is hidden from accessibility to avoid the time being
            // announced twice.
            Box(
                modifier = Modifier.semantics { contentDescription = talkbackAce2label },
                contentAlignment = Alignment.TopStart,
            ) {
                // This has its own click target, separate from the row's, so tapping the time
                // calls onTimeClickListener instead of the departure listener.
                TimeLabel(
                    time = time,
                    highlight = isHighlighted,
                    modifier = Modifier
                        .padding(top = topOffset)
                        .clickable { onTimeClickListener() }
                        .semantics { invisibleToUser() },
                )
            }
            // The weight makes this column take all the width the time, track and chevron leave
            // over, so those stay at their natural size and the track and chevron are pushed to
            // the end.
            Column(
                modifier = Modifier
                    .padding(start = NesTheme.dimens.spacing4)
                    .weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                // A FlowRow lets a long recognizable-destination sticker wrap onto its own line
                // under the station name instead of squeezing it. The overflow preview exercises
                // this case.
                FlowRow(
                    modifier = Modifier.padding(end = NesTheme.dimens.spacing2),
                    horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing1),
                    verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing1),
                ) {
                    // For arrivals the row names the origin; for departures it names the
                    // direction. The heading semantics let screen-reader users jump between rows
                    // by heading.
                    StationName(
                        stationName = if (isArrival) time.origin else time.direction,
                        modifier = Modifier
                            .padding(
                                top = topOffset,
                            )
                            .semantics { heading() },
                        isCancelled = isCancelled,
                    )
                    // The sticker appears only when the departure carries a recognizable
                    // destination.
                    time.recognizableDestination?.let { recognizableDestination ->
                        RecognizableDestinationSticker(recognizableDestination)
                    }
                }
                // No product line is drawn when product is null, so Messages then moves up
                // directly under the name.
                time.product?.let { product ->
                    ProductName(
                        product = product.toProduct(),
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing2),
                        isCancelled = isCancelled,
                    )
                }
                Messages(time, Modifier.padding(top = NesTheme.dimens.spacing2))
            }
            Track(
                trackNumber = time.track,
                isTrackUpdated = time.isPlannedTrack,
                isCancelled = isCancelled,
                isArrival = time.isArrival,
                modifier = Modifier.padding(top = topOffset),
            )
            // The chevron is centered vertically in the whole row rather than top-aligned like the
            // other items, and it still gets topOffset.
            NesIcon(
                resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(top = topOffset),
                tint = NesTokens.colors.contentTextSubtle,
            )
        }
        // The last item has no divider, so the list does not end with a trailing line.
        if (!isLast) {
            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing4),
            )
        }
    }
}

/**
 * Each preview passes the time-click callback as the trailing lambda and uses no-op listeners, so
 * clicks do nothing in previews.
 */
@PreviewDayNight
@Composable
fun DepartureListItemAbsoluteTimePreview() {
    NesTheme {
        DepartureListItem(
            time = TEST_DEPARTURE_TIME,
            isHighlighted = false,
            isLast = false,
            listener = {},
        ) {}
    }
}

/**
 * These messages cover all four message kinds and several styles and highlight combinations, so
 * one preview shows every Messages variant.
 */
@PreviewDayNight
@Composable
fun DepartureListItemMessagesPreview() {
    NesTheme {
        DepartureListItem(
            time = TEST_DEPARTURE_TIME
                .copy(
                    messages = listOf(
                        Message.Notice(
                            style = MessageStyle.Normal,
                            title = "NS Advies Drachten",
                            shortDescription = "Zeer vroeg vandaag schoon introductiegroot Oudenbosch.",
                            longDescription = "Ooglid vaas wit niemand dubbel uitroepen. Sterrenkike bezienswaardigheid gewoonte allebei iets begeerig eerst lek, wiskunde vijftiende volop.",
                            isHighlighted = false,
                        ),
                        Message.Advice(
                            style = MessageStyle.Normal,
                            title = "NS Advies Sneek",
                            shortDescription = "Ongewoon bewolkt ooglid dochter.",
                            longDescription = "Waarom kathedraal beter dof dof ten zevende tien. Emmer buurman wierook beroep klassiek precies vies. Groene nooit ziek zowel kaal hoek ei reus heel.",
                            isHighlighted = true,
                            hasSpecialTiming = false,
                        ),
                        Message.Disruption(
                            style = MessageStyle.MostSevere,
                            title = "Verstoring Gouda",
                            shortDescription = "Glas mismaken bovenmatig weg biologie nogal lever!",
                            longDescription = "Zand bijna verender staan ten zeker. Beetje vla klant voldoen beide steken hinken voorwaarde middel. Stil natuur leger slapen. Bewijs bank bleek wij.",
                            isHighlighted = false,
                            hasSpecialTiming = false,
                        ),
                        Message.Incident(
                            style = MessageStyle.Broken,
                            title = "Storing Haarlemmerliede",
                            shortDescription = "Brieven funest hang zandbak herstel opmaak ondergoed schuilen.",
                            longDescription = "Hoed tegel huis jurk. Mannetjesonderwijs groot bokaal histocompatibiliteit zwak last aandeel demissionair stelen snapper mailen varken begeleiden. Overig stellen waarom koken vertrek. Aal vlucht nest.",
                            isHighlighted = true,
                            hasSpecialTiming = true,
                        ),
                    )
                ),
            isHighlighted = false,
            isLast = false,
            listener = {},
        ) {}
    }
}

@PreviewDayNight
@Composable
fun DepartureListItemCancelledPreview() {
    NesTheme {
        DepartureListItem(
            time = TEST_DEPARTURE_TIME.copy(isCancelled = true),
            isHighlighted = false,
            isLast = false,
            listener = {},
        ) {}
    }
}

@Composable
@PreviewDayNight
fun DepartureWithRecognizableDestinationPreview() {
    NesTheme {
        DepartureListItem(
            time = TEST_DEPARTURE_TIME.copy(
                recognizableDestination = RecognizableDestination(
                    type = RecognizableDestinationType.WORLD_CUP_SOCCER,
                    title = "WORLD CUP SOCCER",
                    titleShort = "WORLD CUP SOCCER",
                    destinationGroupId = DestinationGroupId.API_WORLD_CUP_2026,
                    departureStyle = DepartureStyle.ORANGE_STICKER
                ),
            ),
            isHighlighted = false,
            isLast = false,
            listener = {},
        ) {}
    }
}

/**
 * The title strings are long enough on purpose to force the sticker past the available width and
 * test wrapping in the FlowRow.
 */
@Composable
@Preview
fun DepartureWithRecognizableDestinationOverflowPreview() {
    NesTheme {
        DepartureListItem(
            time = TEST_DEPARTURE_TIME.copy(
                recognizableDestination = RecognizableDestination(
                    type = RecognizableDestinationType.WORLD_CUP_SOCCER,
                    title = "WORLD CUP SOCCER Long Title long title that cause la la la u",
                    titleShort = "WORLD CUP SOCCER Long Title long title that cause la la la user must not see that aaaaaaaaaa",
                    destinationGroupId = DestinationGroupId.API_WORLD_CUP_2026,
                    departureStyle = DepartureStyle.ORANGE_STICKER
                ),
            ),
            isHighlighted = false,
            isLast = false,
            listener = {},
        ) {}
    }
}

@Composable
@Preview
fun DepartureListItemViaStationsPreview() {
    NesTheme {
        DepartureListItem(
            time = TEST_DEPARTURE_TIME_UTRECHT,
            isHighlighted = false,
            isLast = false,
            listener = {},
        ) {}
    }
}

@Composable
@PreviewDayNight
fun DepartureListItemRelativeTimePreview() {
    // Minutes(30) exercises the relative time label instead of the absolute clock time of the
    // default test departure.
    NesTheme {
        DepartureListItem(
            time = TEST_DEPARTURE_TIME.copy(
                departureTimeType = DepartureTimeType.Relative.Minutes(30),
            ),
            isHighlighted = false,
            isLast = false,
            listener = {},
        ) {}
    }
}

/**
 * Setting plannedTrack to a value gives the Track composable a planned track to show this case.
 */
@Composable
@PreviewDayNight
fun DepartureListItemChangedTrackPreview() {
    NesTheme {
        DepartureListItem(
            time = TEST_DEPARTURE_TIME.copy(
                plannedTrack = "5",
            ),
            isHighlighted = false,
            isLast = false,
            listener = {},
        ) {}
    }
}

/**
 * With isArrival set to true, the row shows time.origin instead of time.direction, and the time
 * and track labels use their arrival forms.
 */
@Composable
@Preview
fun DepartureListItemOriginPreview() {
    val time = TEST_DEPARTURE_TIME.copy(
        isArrival = true,
    )

    NesTheme {
        DepartureListItem(
            time = time,
            isHighlighted = false,
            isLast = false,
            listener = {},
        ) {}
    }
}
