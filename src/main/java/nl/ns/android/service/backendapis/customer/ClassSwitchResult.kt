/*
 * Pairs the new class with a non-null list of class switch errors.
 */
package nl.ns.android.service.backendapis.customer

data class ClassSwitchResult(
	val newClass: String,
	val errors: List<ClassSwitchError>
)
