/*
 * Duration options for a class switch; Gson reads and writes each constant under its
 * SerializedName string.
 */
package nl.ns.lib.authentication.data.network.request

import com.google.gson.annotations.SerializedName

enum class ClassSwitchDuration {
	@SerializedName(value = "TILL_END_OF_DAY")
	TILL_END_OF_DAY,

	@SerializedName(value = "INDEFINITELY")
	INDEFINITELY,

	@SerializedName(value = "WITH_END_DATE")
	WITH_END_DATE,
}
