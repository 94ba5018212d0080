/*
 * Provides a Progress fixture that spans 59 minutes, from 14:22 to 15:21. Both times are parsed
 * with a pattern whose Z reads offsets such as +0200, which have no colon.
 */
@file:JvmName("ProgressKt")

package nl.ns.lib.tripdetails.domain.model.modality.card

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

val TEST_PROGRESS =
    Progress(
        start = ZonedDateTime.parse("2025-05-26T14:22:00+0200", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")),
        end = ZonedDateTime.parse("2025-05-26T15:21:00+0200", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")),
    )
