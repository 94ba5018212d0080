/*
 * Account kinds; xNSAuthType is the upper-case name, such as BUSINESS.
 */
package nl.ns.framework.authentication.model.auth

import androidx.annotation.Keep

@Keep
enum class AccountType {
    Business,
    Consumer;

    val xNSAuthType = name.uppercase()
}
