/*
 * Street and city returned by the address lookup.
 */
package nl.ns.android.domein.account

data class FoundAddress(
  val street: String,
  val city: String
)
