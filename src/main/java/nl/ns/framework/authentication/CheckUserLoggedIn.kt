/*
 * Declares login checks for business, consumer, travel assistance and any user; only
 * isBusinessLoggedIn and isUserLoggedIn suspend, the rest return at once.
 */
package nl.ns.framework.authentication

interface CheckUserLoggedIn {
    suspend fun isBusinessLoggedIn(): Boolean

    fun isBusinessLoggedInBasedOnFeatures(): Boolean

    fun isConsumerLoggedIn(): Boolean

    fun isConsumerLoggedInBasedOnFeatures(): Boolean

    fun isTravelAssistanceLoggedInBasedOnFeatures(): Boolean

    suspend fun isUserLoggedIn(): Boolean

    fun isUserLoggedInBasedOnFeatures(): Boolean
}
