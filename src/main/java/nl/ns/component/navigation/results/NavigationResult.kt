/*
 * Models each result a screen can hand back as one sealed type, so a `when` on it can cover every
 * case without an else branch. Each single-Boolean result is a `@JvmInline` value class, but it is
 * still boxed whenever it is held as `NavigationResult`.
 */
package nl.ns.component.navigation.results

import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.mivatec.domain.model.TravelRequest

sealed interface NavigationResult {

    @JvmInline
    value class IsLoginSuccessful(val isSuccessful: Boolean) : NavigationResult

    @JvmInline
    value class IsTicketOrderPaymentSuccessful(val isSuccessful: Boolean) : NavigationResult

    @JvmInline
    value class FavoriteLocationSaved(val isSaved: Boolean) : NavigationResult

    @JvmInline
    value class IsOnboardingCompleted(val isSuccessful: Boolean) : NavigationResult

    @JvmInline
    value class IsQuickStartCompleted(val isSuccessful: Boolean) : NavigationResult

    data class TravelPrefsChanged(val travelRequest: TravelRequest) : NavigationResult

    data class Search(val location: AutoCompleteLocation, val searchType: SearchType?) : NavigationResult

    data class SelectFavoriteStop(val location: AutoCompleteLocation, val correlationId: String) : NavigationResult

    /**
     * The location is nullable, so a receiver must handle a null location.
     */
    data class WelneTiaLocation(val location: AutoCompleteLocation?) : NavigationResult

    /**
     * The `cardType` field may be null, even when `isSuccessful` is true.
     */
    data class IsCardAdded(val isSuccessful: Boolean, val cardType: CardType?) : NavigationResult

    data class ExtraTripNotificationOptionsSaved(val value: EditNotificationOptionsResult) : NavigationResult
}
