/*
 * Holds six parameterless composable lambdas that render the JourneyLegs view with fixed test
 * data. Three of them draw JourneyLegs on the default content background with a click handler that
 * does nothing. The other three wrap one of those three inside NesTheme, and each wrapper invokes
 * its inner lambda only when it is composed.
 */
package nl.ns.feature.train.details.views.route

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.lib.travelplanner.domain.model.TEST_JOURNEY_LEGS
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

internal object `ComposableSingletons$JourneyLegsKt` {
    internal val `lambda$486437068`: @Composable () -> Unit =
        @Composable {
            // The box paints the token's default content color behind the legs.
            Box(modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault)) {
                // take(4) keeps at most the first four legs and returns the whole list when it has
                // fewer.
                JourneyLegs(legs = TEST_JOURNEY_LEGS.take(4), onLegClick = {})
            }
        }

    internal val `lambda$-1130407317`: @Composable () -> Unit =
        @Composable {
            NesTheme {
                `lambda$486437068`.invoke()
            }
        }

    internal val `lambda$112739181`: @Composable () -> Unit =
        @Composable {
            Box(modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault)) {
                // This variant passes every test leg.
                JourneyLegs(legs = TEST_JOURNEY_LEGS, onLegClick = {})
            }
        }

    internal val `lambda$1709252108`: @Composable () -> Unit =
        @Composable {
            NesTheme {
                // Like the first wrapper, this defers to the full-list variant above.
                `lambda$112739181`.invoke()
            }
        }

    internal val `lambda$-1688247983`: @Composable () -> Unit =
        @Composable {
            Box(modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault)) {
                // The same full leg list as the variant above.
                JourneyLegs(legs = TEST_JOURNEY_LEGS, onLegClick = {})
            }
        }

    internal val `lambda$-1636747566`: @Composable () -> Unit =
        @Composable {
            NesTheme {
                `lambda$-1688247983`.invoke()
            }
        }
}
