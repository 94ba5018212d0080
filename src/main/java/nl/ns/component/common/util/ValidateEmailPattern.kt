/*
 * Single-method contract for validating an email address string, so an implementation can be
 * swapped or faked.
 */
package nl.ns.component.common.util

fun interface ValidateEmailPattern {
    @Suppress("SpellCheckingInspection")
    operator fun invoke(emailAddress: String): Boolean
}
