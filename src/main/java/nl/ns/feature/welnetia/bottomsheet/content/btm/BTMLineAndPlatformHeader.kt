/*
 * Builds the header of a location bottom sheet as two rows: the location type label followed by
 * line markers, then the platform name with a platform marker. The distance is placed in whichever
 * row matches whether a platform exists. Both first-column labels report their measured width into
 * one shared state value and take the largest as their minimum width, so the markers in the two
 * rows start at the same x position. Small composables render the line markers, distance, platform
 * name and marker boxes, and two previews show a station and a tram stop with a platform.
 */
package nl.ns.feature.welnetia.bottomsheet.content.btm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import nl.ns.feature.welnetia.bottomsheet.content.shared.LocationType
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.welnetia.domain.model.HasLinesAndPlatform
import nl.ns.lib.welnetia.domain.model.WelneTiaDescription
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaLocationCategory
import nl.ns.lib.welnetia.domain.model.WelneTiaModalityProviderMarkerInfo
import nl.ns.welnetia.domain.model.WelneTiaPlatform
import nl.ns.lib.welnetia.domain.util.formatMetersDistance
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Suppress("LongMethod")
@Composable
fun BTMLineAndPlatformHeader(location: WelneTiaLocation) {
    // Held in pixels and only ever raised. A shared minimum that can grow but never shrink lets
    // the measure-then-widen cycle settle instead of bouncing between sizes. It starts at 0, so
    // the first pass uses natural widths; later passes apply the larger one to both labels, e.g. a
    // 120 px type label and a 90 px platform name both end up at least 120 px wide.
    var maxWidth by remember { mutableIntStateOf(0) }
    // Widest measured label so far, used to align the first column of both rows
    val maxWidthDp = with(LocalDensity.current) { maxWidth.toDp() }
    // True only for a lines-and-platform location whose platform is set; this decides which row
    // shows the distance.
    val hasPlatform = location is HasLinesAndPlatform && location.platform != null

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LocationType(
                location = location,
                modifier = Modifier
                    .defaultMinSize(minWidth = maxWidthDp)
                    .onSizeChanged {
                        // Once the minimum width is applied, the label measures at least maxWidth,
                        // so this check stops further state writes.
                        if (it.width > maxWidth) {
                            maxWidth = it.width
                        }
                    }
            )

            Lines(location)

            // Without a platform the second row has no distance, so it goes here; either way it
            // appears at most once.
            if (!hasPlatform) {
                LocationDistance(location)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (location is HasLinesAndPlatform) {
                // PlatformName emits nothing when the platform is null, so no width is reported
                // from this row then.
                PlatformName(
                    location,
                    modifier = Modifier
                        .defaultMinSize(minWidth = maxWidthDp)
                        .onSizeChanged { size ->
                            if (size.width > maxWidth) {
                                maxWidth = size.width
                            }
                        }
                )
            }

            if (location is HasLinesAndPlatform) {
                // The marker and distance appear only when the platform is non-null, the inverse
                // of the first row's condition.
                location.platform?.let { platform ->
                    RouteMarker(platform.code, NesTokens.colors.brandPrimaryDefault)

                    LocationDistance(location)
                }
            }
        }
    }
}

@Composable
@PreviewDayNight
fun BTMlineAndPlatformHeaderPreview() {
    NesTheme {
        BTMLineAndPlatformHeader(
            WelneTiaLocation.NavigatableLocation.Station(
                id = "8400319",
                idType = "uicCode",
                lat = 0.0,
                lng = 0.0,
                distance = 8.0,
                category = WelneTiaLocationCategory.STATION,
                description = WelneTiaDescription(title = "Utrecht Centraal", subTitle = null),
                stopCode = "8400319",
                providerMarkerInfo = WelneTiaModalityProviderMarkerInfo(markerImageBaseUrl = "")
            )
        )
    }
}

@Composable
@PreviewDayNight
fun BTMlineAndPlatformHeaderWithLineBreakingLinesPreview() {
    NesTheme {
        // Three route short names and a platform "Spoor 1" with code "1" exercise the wrapping
        // line markers and the second-row distance.
        BTMLineAndPlatformHeader(
            WelneTiaLocation.NavigatableLocation.TramStop(
                id = "8400319",
                idType = "uicCode",
                lat = 0.0,
                lng = 0.0,
                distance = 12.0,
                category = WelneTiaLocationCategory.USER_STOP,
                description = WelneTiaDescription(title = "Utrecht Centraal", subTitle = null),
                stopCode = "8400319",
                routeShortNames = listOf("IC 1114", "SPR 2867", "M51"),
                platform = WelneTiaPlatform(
                    code = "1",
                    label = "Spoor 1"
                ),
                providerMarkerInfo = WelneTiaModalityProviderMarkerInfo(markerImageBaseUrl = "")
            )
        )
    }
}

/**
 * Wraps route markers with 4 dp gaps onto extra lines when they don't fit beside the type label;
 * other location kinds produce an empty Row.
 */
@Composable
fun Lines(location: WelneTiaLocation, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (location is HasLinesAndPlatform) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                location.routeShortNames.forEach {
                    RouteMarker(it, NesTokens.colors.contentBackgroundAlphaSubtle)
                }
            }
        }
    }
}

/**
 * Renders nothing when the distance is null; otherwise shows the formatted value on a single line.
 */
@Composable
fun LocationDistance(location: WelneTiaLocation) {
    location.distance?.let {
        val distance = it.formatMetersDistance()
        NesText(
            text = distance,
            style = NesTokens.typography.labelSM,
            color = NesTokens.colors.contentTextSubtle,
            maxLines = 1
        )
    }
}

/**
 * Variant that puts the platform name and its marker together in one row, with vertical padding on
 * the name.
 */
@Suppress("UnusedPrivateMember")
@Composable
fun Platform(location: HasLinesAndPlatform) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // show only if platform is not null
        location.platform?.let {
            // The code is stripped from the end of the label, since the marker shows it: "Spoor 1"
            // with code "1" becomes "Spoor". A label that does not end with the code is only
            // trimmed.
            val platformName = it.label.removeSuffix(it.code).trim()
            NesText(
                modifier = Modifier.padding(vertical = NesTheme.dimens.spacing1),
                text = platformName,
                style = NesTokens.typography.labelSM,
                color = NesTokens.colors.contentTextSubtle,
                maxLines = 1
            )
            RouteMarker(it.code, NesTokens.colors.brandPrimaryDefault)
        }
    }
}

@Composable
fun PlatformName(location: HasLinesAndPlatform, modifier: Modifier = Modifier) {
    location.platform?.let {
        // Same derivation as in Platform: "Spoor 1" minus suffix "1" and trimmed gives "Spoor".
        val platformName = it.label.removeSuffix(it.code).trim()
        NesText(
            modifier = modifier,
            text = platformName,
            style = NesTokens.typography.labelSM,
            color = NesTokens.colors.contentTextSubtle,
            maxLines = 1
        )
    }
}

/**
 * Clip comes before background so the fill gets the 3 dp rounded corners. The 24 dp minimum makes
 * a one-character code such as "1" a square tile, while longer names like "SPR 2867" widen it,
 * with 4 dp of text padding on each side.
 */
@Composable
private fun RouteMarker(text: String, background: Color) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(3.dp))
            .background(background)
            .defaultMinSize(minWidth = 24.dp, minHeight = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        NesText(
            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
            text = text,
            style = NesTokens.typography.labelSMStrong,
            color = NesTokens.colors.contentTextStrong
        )
    }
}
