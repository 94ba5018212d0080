/*
 * Contract for the two names shown for the signed-in customer.
 */
package nl.ns.lib.mijnns.legacy.helper

interface ConsumerZakelijkHelper {
    val displayName: String
    val usersDisplayName: String?
}
