/*
 * Builds the business account section for the account overview, returning null when no business
 * login applies or no business customer info comes back; the section offers only a log-out item.
 */
package nl.ns.feature.mijnns.account.compose.overview

import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.GetCustomerInfo
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards

class GetBusinessAccountSectionData(
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val getCustomerInfo: GetCustomerInfo,
    private val getMyOvChipCards: GetMyOvChipCards,
) {
    suspend operator fun invoke(): AccountSection? {
        if (!checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures()) {
            return null
        }

        val customerInfo = getCustomerInfo(AccountType.BUSINESS) ?: return null
        val businessChipCard =
            getMyOvChipCards().find {
                !it.deleted && it.autoImported && it.type == MyOvChipcard.OvChipcardType.BUSINESS
            }
        val cardHolderName = businessChipCard?.cardHolderName ?: customerInfo.displayName
        val emailAddress = customerInfo.emailaddress

        return AccountSection(
            type = SectionType.Business,
            name = cardHolderName,
            email = emailAddress,
            items = listOf(ItemType.LogOut),
        )
    }
}
