/*
 * Holds a first-class flag and a nullable validUntil string, and is Java-serializable.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FlexCardClassResult(
    val isFirstClass: Boolean,
    val validUntil: String?
) : Serializable
