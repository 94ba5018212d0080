/*
 * Compose previews of DepartureListItem, one per row variant. Each preview starts from a shared
 * test departure, usually TEST_DEPARTURE_TIME, changes one or a few fields with copy, and renders
 * the row inside NesTheme. All previews pass the same fixed values for everything else:
 * isHighlighted and isLast are false, the listener is empty and the trailing lambda is empty. Two
 * previews therefore differ only in the departure data they show, and a change to the row can be
 * checked one case at a time by comparing a variant with the baseline.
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

/**
 * Each preview passes the time-click callback as the trailing lambda and uses no-op listeners, so
 * clicks do nothing in previews.
 */
@PreviewDayNight
@Composable
fun DepartureListItemAbsoluteTimePreview() {
    // NesTheme provides its theme to everything composed inside it, so the row is always drawn
    // under the same theme as in the other previews.
    NesTheme {
        // The unchanged TEST_DEPARTURE_TIME is the baseline. Every other preview changes one or a
        // few of its fields, or swaps in another fixture.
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
        // The four messages come in this order. Notice is Normal, not highlighted and has no
        // special-timing field. Advice is Normal, highlighted and not special-timed. Disruption is
        // MostSevere, not highlighted and not special-timed. Incident is Broken, highlighted and
        // special-timed. Highlighted and plain entries alternate, and only the last one sets
        // hasSpecialTiming to true.
        DepartureListItem(
            time = TEST_DEPARTURE_TIME
                .copy(
                    messages = listOf(
                        Message.Notice(
                            style = MessageStyle.Normal,
                            title = "Advies Drachten",
                            shortDescription = "Zeer vroeg vandaag schoon introductiegroot Oudenbosch.",
                            longDescription = "Ooglid vaas wit niemand dubbel uitroepen. Sterrenkike bezienswaardigheid gewoonte allebei iets begeerig eerst lek, wiskunde vijftiende volop.",
                            isHighlighted = false,
                        ),
                        Message.Advice(
                            style = MessageStyle.Normal,
                            title = "Advies Sneek",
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
    // Same wrapping and fixed arguments as the baseline preview.
    NesTheme {
        // Only isCancelled changes, so any difference from the baseline comes from the cancelled
        // state alone.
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
        // The recognizable destination uses the WORLD_CUP_SOCCER type, the API_WORLD_CUP_2026
        // group and the ORANGE_STICKER style, with title and titleShort set to the same text. Its
        // only differences from the overflow preview below are the two titles.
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
    // @Preview gives one rendering with default preview settings.
    NesTheme {
        // Type, group and style match the preview above, so the two previews side by side isolate
        // the effect of title length. Here titleShort is the longer of the two titles.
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
        // TEST_DEPARTURE_TIME_UTRECHT is a separate fixture rather than a copy of the default
        // departure, so this row shows whatever that fixture sets.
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
        // Only plannedTrack changes, to "5"; every other field stays as in TEST_DEPARTURE_TIME.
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
    // The departure is built before NesTheme as a plain value; building it inside the theme block
    // would give the same row.
    val time = TEST_DEPARTURE_TIME.copy(
        isArrival = true,
    )

    NesTheme {
        // The fixed arguments are the same as in every other preview, so only isArrival separates
        // this row from the baseline.
        DepartureListItem(
            time = time,
            isHighlighted = false,
            isLast = false,
            listener = {},
        ) {}
    }
}
