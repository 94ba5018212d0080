/*
 * Answers login-state questions in two ways. The token-based checks call the token use cases and
 * count any non-null result as logged in. The ...BasedOnFeatures variants only read flags stored
 * in MijnNsPreferences.
 */
package nl.ns.android.activity.auth.usecase

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.authentication.usecase.business.GetBusinessTokens
import nl.ns.framework.authentication.usecase.consumer.GetConsumerTokens

class CheckUserLoggedInImpl(
    private val mijnNsPreferences: MijnNsPreferences,
    private val getConsumerTokens: GetConsumerTokens,
    private val getBusinessTokens: GetBusinessTokens,
) : CheckUserLoggedIn {
    /**
     * The || short-circuits, so business tokens are fetched only when no consumer tokens are
     * found.
     */
    override suspend fun isUserLoggedIn() =
        isConsumerLoggedIn() || isBusinessLoggedIn()

    override suspend fun isBusinessLoggedIn() =
        getBusinessTokens() != null

    override fun isBusinessLoggedInBasedOnFeatures() =
        mijnNsPreferences.isZakelijkIngelogd()

    override fun isConsumerLoggedIn() =
        getConsumerTokens() != null

    override fun isConsumerLoggedInBasedOnFeatures(): Boolean =
        mijnNsPreferences.isConsumerAccountIngelogd()

    override fun isTravelAssistanceLoggedInBasedOnFeatures(): Boolean =
        mijnNsPreferences.isReisassistentieIngelogd()

    override fun isUserLoggedInBasedOnFeatures(): Boolean =
        mijnNsPreferences.isLoggedIn
}
