/*
 * Supplies the user's email address on demand; a suspend function whose result may be null.
 */
package nl.ns.lib.mijnns.usecase

interface GetUserEmailAddress {
    suspend operator fun invoke(): String?
}
