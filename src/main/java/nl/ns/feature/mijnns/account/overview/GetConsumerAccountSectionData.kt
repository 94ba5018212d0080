/*
 * Builds the consumer account section from the consumer customer info, with the display name as
 * title and the email address as subtitle. It returns null when no consumer is logged in according
 * to features, or when the customer info is null.
 */
package nl.ns.feature.mijnns.account.overview

import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.GetCustomerInfo
import nl.ns.framework.authentication.CheckUserLoggedIn

class GetConsumerAccountSectionData(
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val getCustomerInfo: GetCustomerInfo,
) {
    suspend operator fun invoke(): AccountSection? {
        if (!checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()) return null
        return getCustomerInfo(AccountType.CONSUMER)?.let {
            // The entry order here is the order the rows are shown: personal details, then log
            // out.
            AccountSection(
                type = SectionType.Consumer,
                title = it.displayName,
                subTitle = it.emailaddress,
                entries = listOf(ItemType.PersonalDetails, ItemType.LogOut),
            )
        }
    }
}
