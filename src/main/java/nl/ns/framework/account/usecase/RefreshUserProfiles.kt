/*
 * Contract for refreshing user profiles; it returns no value or result to the caller.
 */
package nl.ns.framework.account.usecase

interface RefreshUserProfiles {
    suspend operator fun invoke()
}
