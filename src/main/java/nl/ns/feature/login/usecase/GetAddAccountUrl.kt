/*
 * Resolves the account-creation URL for an account type from Android string resources, so the
 * value follows the active resource configuration; each AccountType value needs a branch here.
 */
package nl.ns.feature.login.usecase

import android.content.res.Resources
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.localization.content.R

class GetAddAccountUrl(private val resources: Resources) {
    operator fun invoke(accountType: AccountType): String = when (accountType) {
        AccountType.BUSINESS -> resources.getString(R.string.create_business_account_url)
        AccountType.CONSUMER -> resources.getString(R.string.create_account_url)
    }
}
