/*
 * Maps a time response to domain time, copying time and delay and converting the status.
 */
package nl.ns.lib.tripdetails.data.mapper

import nl.ns.lib.tripdetails.data.model.modality.TimeResponse
import nl.ns.lib.tripdetails.domain.model.modality.card.Time

internal fun TimeResponse.toDomainModel(): Time {
    return Time(
        time = time,
        delay = delay,
        status = this.status.toDomainModel()
    )
}

/**
 * A null status is treated as NORMAL, so a response without a status yields Time.Status.NORMAL and
 * never null.
 */
internal fun TimeResponse.Status?.toDomainModel(): Time.Status {
    return when (this) {
        TimeResponse.Status.EARLY -> Time.Status.EARLY
        TimeResponse.Status.LATE -> Time.Status.LATE
        TimeResponse.Status.NORMAL, null -> Time.Status.NORMAL
        TimeResponse.Status.UNSUPPORTED -> Time.Status.UNSUPPORTED
    }
}
