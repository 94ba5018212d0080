/*
 * Builds the business account section for the accounts overview. It returns null when no business
 * user is logged in according to features, or when the business customer info is null. The title
 * uses the holder name of the first business OV-chipcard that is not deleted and was
 * auto-imported, and falls back to the customer display name when no such card or name exists.
 */
package nl.ns.feature.mijnns.account.overview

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
        if (!checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures()) return null
        // When the customer info is null, the whole section is null, so callers never get a
        // section with an empty title or email.
        return getCustomerInfo(AccountType.BUSINESS)?.let { customerInfo ->
            val title = getMyOvChipCards()
                .firstOrNull { chipCard ->
                    !chipCard.deleted &&
                        chipCard.autoImported &&
                        chipCard.type == MyOvChipcard.OvChipcardType.BUSINESS
                }?.cardHolderName ?: customerInfo.displayName

            // Business accounts list only a log-out entry, with no personal details row.
            AccountSection(
                type = SectionType.Business,
                title = title,
                subTitle = customerInfo.emailaddress,
                entries = listOf(ItemType.LogOut),
            )
        }
    }
}
