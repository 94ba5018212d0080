/*
 * Contract for linking a card with an integer amount and optional custom name.
 */
package nl.ns.feature.addcard.usecase

import nl.ns.feature.addcard.LinkOVPayCardResult

interface OVPayCardLinker {
    suspend fun link(referenceNumber: String, amount: Int, customName: String?): LinkOVPayCardResult
}
