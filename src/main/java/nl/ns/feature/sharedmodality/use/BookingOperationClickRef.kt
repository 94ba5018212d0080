/*
 * Adapts ActiveBookingScreenInteraction.onRideOperationClicked into a one-argument function value,
 * so the ride-operation handler can be passed wherever a (BookingOperation) -> Any? is expected.
 */
package nl.ns.feature.sharedmodality.use

import kotlin.jvm.internal.FunctionReferenceImpl
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation

@Suppress("FunctionName")
internal class BookingOperationClickRef(
    viewModel: ActiveBookingScreenInteraction
) : FunctionReferenceImpl(1, viewModel, ActiveBookingScreenInteraction::class.java, "onRideOperationClicked", "onRideOperationClicked(Lnl/ns/lib/sharedmodality/domain/use/model/BookingOperation;)V", 0), Function1<BookingOperation, Any?> {
    /**
     * Casts the bound receiver back to the interaction and forwards the operation unchanged.
     */
    override fun invoke(bookingOperation: BookingOperation) = (receiver as ActiveBookingScreenInteraction).onRideOperationClicked(bookingOperation)
}
