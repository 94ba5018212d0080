/*
 * Declares the email syntax check LoginViewModel runs before any login attempt.
 */
package nl.ns.android.activity.login

interface ValidateEmailPattern {
    operator fun invoke(emailAddress: String): Boolean
}
