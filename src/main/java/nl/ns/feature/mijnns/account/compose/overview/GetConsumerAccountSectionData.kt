/*
 * Builds the consumer account section for the account overview from consumer customer info, or
 * returns null when no consumer login applies or that info is missing.
 */
package nl.ns.feature.mijnns.account.compose.overview

import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.GetCustomerInfo
import nl.ns.framework.authentication.CheckUserLoggedIn

class GetConsumerAccountSectionData(
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val getCustomerInfo: GetCustomerInfo,
) {
    suspend operator fun invoke(): AccountSection? {
        if (!checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()) {
            return null
        }

        val customerInfo = getCustomerInfo(AccountType.CONSUMER) ?: return null
        val displayName = customerInfo.displayName
        val emailAddress = customerInfo.emailaddress

        // Unlike the business section, consumers get a personal-details item before log-out, in
        // that order.
        return AccountSection(
            type = SectionType.Consumer,
            name = displayName,
            email = emailAddress,
            items = listOf(ItemType.PersonalDetails, ItemType.LogOut),
        )
    }
}
