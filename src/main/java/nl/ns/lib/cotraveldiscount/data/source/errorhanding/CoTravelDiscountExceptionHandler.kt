/*
 * Declares how any thrown error is turned into a CoTravelCodeException and wraps a call so that it
 * throws only the mapped exception.
 */
package nl.ns.lib.cotraveldiscount.data.source.errorhanding

import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException

internal interface CoTravelDiscountExceptionHandler {

    fun mapToCoTravelCodeException(exception: Throwable): CoTravelCodeException
}

internal fun <T> CoTravelDiscountExceptionHandler.fetchOrTransformError(method: () -> T): T {
    return try {
        method()
    } catch (e: Throwable) {
        // Every Throwable is caught and replaced by the mapped exception.
        throw this.mapToCoTravelCodeException(e)
    }
}
