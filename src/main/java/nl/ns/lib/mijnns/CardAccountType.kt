/*
 * Separates consumer from business cards when Card picks its CardType.
 */
package nl.ns.lib.mijnns

enum class CardAccountType {
    CONSUMER,
    BUSINESS,
}
