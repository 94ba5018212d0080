/*
 * Looks up the balance of an OV pas consumer card by its coupling id.
 */
package nl.ns.lib.mijnns.balance

interface BalanceRepository {
    suspend fun getBalanceForOVPasConsumer(couplingId: String): Balance
}
