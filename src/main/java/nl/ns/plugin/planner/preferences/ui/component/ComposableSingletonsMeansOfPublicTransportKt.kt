/*
 * Holds three reusable composable previews of MeansOfPublicTransport, all built from the shared
 * test modalities. The first is enabled and shows a station named Haarlem, the second is enabled
 * with no station, and the third passes false as its first flag. Each preview lambda is created
 * once when the object initialises and calls a private render function. That function wires in
 * handlers that do nothing, so acting on a preview never changes its inputs. Only the station
 * preview passes null in the fifth slot; the other two pass a Boolean handler there.
 */
package nl.ns.plugin.planner.preferences.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.mivatec.domain.model.TEST_PUBLIC_TRANSPORT_MODALITIES
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions

internal object ComposableSingletonsMeansOfPublicTransportKt {

    val previewWithStation: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1629859022,
        tracked = false,
    ) @Composable { renderWithStation() } as (Composer, Int) -> Unit

    @Composable
    private fun renderWithStation() {
        // Replaces only the names of the test station through copy and keeps its other fields; the
        // fifth argument is null here, unlike in the other two previews.
        MeansOfPublicTransport(
            true,
            TEST_PUBLIC_TRANSPORT_MODALITIES,
            TEST_STATION.copy(names = Station.Names("Haarlem")),
            ::onStationModalitySelected,
            null,
            ::onClearStation,
            ::onResetOptions,
            Modifier.padding(16.dp),
        )
    }

    private fun onStationModalitySelected(ignored: TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality) {
    }

    private fun onClearStation() {
    }

    private fun onResetOptions() {
    }

    val previewWithoutStation: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1653287208,
        tracked = false,
    ) @Composable { renderWithoutStation() } as (Composer, Int) -> Unit

    @Composable
    private fun renderWithoutStation() {
        // Passes a null station and a Boolean handler in the fifth slot, and every handler here
        // discards its input.
        MeansOfPublicTransport(
            true,
            TEST_PUBLIC_TRANSPORT_MODALITIES,
            null,
            ::onModalitySelected,
            ::onEnabledChanged,
            ::onPrimaryAction,
            ::onSecondaryAction,
            Modifier.padding(16.dp),
        )
    }

    private fun onModalitySelected(ignored: TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality) {
    }

    private fun onEnabledChanged(ignored: Boolean) {
    }

    private fun onPrimaryAction() {
    }

    private fun onSecondaryAction() {
    }

    val previewDisabled: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1773242986,
        tracked = false,
    ) @Composable { renderDisabled() } as (Composer, Int) -> Unit

    @Composable
    private fun renderDisabled() {
        // Uses the same arguments as the station-less preview except that the leading flag is
        // false.
        MeansOfPublicTransport(
            false,
            TEST_PUBLIC_TRANSPORT_MODALITIES,
            null,
            ::onDisabledModalitySelected,
            ::onDisabledChanged,
            ::onDisabledPrimaryAction,
            ::onDisabledSecondaryAction,
            Modifier.padding(16.dp),
        )
    }

    private fun onDisabledModalitySelected(ignored: TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality) {
    }

    private fun onDisabledChanged(ignored: Boolean) {
    }

    private fun onDisabledPrimaryAction() {
    }

    private fun onDisabledSecondaryAction() {
    }
}
