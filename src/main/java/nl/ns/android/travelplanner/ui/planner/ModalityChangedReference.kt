/*
 * A two-argument callback that passes a terminus and a modality to
 * TravelPlannerViewModel.modalityChanged; the terminus may be null and is passed on as it is.
 */
package nl.ns.android.travelplanner.ui.planner

import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus

class ModalityChangedReference(private val receiver: TravelPlannerViewModel):
    (Terminus?, PlannableModality) -> Unit {
        override fun invoke(terminus: Terminus?, modality: PlannableModality) = receiver.modalityChanged(terminus, modality)
    }
