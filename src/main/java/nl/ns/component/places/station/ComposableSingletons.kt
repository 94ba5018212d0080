/*
 * Supplies ready-made composable lambdas that preview StationName, one with a single bold name and
 * one with a column of variants. Both draw on the default content background with 8dp padding and
 * take their data from TEST_STATION, so they need no arguments and can be handed straight to a
 * preview.
 */
package nl.ns.component.places.station

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.locations.TEST_STATION
import nl.ns.nessie.theme.NesTokens

internal object ComposableSingletons {
    val singlePreviewLambda: @Composable () -> Unit = {
        StationName(
            stationName = TEST_STATION.name,
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(8.dp),
            isBold = true,
        )
    }

    val columnPreviewLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Destructures names in the order long, middle, short, so the names value must provide
            // at least three components.
            val (longName, middleName, shortName) = TEST_STATION.names
            StationName(stationName = longName, middellangeNaam = middleName, korteNaam = shortName)
            // This row and the next two pass the same names as the first under width caps of 164,
            // 120 and 64 dp, so only the available width changes between them.
            StationName(stationName = longName, modifier = Modifier.widthIn(max = 164.dp), middellangeNaam = middleName, korteNaam = shortName)
            StationName(stationName = longName, modifier = Modifier.widthIn(max = 120.dp), middellangeNaam = middleName, korteNaam = shortName)
            StationName(stationName = longName, modifier = Modifier.widthIn(max = 64.dp), middellangeNaam = middleName, korteNaam = shortName)
            // The last row has no width cap and adds a suffix containing an emoji.
            StationName(stationName = longName, middellangeNaam = middleName, korteNaam = shortName, suffixName = "The City 🎡")
        }
    }
}
