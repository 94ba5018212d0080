/*
 * Holds one class switch error, with both code and text optional.
 */
package nl.ns.lib.authentication.data.network.response.auth

data class ClassSwitchError(
  val messageCode: String?,
  val messageText: String?,
)
