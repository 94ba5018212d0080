/*
 * Holds three preview lambdas that each render Messages inside a Box using previewBox and
 * top-start alignment. Each feeds Messages a copy of TEST_DEPARTURE_TIME with one group of fields
 * replaced: the message list, a two-station route, or a single station with singlStation set.
 */
package nl.ns.component.departures.train.message

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.lib.departures.domain.train.Message
import nl.ns.lib.departures.domain.train.RouteStation
import nl.ns.lib.departures.domain.train.TEST_DEPARTURE_TIME

// Preview content for the Messages composable
internal object ComposableSingletonsMessagesKt {
    /**
     * Replaces only messages, with two entries; routeStations, singlStation and every other field
     * keep the values TEST_DEPARTURE_TIME already holds.
     */
    val messagesPreview: @Composable () -> Unit = {
        Box(
            modifier = previewBox(modifier = Modifier),
            contentAlignment = Alignment.TopStart,
            content = {
                Messages(
                    time =
                        TEST_DEPARTURE_TIME.copy(messages = listOf(
                            Message(
                                text = "Intercity service runs with Sprinter train.",
                            ),
                            Message(
                                text = "Exit on the right side of the train. Check your belongings before exiting.",
                            ),
                        )),
                )
            },
        )
    }

    /**
     * Replaces routeStations with two entries, Gouda then Den Haag, and leaves singlStation at
     * whatever TEST_DEPARTURE_TIME holds.
     */
    val routeStationsPreview: @Composable () -> Unit = {
        Box(
            modifier = previewBox(modifier = Modifier),
            contentAlignment = Alignment.TopStart,
            content = {
                Messages(
                    time =
                        TEST_DEPARTURE_TIME.copy(routeStations =
                        listOf(RouteStation(
                            name = "Gouda",
                        ),
                            RouteStation(
                                name = "Den Haag",
                            ),
                        )),
                )
            },
        )
    }

    /**
     * Sets singlStation to true together with a one-entry route list, so this preview pairs the
     * flag with exactly one station, Gouda.
     */
    val singleRouteStationPreview: @Composable () -> Unit = {
        Box(
            modifier = previewBox(modifier = Modifier),
            contentAlignment = Alignment.TopStart,
            content = {
                Messages(
                    time =
                        TEST_DEPARTURE_TIME.copy(
                            singlStation = true,
                            routeStations =
                                listOf(
                                    RouteStation(
                                        name = "Gouda",
                                    ),
                                ),
                        ),
                )
            },
        )
    }
}
