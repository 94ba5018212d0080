/*
 * Lists the three kinds a transaction can be marked as, stored in
 * BusinessTransaction.transactionFlag.
 */
package nl.ns.lib.authentication.data.network.response.auth

enum class IndicatedTransactionType {
  BUSINESS,
  PRIVATE,
  COMMUTING,
}
