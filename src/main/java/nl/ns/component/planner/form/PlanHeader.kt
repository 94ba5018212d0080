/*
 * Renders a trip planning header by turning optional from, to and via locations into display names
 * and handing them to the design system's NesFromTo field. PlanHeader picks each name, and
 * PlanLocations wires the NesFromTo callbacks to a PlanHeaderInteraction under a fixed
 * LocalNesOptions. The previews draw the header inside NesTheme with a test station and an
 * interaction that does nothing.
 */
package nl.ns.component.planner.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip
import nl.ns.nessie.components.form.NesFromTo
import nl.ns.nessie.components.form.NesFromToLocation
import nl.ns.nessie.theme.LocalNesOptions
import nl.ns.nessie.theme.NesOptions
import nl.ns.nessie.theme.NesTheme

/**
 * Passed to NesFromTo as its testTag, so UI tests can find the header by this prefix.
 */
const val TEST_TAG_PREFIX = "plan-header"

/**
 * Each location becomes its customName when set, otherwise its prettyName, and a null location
 * stays null. For example, TEST_STATION.copy(customName = "Lile (eigen)") is shown as "Lile
 * (eigen)".
 */
@Composable
fun PlanHeader(from: Location?, to: Location?, via: Station?, modifier: Modifier = Modifier, viaLabel: ResString? = null, errorMessage: ResString? = null, interaction: PlanHeaderInteraction) {
    PlanLocations(
        from = from?.let { it.customName ?: it.prettyName },
        to = to?.let { it.customName ?: it.prettyName },
        modifier = modifier,
        via = via?.let { it.customName ?: it.prettyName },
        viaLabel = viaLabel,
        errorMessage = errorMessage,
        interaction = interaction,
    )
}

@Composable
private fun PlanLocations(
    from: String?,
    to: String?,
    modifier: Modifier = Modifier,
    via: String? = null,
    viaLabel: ResString? = null,
    errorMessage: ResString? = null,
    interaction: PlanHeaderInteraction,
) {
    // DefaultOptions replaces the caller's LocalNesOptions only inside this block, so NesFromTo
    // reads these options whatever the surrounding theme provides.
    CompositionLocalProvider(LocalNesOptions provides DefaultOptions) {
        // The error text is resolved only when a message is given. The swap callback ignores the
        // two values NesFromTo passes and just calls onSwitchFromTo.
        NesFromTo(
            from = from,
            to = to,
            via = via,
            error = errorMessage?.resolve(),
            modifier = modifier,
            testTag = TEST_TAG_PREFIX,
            onViaClear = { interaction.onRemoveVia() },
            onSwap = { _, _ -> interaction.onSwitchFromTo() },
            onLocationSelected = { interaction.onLocationClick(it) },
        )
    }
}

@PreviewDayNight
@Composable
fun InitialPlanHeaderPreview() {
    NesTheme {
        PlanHeader(
            from = TEST_STATION,
            to = TEST_STATION,
            modifier = Modifier.fillMaxWidth(),
            via = null,
            interaction = DummyInteraction,
        )
    }
}

@PreviewDayNight
@Composable
fun CompletedPlanHeaderPreview() {
    NesTheme {
        PlanHeader(
            from = TEST_STATION,
            to = TEST_STATION,
            modifier = Modifier.fillMaxWidth(),
            via = null,
            interaction = DummyInteraction,
        )
    }
}

@PreviewDayNight
@Composable
fun PlanHeaderWithErrorPreview() {
    NesTheme {
        PlanHeader(
            from = TEST_STATION.copy(customName = "Lile (eigen)"),
            to = TEST_STATION,
            via = TEST_STATION,
            modifier = Modifier.fillMaxWidth(),
            viaLabel = ResString.String("Via"),
            interaction = DummyInteraction,
        )
    }
}

@PreviewDayNight
@Composable
fun PlanHeaderWithViaPreview() {
    NesTheme {
        PlanHeader(
            from = TEST_STATION.copy(customName = "Lile (eigen)"),
            to = TEST_STATION,
            via = TEST_STATION,
            modifier = Modifier.fillMaxWidth(),
            viaLabel = ResString.String("Via"),
            interaction = DummyInteraction,
        )
    }
}

/**
 * Every callback is empty, so previews can render without a real handler. The header never calls
 * the feature tip, options or date callbacks.
 */
private val DummyInteraction = object : PlanHeaderInteraction {
    override fun onSwitchFromTo() {}
    override fun onFeatureTipDismissed(tip: FeatureTip) {}
    override fun onOptionsClick() {}
    override fun onDateClick() {}
    override fun onLocationClick(location: NesFromToLocation) {}
    override fun onRemoveVia() {}
}

/**
 * One shared instance, created once for every header.
 */
private val DefaultOptions = NesOptions(true)
