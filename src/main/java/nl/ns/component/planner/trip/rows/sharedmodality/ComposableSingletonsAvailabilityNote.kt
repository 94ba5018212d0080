/*
 * Holds two ready-made composable lambdas that render AvailabilityNote in each of its states. Each
 * one is wrapped in a default-background box with uniform padding. Both resolve their message from
 * localized string resources during composition and pass an empty click handler, so the
 * within-48-hours link does nothing when tapped. Neither value keeps any state, so either can be
 * invoked anywhere a composable lambda is accepted.
 */
package nl.ns.component.planner.trip.rows.sharedmodality

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens

/**
 * Used as a plain holder of composable values rather than as a class with behaviour.
 */
internal object ComposableSingletonsAvailabilityNote {

    /**
     * Shows the variant with the feedback link, because withinFortyEightHours is true.
     */
    internal val withinFortyEightHoursNote =
        @Composable {
            // The outer box paints the theme's default content background behind the note.
            Box(
                modifier =
                    Modifier.background(
                        color = NesTokens.colors.contentBackgroundDefault,
                    ),
            ) {
                // The inner box adds spacing4 padding on every side so the note does not touch the
                // background's edges.
                Box(
                    modifier =
                        Modifier.padding(
                            all = NesLayout.spacing4,
                        ),
                ) {
                    // stringResource resolves during composition, so the message follows the
                    // current locale.
                    AvailabilityNote(
                        message = stringResource(R.string.planner_shared_modality_ov_bike_prediction_within_48_hours),
                        withinFortyEightHours = true,
                        onClick = {
                            // NA
                        },
                    )
                }
            }
        }

    /**
     * Uses the same wrapping, but the flag is false, so the note renders without a link and its
     * empty onClick is never reached.
     */
    internal val afterFortyEightHoursNote =
        @Composable {
            // Same background as the within-48-hours variant, so the two states differ only in
            // message and link.
            Box(
                modifier =
                    Modifier.background(
                        color = NesTokens.colors.contentBackgroundDefault,
                    ),
            ) {
                Box(
                    modifier =
                        Modifier.padding(
                            all = NesLayout.spacing4,
                        ),
                ) {
                    // Passes the after-48-hours string, so the text differs as well as the missing
                    // link.
                    AvailabilityNote(
                        message = stringResource(R.string.planner_shared_modality_ov_bike_prediction_after_48_hours),
                        withinFortyEightHours = false,
                        onClick = {
                            // NA
                        },
                    )
                }
            }
        }
}
