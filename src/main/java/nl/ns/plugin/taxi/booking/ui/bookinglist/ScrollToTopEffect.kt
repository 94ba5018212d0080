/*
 * Animates the list back to its first item; needs a coroutine.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun ScrollToTopEffect(state: LazyListState) = state.animateScrollToItem(index = 0)
