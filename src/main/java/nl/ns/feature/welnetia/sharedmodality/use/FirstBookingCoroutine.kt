/*
 * Suspends until the flow emits its first non-null booking and returns it; if the flow completes
 * first, first throws NoSuchElementException.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails

internal class FirstBookingCoroutine(
    private val flow: Flow<BookingDetails?>,
) {
    suspend fun run(): BookingDetails? = flow.first(HasBookingPredicate())
}
