/*
 * Defines the default time zone, Europe/Amsterdam, also readable from Java as a static field.
 */
package nl.ns.component.common.legacy.ui.util.datetime

import java.util.TimeZone
import kotlin.jvm.JvmField

object Constants {
    @JvmField
    val DEFAULT_TIMEZONE: TimeZone = TimeZone.getTimeZone("Europe/Amsterdam")
}
