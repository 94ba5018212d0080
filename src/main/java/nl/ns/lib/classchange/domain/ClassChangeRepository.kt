/*
 * Declares suspend calls that read a card's class-change status and request a class change,
 * returning any failure inside Result.
 */
package nl.ns.lib.classchange.domain

import nl.ns.lib.classchange.domain.model.ClassChangeStatus
import nl.ns.lib.classchange.domain.model.ExecuteClassChangeResult
import nl.ns.lib.mijnns.CardType

interface ClassChangeRepository {
    suspend fun getClassChangeStatus(cardNumber: String, cardType: CardType): Result<ClassChangeStatus>
    /**
     * endDate may be null, unlike the other request arguments.
     */
    suspend fun changeClassStatus(
        cardNumber: String,
        cardType: CardType,
        requestedClass: Int,
        duration: String,
        endDate: String?
    ): Result<ExecuteClassChangeResult>
}
