/*
 * Turns a leg's crowdedness forecast and its destination exit side into localized text. The
 * crowdedness mapping returns a string resource id for the caller to resolve. The exit-side
 * variants resolve the text themselves through stringResource, so they can only be called from
 * composable code.
 */
package nl.ns.component.planner.trip

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.legacy.R
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.ExitSide
import nl.ns.core.travelplanner.domain.model.Leg

@StringRes
fun Leg.getCrowdednessText(): Int {
    return when (crowdedness) {
        CrowdednessForecast.UNKNOWN -> R.string.prognose_onbekend
        CrowdednessForecast.LOW -> R.string.prognose_legendaEen
        CrowdednessForecast.MEDIUM -> R.string.prognose_legendaTwee
        CrowdednessForecast.HIGH -> R.string.prognose_legendaDrie
    }
}

@Composable
fun Leg.getExitSideString(): String {
    // Any exit side other than LEFT or RIGHT falls back to the unknown text.
    return when (destination.exitSide) {
        ExitSide.LEFT -> stringResource(R.string.reisadvies_uitstapzijde_links)
        ExitSide.RIGHT -> stringResource(R.string.reisadvies_uitstapzijde_rechts)
        else -> stringResource(R.string.reisadvies_uitstapzijde_onbekend)
    }
}

val Leg.exitSideString: String
    /**
     * The JvmName keeps this getter from clashing on the JVM with the extension function
     * getExitSideString, which has the same signature.
     */
    @Composable @JvmName("exitSideString") get() = getExitSideString()
