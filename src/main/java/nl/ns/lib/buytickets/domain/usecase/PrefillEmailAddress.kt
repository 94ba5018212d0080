/*
 * Stores an email address, and returns a prefill value given startValueFromBff.
 */
package nl.ns.lib.buytickets.domain.usecase

interface PrefillEmailAddress {

    fun store(value: String)
    fun get(startValueFromBff: String): String
}
