/*
 * Forwards each shared-modality selection emitted by a flow to the view model, which loads and
 * shows its details; the collector keeps no state of its own.
 */
package nl.ns.android.welnetia.tray.sharedmodality

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

internal class ModalityDetailsCollector(
    private val viewModel: WelneTiaSharedModalityViewModel
) : FlowCollector<WelneTiaLocation.NavigatableLocation.SharedModality> {
    override suspend fun emit(value: WelneTiaLocation.NavigatableLocation.SharedModality) {
        viewModel.loadAndShowModalityDetails(value)
    }
}
