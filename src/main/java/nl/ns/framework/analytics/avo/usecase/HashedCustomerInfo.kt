/*
 * Pairs a hashed NSR id with a hashed email, each independently nullable.
 */
package nl.ns.framework.analytics.avo.usecase

data class HashedCustomerInfo(
    val hashedConsumerNsrId: HashedNsrId?,
    val hashedConsumerEmail: HashedEmail?
)
