package nl.ns.feature.mijnns.account.compose.overview

import nl.ns.lib.account.domain.model.feature.AccountType
import nl.ns.lib.account.domain.usecase.GetCustomerInfo
import nl.ns.lib.authentication.domain.CheckUserLoggedIn

/**
 * Builds the consumer account section, or returns null when no consumer is logged in or consumer
 * customer info is missing.
 */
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

        // Unlike the business section, consumers also get personal details, listed before log out.
        return AccountSection(
            sectionType = SectionType.Consumer,
            name = displayName,
            emailAddress = emailAddress,
            itemsTypes = listOf(ItemType.PersonalDetails, ItemType.LogOut),
        )
    }
}
