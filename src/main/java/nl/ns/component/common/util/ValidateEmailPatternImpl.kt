/*
 * Validates an email address by first rejecting a leading dot, consecutive dots or a dot before
 * "@", then matching the platform email pattern.
 */
package nl.ns.component.common.util

import android.util.Patterns

class ValidateEmailPatternImpl : ValidateEmailPattern {
    @Suppress("SpellCheckingInspection")
    override fun invoke(emailAddress: String): Boolean {
        return if (
            !emailAddress.startsWith('.') &&
            !emailAddress.contains("..") &&
            !emailAddress.contains(".@")
        ) {
            Patterns.EMAIL_ADDRESS
                .matcher(emailAddress)
                .matches()
        } else {
            false
        }
    }
}
