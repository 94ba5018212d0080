/*
 * Compose previews of TripRowProductInfo, all built from one train-station-to-train-station
 * modality card fixture. Each preview runs inside ExtendedPreview and then ProvideClock and passes
 * an empty actionHandler lambda. The previews vary only the card status, set through a data-class
 * copy, and the alpha value.
 */
package nl.ns.component.planner.trip.rows.product.redesign

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock
import nl.ns.lib.tripdetails.domain.model.TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION
import nl.ns.lib.tripdetails.domain.model.TripStatus

/**
 * Keeps the fixture's own status unchanged and renders it at alpha 0.3f.
 */
@Composable
@ComponentPreview
private fun TerminatedProductPreview() =
    ExtendedPreview {
        ProvideClock {
            TripRowProductInfo(
                TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION,
                actionHandler = {},
                alpha = 0.3f,
            )
        }
    }

/**
 * Copies the card with status CANCELLED, keeping every other field from the fixture, and renders
 * it at alpha 0.5f.
 */
@Composable
@ComponentPreview
private fun Cancelled() =
    ExtendedPreview {
        ProvideClock {
            TripRowProductInfo(
                TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION
                    .copy(
                        status = TripStatus.CANCELLED,
                    ),
                actionHandler = {},
                alpha = 0.5f,
            )
        }
    }

/**
 * Copies the card with status AFFECTED_BY_CANCELLATION_OR_DELAY and renders it at alpha 0.8f.
 */
@Composable
@ComponentPreview
private fun Affected() =
    ExtendedPreview {
        ProvideClock {
            TripRowProductInfo(
                TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION
                    .copy(
                        status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
                    ),
                actionHandler = {},
                alpha = 0.8f,
            )
        }
    }
