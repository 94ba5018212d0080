/*
 * Contract for a suspending lookup of the push id, which is null when absent.
 */
package nl.ns.framework.pushmessaging.usecase

interface GetPushId {
    suspend operator fun invoke(): String?
}
