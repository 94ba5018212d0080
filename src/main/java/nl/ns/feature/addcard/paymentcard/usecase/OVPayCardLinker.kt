/*
 * Suspending contract that links a card by reference number, amount and optional custom name, and
 * returns a LinkOVPayCardResult.
 */
package nl.ns.feature.addcard.paymentcard.usecase

import nl.ns.feature.addcard.paymentcard.LinkOVPayCardResult

interface OVPayCardLinker {

    suspend fun link(
        referenceNumber: String,
        amount: Int,
        customName: String?,
    ): LinkOVPayCardResult
}
