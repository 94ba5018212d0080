/*
 * Validates an address against Android's built-in EMAIL_ADDRESS pattern; matches() needs the whole
 * string to fit, not just part of it.
 */
package nl.ns.android.activity.login

import android.util.Patterns

class ValidateEmailPatternImpl : ValidateEmailPattern {

    override fun invoke(emailAddress: String): Boolean {
        val pattern = Patterns.EMAIL_ADDRESS
        val matcher = pattern.matcher(emailAddress)
        return matcher.matches()
    }
}
