/*
 * Shares a TripRedesignState down the composition tree: ProvideTripRedesignState installs it for a
 * block, and tripRedesignState() reads it, falling back to the all-off default when nothing is
 * provided.
 */
package nl.ns.component.planner.trip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

@Composable
internal fun ProvideTripRedesignState(
    state: TripRedesignState = TripRedesignState(),
    block: @Composable () -> Unit,
) = CompositionLocalProvider(
    LocalTripRedesignState provides state,
) {
    block()
}

/**
 * Being static, a change of provided value recomposes the whole provided content rather than
 * tracking individual reads.
 */
internal val LocalTripRedesignState: ProvidableCompositionLocal<TripRedesignState> =
    staticCompositionLocalOf { TripRedesignState() }

@Composable
internal fun tripRedesignState() = LocalTripRedesignState.current

/**
 * Preset states with the redesign on, with and without the toggle.
 */
internal val DummyTripRedesignEnabledWithToggle =
    TripRedesignState(isRedesign = true, showRedesignToggle = true)

internal val DummyTripRedesignEnabledWithoutToggle =
    TripRedesignState(isRedesign = true, showRedesignToggle = false)
