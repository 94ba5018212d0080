/*
 * Suspendable predicate that matches any non-null booking, so null emissions are skipped.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails

class HasBookingPredicate : suspend (BookingDetails?) -> Boolean {
    override suspend operator fun invoke(value: BookingDetails?): Boolean = value != null
}
