/*
 * Gson request body for a class switch, naming the requested class and the duration; the end date
 * is nullable.
 */
package nl.ns.lib.authentication.data.network.request

import com.google.gson.annotations.SerializedName
import hirondelle.date4j.DateTime

data class ClassSwitchRequest(
	@SerializedName(value = "requestedClass")
	val requestedClass: String,

	@SerializedName(value = "duration")
	val duration: ClassSwitchDuration,

	@SerializedName(value = "requestedEndDate")
	val requestedEndDate: DateTime?,
)
