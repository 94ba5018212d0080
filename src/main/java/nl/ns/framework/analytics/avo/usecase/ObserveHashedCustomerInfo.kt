/*
 * Declares an invoke returning a Flow of HashedCustomerInfo, possibly null.
 */
package nl.ns.framework.analytics.avo.usecase

import kotlinx.coroutines.flow.Flow

interface ObserveHashedCustomerInfo {
    operator fun invoke(): Flow<HashedCustomerInfo?>
}
