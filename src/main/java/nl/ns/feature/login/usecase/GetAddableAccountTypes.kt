/*
 * Decides which account types the user may still add, based on whether consumer and business
 * logins are active according to feature checks. If exactly one kind is logged in, the result is
 * the other kind's types; otherwise all three types are offered.
 */
package nl.ns.feature.login.usecase

import nl.ns.feature.login.WebLoginAccountType
import nl.ns.feature.login.WebLoginAccountType.Business.NSGo
import nl.ns.feature.login.WebLoginAccountType.Business.NSZakelijk
import nl.ns.feature.login.WebLoginAccountType.Consumer
import nl.ns.framework.authentication.CheckUserLoggedIn

class GetAddableAccountTypes(private val checkUserLoggedIn: CheckUserLoggedIn) {
    operator fun invoke(): List<WebLoginAccountType> {
        val isConsumerLoggedIn = checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()
        val isBusinessLoggedIn = checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures()

        val defaultAccountType = listOf(Consumer)
        val businessAccountTypes = listOf(
            NSZakelijk(),
            NSGo
        )
        val allAccountTypes = defaultAccountType + businessAccountTypes

        // If both are logged in or neither is, the result is every type with Consumer first. For
        // example, a consumer-only login gives [NSZakelijk, NSGo]. The final else is unreachable
        // because these branches cover all four boolean combinations.
        return when {
            (isConsumerLoggedIn && isBusinessLoggedIn || !isConsumerLoggedIn && !isBusinessLoggedIn) -> {
                allAccountTypes
            }

            isConsumerLoggedIn -> {
                businessAccountTypes
            }

            isBusinessLoggedIn -> {
                defaultAccountType
            }

            else -> error("Should never happen, silly compiler")
        }
    }
}
