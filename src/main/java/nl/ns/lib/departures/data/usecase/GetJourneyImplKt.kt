package nl.ns.lib.departures.data.usecase

import java.util.concurrent.CancellationException

/** Wraps the outcome of [block] in a [Result], letting coroutine cancellation propagate. */
internal inline fun <R> catching(block: () -> R): Result<R> =
    try {
        // Only Exception subclasses are wrapped. Errors and other Throwables pass through
        // uncaught.
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
