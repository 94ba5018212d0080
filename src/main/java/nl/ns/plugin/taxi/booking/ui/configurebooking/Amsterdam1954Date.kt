package nl.ns.plugin.taxi.booking.ui.configurebooking

import java.time.ZoneId
import java.time.ZonedDateTime

private object Amsterdam1954Date {
    private val zone = ZoneId.of("Europe/Amsterdam")
    val DATE: ZonedDateTime = ZonedDateTime.of(1954, 2, 1, 0, 0, 0, 0, zone)
}
