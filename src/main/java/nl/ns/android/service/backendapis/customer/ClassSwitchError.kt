/*
 * Holds one class switch error as an optional code and text.
 */
package nl.ns.android.service.backendapis.customer

data class ClassSwitchError(
	val messageCode: String?,
	val messageText: String?
)
