/*
 * Renders a journey's stops as a vertically scrolling column of legs and brings the departure stop
 * into view. Each leg records its vertical offset in a shared map, and an effect keyed on the
 * departure stop reads that map to set the scroll position.
 */
package nl.ns.feature.btm.journey.component.legs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import nl.ns.feature.btm.journey.BtmJourneyState
import kotlin.math.roundToInt

@Composable
internal fun BtmLegs(state: BtmJourneyState.Content, modifier: Modifier = Modifier) {
    // The same scroll state drives the Column's verticalScroll and the programmatic scroll below.
    val scroll = rememberScrollState()
    // Vertical offset of each stop within the column, keyed by stop code (or name when there is no code)
    val positions = remember { mutableStateOf(emptyMap<String?, Float>()) }
    // Runs only when the departure stop is non-null, and restarts only when that stop changes. It
    // scrolls to the stop's recorded offset if one exists, rounded to whole pixels, so 120.6
    // becomes 121.
    state.departureTime.stop?.let { pin ->
        LaunchedEffect(pin) { positions.value[pin.code]?.let { scroll.scrollTo(it.roundToInt()) } }
    }

    Column(
        modifier
            .verticalScroll(scroll)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            state.trip.stops.forEachIndexed { i, stop ->
                val stopModifier = Modifier.onGloballyPositioned { coordinates ->
                    positions.value = positions.value.toMutableMap().also {
                        // Copying the map and reassigning it updates the state. A stop whose code
                        // is null is stored under its name.
                        it[stop.code ?: stop.name] = coordinates.positionInParent().y
                    }
                }

                // Extra info is hidden when the content comes from MivaTec.
                BtmLeg(
                    stop = stop,
                    index = i,
                    allStops = state.trip.stops,
                    showExtraInfo = !state.fromMivaTec,
                    showWheelchairInfo = state.trip.isWheelchairAccessible,
                    modifier = stopModifier,
                )
            }
        }
    )
}
