/*
 * Holds a Europe/Amsterdam time zone constant that is private to this file.
 */
package nl.ns.lib.mivatec.data.validation

import java.time.ZoneId

private val amsterdamZone: ZoneId = ZoneId.of("Europe/Amsterdam")
