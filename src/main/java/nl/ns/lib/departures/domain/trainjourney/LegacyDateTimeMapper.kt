/*
 * Holds one shared default zone ID, Europe/Amsterdam.
 */
package nl.ns.lib.departures.domain.trainjourney

import java.time.ZoneId

import nl.ns.framework.json.JsonClass

@JsonClass
internal object LegacyDateTimeMapper {

    val DEFAULT_ZONE_ID: ZoneId = ZoneId.of("Europe/Amsterdam")
}
