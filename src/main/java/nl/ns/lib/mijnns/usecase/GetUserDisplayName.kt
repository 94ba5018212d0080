/*
 * Supplies the user's display name on demand; a suspend function whose result may be null.
 */
package nl.ns.lib.mijnns.usecase

interface GetUserDisplayName {
    suspend operator fun invoke(): String?
}
