/*
 * Bundles a card's type and engraved id with its transactions and allowed types. It is not a data
 * class, so equality is by reference.
 */
package nl.ns.android.service.backendapis.customer

class CardForBusinessTransaction(val cardType: String, val engravedId: String, val transactions: List<BusinessTransaction>, val availableTransactionTypes: List<BusinessTransactionType>)
