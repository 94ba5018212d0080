/*
 * Maps an optional platform response and its status to domain types, with a missing platform
 * passing straight through as null.
 */
package nl.ns.lib.tripdetails.data.mapper

import nl.ns.lib.tripdetails.data.model.modality.card.PlatformResponse
import nl.ns.lib.tripdetails.domain.model.modality.card.Platform

/**
 * The nullable receiver lets callers invoke this on a null reference; only a non-null response is
 * converted.
 */
internal fun PlatformResponse?.toDomainModel(): Platform? {
    return if (this == null) {
        null
    } else {
        Platform(
            planned = planned,
            status = status.toDomainModel(),
            actual = actual
        )
    }
}

internal fun PlatformResponse.Status.toDomainModel(): Platform.Status {
    return when (this) {
        PlatformResponse.Status.NORMAL -> Platform.Status.NORMAL
        PlatformResponse.Status.CHANGED -> Platform.Status.CHANGED
        PlatformResponse.Status.CANCELLED -> Platform.Status.CANCELLED
        PlatformResponse.Status.UNSUPPORTED -> Platform.Status.UNSUPPORTED
    }
}
