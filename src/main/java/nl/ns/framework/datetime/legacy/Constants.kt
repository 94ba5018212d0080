/*
 * Holds the Europe/Amsterdam time zone shared as the default.
 */
package nl.ns.framework.datetime.legacy

import java.util.TimeZone
import kotlin.jvm.JvmField

object Constants {
    @JvmField
    val DEFAULT_TIMEZONE: TimeZone = TimeZone.getTimeZone("Europe/Amsterdam")
}
