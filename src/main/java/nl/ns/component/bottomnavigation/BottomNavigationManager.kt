/*
 * Adds tab selection, state observation and hiding of the booking message to the bar's click
 * handling; the state is observed from inside composition.
 */
package nl.ns.component.bottomnavigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

interface BottomNavigationManager : BottomNavigationBarInteraction {
    @Composable
    fun observeBottomNavigationBarState(): State<BottomNavigationBarState>

    fun setSelectedTab(tab: Tab)

    fun disableActiveBookingMessage()
}
