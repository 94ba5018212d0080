/*
 * Forwards the trip fares screen's back action to the navigator's navigateUp, launched in the view
 * model's coroutine scope.
 */
package nl.ns.feature.buytickets.ui.tripfares

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator

class TripFaresViewModel(
    private val navigator: BuyTicketsNavigator,
) : ViewModel() {

    fun onNavigationBackClick() {
        viewModelScope.launch {
            navigator.navigateUp()
        }
    }
}
