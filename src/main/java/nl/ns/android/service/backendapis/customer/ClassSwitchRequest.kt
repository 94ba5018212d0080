/*
 * Asks for a class and a duration; the end date may be null.
 */
package nl.ns.android.service.backendapis.customer

import hirondelle.date4j.DateTime

data class ClassSwitchRequest(
	val requestedClass: String,
	val duration: ClassSwitchDuration,
	val requestedEndDate: DateTime?
)
