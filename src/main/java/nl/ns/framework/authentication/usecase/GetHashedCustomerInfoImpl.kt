/*
 * Produces hashed consumer identifiers for analytics while a consumer session is active. It reads
 * the current login state. For a consumer login, or a consumer-and-business login, it fetches
 * consumer customer info and hashes the NSR id and email address into lowercase wrapped values.
 * Any other state yields null.
 */
package nl.ns.framework.authentication.usecase

import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.GetCustomerInfo
import nl.ns.framework.analytics.avo.usecase.GetHashedCustomerInfo
import nl.ns.framework.analytics.avo.usecase.HashedCustomerInfo
import nl.ns.framework.analytics.avo.usecase.HashedEmail
import nl.ns.framework.analytics.avo.usecase.HashedNsrId
import nl.ns.framework.authentication.HashUtil
import nl.ns.framework.authentication.LoginState

class GetHashedCustomerInfoImpl(
    private val observeLoginState: ObserveLoginState,
    private val getCustomerInfo: GetCustomerInfo,
) : GetHashedCustomerInfo {

    override suspend operator fun invoke(): HashedCustomerInfo? {
        // This reads the state's current value once instead of collecting it, so the result
        // reflects the login at call time.
        return when (observeLoginState().value) {
            is LoginState.ConsumerAndBusinessLoggedIn,
            is LoginState.ConsumerLoggedIn, -> {
                // If the info or either field is null, that hash is null, and the call still
                // succeeds.
                val info = getCustomerInfo(AccountType.CONSUMER)
                HashedCustomerInfo(
                    hashedConsumerNsrId = info?.nsr
                        ?.let { HashUtil.hashString(it.toInt()).lowercase() }
                        ?.let(::HashedNsrId),
                    hashedConsumerEmail = info?.emailaddress
                        ?.let { HashUtil.hashString(it).lowercase() }
                        ?.let(::HashedEmail),
                )
            }

            else -> null
        }
    }
}
