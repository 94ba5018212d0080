/*
 * Declares a suspending invoke that returns HashedCustomerInfo, which may be null.
 */
package nl.ns.framework.analytics.avo.usecase

interface GetHashedCustomerInfo {
    suspend operator fun invoke(): HashedCustomerInfo?
}
