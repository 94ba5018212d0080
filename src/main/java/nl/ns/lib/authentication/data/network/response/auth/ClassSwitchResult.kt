/*
 * Carries the new class as a string plus a list of ClassSwitchError entries, which may be empty.
 */
package nl.ns.lib.authentication.data.network.response.auth

data class ClassSwitchResult(
  val newClass: String,
  val errors: List<ClassSwitchError>,
)
