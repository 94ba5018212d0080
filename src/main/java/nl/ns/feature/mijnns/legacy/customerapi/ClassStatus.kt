/*
 * Holds a card's class-switch flags, its main and active class, and an optional validity end.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import java.time.ZonedDateTime

@Keep
data class ClassStatus(
    val isClassSwitchActive: Boolean,
    val isClassSwitchRunning: Boolean,
    val mainClass: String,
    val cardNumber: String,
    val activeClass: String,
    val validUntil: ZonedDateTime? = null
)
