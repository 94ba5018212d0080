/*
 * Builds composable lambdas that each render TripRowLegMoreInfo for a copy of TEST_TRIP_ROW whose
 * TEST_LEG differs in one field: punctuality set to null or 50.0, or crowdedness set to UNKNOWN,
 * LOW, MEDIUM or HIGH. Each variant has a partner lambda that draws a Box with the elevated
 * content background and calls the variant inside ProvideClock. All properties are built once,
 * when the object is initialised, but the lambdas run only when composed.
 */
package nl.ns.component.planner.trip.rows.legmoreinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.nessie.theme.NesTokens

// Preview content for TripRowLegMoreInfo: each leg variant, and the same variant inside an elevated box that provides a clock.
internal object ComposableSingletonsTripRowLegMoreInfo {
    /**
     * Each property holds an uncomposed lambda, and its clock-box partner calls it by name when
     * composed, so renaming or removing one property of a pair breaks the other.
     */
    internal val testLegMoreInfo = renderTestLegMoreInfo()
    internal val clockBoxWithTestLeg = renderClockBoxWithTestLeg()
    internal val decimalValueLegMoreInfo = renderDecimalValueLegMoreInfo()
    internal val clockBoxWithDecimalValue = renderClockBoxWithDecimalValue()
    internal val unknownCrowdednessLegMoreInfo = renderUnknownCrowdednessLegMoreInfo()
    internal val clockBoxWithUnknownCrowdedness = renderClockBoxWithUnknownCrowdedness()
    internal val lowCrowdednessLegMoreInfo = renderLowCrowdednessLegMoreInfo()
    internal val clockBoxWithLowCrowdedness = renderClockBoxWithLowCrowdedness()
    internal val mediumCrowdednessLegMoreInfo = renderMediumCrowdednessLegMoreInfo()
    internal val clockBoxWithMediumCrowdedness = renderClockBoxWithMediumCrowdedness()
    internal val highCrowdednessLegMoreInfo = renderHighCrowdednessLegMoreInfo()
    internal val clockBoxWithHighCrowdedness = renderClockBoxWithHighCrowdedness()

    /**
     * Only punctuality is overridden, here to null; every other leg and row field keeps the value
     * from TEST_LEG and TEST_TRIP_ROW through the data-class copy.
     */
    private fun renderTestLegMoreInfo(): @Composable () -> Unit = {
        TripRowLegMoreInfo(TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(punctuality = null)))
    }

    private fun renderClockBoxWithTestLeg(): @Composable () -> Unit = {
        Box(modifier = Modifier.background(NesTokens.colors.contentBackgroundElevated)) {
            // testLegMoreInfo is read when this lambda is composed, after the object has finished
            // initialising, so the order of the property declarations does not matter here.
            ProvideClock { testLegMoreInfo() }
        }
    }

    /**
     * Sets a non-null Double punctuality, so this variant can be compared with the null case
     * above.
     */
    private fun renderDecimalValueLegMoreInfo(): @Composable () -> Unit = {
        TripRowLegMoreInfo(TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(punctuality = 50.0)))
    }

    private fun renderClockBoxWithDecimalValue(): @Composable () -> Unit = {
        Box(modifier = Modifier.background(NesTokens.colors.contentBackgroundElevated)) {
            ProvideClock { decimalValueLegMoreInfo() }
        }
    }

    /**
     * The crowdedness variants keep TEST_LEG's own punctuality and change only the
     * CrowdednessForecast value.
     */
    private fun renderUnknownCrowdednessLegMoreInfo(): @Composable () -> Unit = {
        TripRowLegMoreInfo(TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(crowdedness = CrowdednessForecast.UNKNOWN)))
    }

    private fun renderClockBoxWithUnknownCrowdedness(): @Composable () -> Unit = {
        Box(modifier = Modifier.background(NesTokens.colors.contentBackgroundElevated)) {
            ProvideClock { unknownCrowdednessLegMoreInfo() }
        }
    }

    private fun renderLowCrowdednessLegMoreInfo(): @Composable () -> Unit = {
        TripRowLegMoreInfo(TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(crowdedness = CrowdednessForecast.LOW)))
    }

    private fun renderClockBoxWithLowCrowdedness(): @Composable () -> Unit = {
        Box(modifier = Modifier.background(NesTokens.colors.contentBackgroundElevated)) {
            ProvideClock { lowCrowdednessLegMoreInfo() }
        }
    }

    private fun renderMediumCrowdednessLegMoreInfo(): @Composable () -> Unit = {
        TripRowLegMoreInfo(TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(crowdedness = CrowdednessForecast.MEDIUM)))
    }

    private fun renderClockBoxWithMediumCrowdedness(): @Composable () -> Unit = {
        Box(modifier = Modifier.background(NesTokens.colors.contentBackgroundElevated)) {
            ProvideClock { mediumCrowdednessLegMoreInfo() }
        }
    }

    private fun renderHighCrowdednessLegMoreInfo(): @Composable () -> Unit = {
        TripRowLegMoreInfo(TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(crowdedness = CrowdednessForecast.HIGH)))
    }

    /**
     * The background colour is read from NesTokens.colors when this lambda runs, not when the
     * object is initialised.
     */
    private fun renderClockBoxWithHighCrowdedness(): @Composable () -> Unit = {
        Box(modifier = Modifier.background(NesTokens.colors.contentBackgroundElevated)) {
            ProvideClock { highCrowdednessLegMoreInfo() }
        }
    }
}
