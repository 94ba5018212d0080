package nl.ns.component.navigation.destinations

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType

/**
 * Sealed interface representing the different possible navigation destinations for the WelneTia flow.
 *
 * This interface is used to navigate to different nearby functions, such as home, search, and shared mobility.
 */
sealed interface WelneTiaDestination : Destination {

    /**
     * Represents the home screen of the WelneTia flow.
     *
     * @property locationName The name of the location to display on the screen.
     * @property selectedFilters The list of selected filters to apply on the screen.
     */
    data class Home(val locationName: String? = null, val selectedFilters: List<WelneTiaFilter.FilterDescriptor> = emptyList()) : WelneTiaDestination

    /**
     * Home screen of the WelneTia flow centred on the given coordinates instead of a location
     * name. The selected filters default to an empty list, so a caller that passes no filters
     * opens the screen with none applied.
     */
    data class HomeWithLocation(val latLng: LatLng, val selectedFilters: List<WelneTiaFilter.FilterDescriptor> = emptyList()) : WelneTiaDestination

    /**
     * Home screen of the WelneTia flow centred on the given coordinates, together with the id of a
     * WelneTia location. Unlike HomeWithLocation, both the coordinates and the id are required,
     * and neither has a default. The selected filters default to an empty list.
     */
    data class HomeWithSelectedLocation(val latLng: LatLng, val welneTiaLocationId: String, val selectedFilters: List<WelneTiaFilter.FilterDescriptor> = emptyList()) : WelneTiaDestination

    /**
     * Represents the home screen of the WelneTia flow, with the selected filters given by name.
     *
     * It uses [selectedFilterNames] instead of a list of [WelneTiaFilter.FilterDescriptor].
     *
     * @property locationName The name of the location to display on the screen.
     * @property selectedFilterNames The list of names of selected filters to apply on the screen.
     */
    data class UnsafeHome(val locationName: String? = null, val selectedFilterNames: List<String> = emptyList()) : WelneTiaDestination

    /**
     * Represents the search screen of the WelneTia flow.
     */
    data object Search : WelneTiaDestination

    /**
     * Represents the quick start screen of the shared modality flow.
     */
    data object SharedModalityQuickStart : WelneTiaDestination

    /**
     * Represents the unlocking info for ride screen of the shared modality flow.
     */
    data object SharedModalityUnlockingInfoForRide : WelneTiaDestination

    /**
     * Represents the active booking screen of the shared modality flow.
     */
    data object SharedModalityActiveBooking : WelneTiaDestination

    /**
     * Represents the info screen for stopping a ride of the shared modality flow.
     */
    data object SharedModalityLockingInfoForStoppingRide : WelneTiaDestination

    /**
     * Represents the pre-booking screen of the shared modality flow.
     *
     * @property sharedModalityProvider represents the provider of the shared modality service. [nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider]
     * @property bookingContext the current booking context id.
     * @property cardNumber the public number of the scanned card.
     * @property cardType the type of the scanned card. [nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType]
     */
    data class SharedModalityPreBooking(val sharedModalityProvider: SharedModalityProvider, val bookingContext: String, val cardNumber: String, val cardType: CardType) :
        WelneTiaDestination

    /**
     * Represents the onboarding flow for registering an account for the required shared modality service.
     *
     * @property bookingContext the current booking context id.
     *
     */
    data class SharedModalityOnboarding(val bookingContext: String) : WelneTiaDestination

    /**
     * Represents the start booking screen of the shared modality flow.
     *
     * @property bookingContext the current booking context id.
     * @property cardNumber the public number of the scanned card.
     * @property cardType the type of the scanned card. [nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType]
     */
    data class SharedModalityStartBooking(val bookingContext: String, val cardNumber: String, val cardType: CardType) : WelneTiaDestination
}
