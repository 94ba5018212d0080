/*
 * Exposes a nullable booking state and a test-button visibility flag as StateFlows, plus two click
 * handlers that callers invoke.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aroundme

import kotlinx.coroutines.flow.StateFlow
import nl.ns.lib.sharedmodality.domain.use.model.BookingState

interface DottTestButtonInteraction {
    val bookingState: StateFlow<BookingState?>
    val showDottTestButtons: StateFlow<Boolean>
    fun onActiveBookingEntryViewClicked()
    fun onGoToSharedModalityOnboardingClicked()
}
