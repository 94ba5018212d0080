/*
 * Defines the shared-modality destinations as a sealed set of Destination subtypes, so a when over
 * them can be exhaustive; destinations needing arguments are data classes, the rest are
 * argument-free data objects.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType

sealed interface SharedModalityDestination : Destination {
    data class Onboarding(val bookingContext: String) : SharedModalityDestination
    data object QuickStart : SharedModalityDestination
    /**
     * Carries the same booking context and card fields as StartBooking, plus the provider.
     */
    data class PreBooking(val sharedModalityProvider: SharedModalityProvider, val bookingContext: String, val cardNumber: String, val cardType: CardType) : SharedModalityDestination
    data class StartBooking(val bookingContext: String, val cardNumber: String, val cardType: CardType) : SharedModalityDestination
    data object UnlockingInfoForRide : SharedModalityDestination
    data object LockingInfoForStoppingRide : SharedModalityDestination
    data object ActiveBooking : SharedModalityDestination
    data object MoreInformationAboutRide : SharedModalityDestination
}
