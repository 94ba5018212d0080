/*
 * Turns the login-state stream into a stream of hashed customer info, fetching a fresh value from
 * GetHashedCustomerInfo for each emitted state while ignoring the state value itself.
 */
package nl.ns.framework.authentication.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.ns.framework.analytics.avo.usecase.GetHashedCustomerInfo
import nl.ns.framework.analytics.avo.usecase.HashedCustomerInfo
import nl.ns.framework.analytics.avo.usecase.ObserveHashedCustomerInfo

internal class ObserveHashedCustomerInfoImpl(
    private val observeLoginState: ObserveLoginState,
    private val getHashedCustomerInfo: GetHashedCustomerInfo
) : ObserveHashedCustomerInfo {
    override operator fun invoke(): Flow<HashedCustomerInfo?> {
        // Re-computes the hashed customer info every time the login state changes
        return observeLoginState().map {
            // The lookup runs inside map, so a slow lookup holds back collection of later login
            // states until it finishes.
            getHashedCustomerInfo()
        }
    }
}
