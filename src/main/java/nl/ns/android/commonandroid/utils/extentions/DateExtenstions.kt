/*
 * Formats a ZonedDateTime as text like 2021-03-05T14:07:09+01:00, offset included.
 */
package nl.ns.android.commonandroid.utils.extentions

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

val ZonedDateTime.isoDateTimeString: String
    get() = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").format(this)
