/*
 * Resolves the forgot-password URL for an account type from Android string resources, with one
 * branch per AccountType value, so a new type needs a branch here.
 */
package nl.ns.feature.login.usecase

import android.content.res.Resources
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.localization.content.R

class GetForgotAccountPasswordUrl(private val resources: Resources) {
    operator fun invoke(accountType: AccountType): String = when (accountType) {
        AccountType.BUSINESS -> resources.getString(R.string.forgot_password_business_url)
        AccountType.CONSUMER -> resources.getString(R.string.forgot_password_consumer_url)
    }
}
