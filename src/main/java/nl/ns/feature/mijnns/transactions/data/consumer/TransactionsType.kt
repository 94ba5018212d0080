/*
 * Names the three transaction sources, each with its own cache-key prefix.
 */
package nl.ns.feature.mijnns.transactions.data.consumer

enum class TransactionsType(val cacheKeyPrefix: String) {
    CONSUMER("transactions_consumer_"),
    EMV("transactions_emv_"),
    COUPLING_ID("transactions_coupling_id_consumer_"),
}
