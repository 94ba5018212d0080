/*
 * Gives three durations for a class switch, and Gson reads and writes each one as a string equal
 * to its constant name.
 */
package nl.ns.android.service.backendapis.customer

import com.google.gson.annotations.SerializedName

enum class ClassSwitchDuration {
    @SerializedName("TILL_END_OF_DAY")
    TILL_END_OF_DAY,
    @SerializedName("INDEFINITELY")
    INDEFINITELY,
    @SerializedName("WITH_END_DATE")
    WITH_END_DATE
}
