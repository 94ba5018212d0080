@file:JvmName("ProgressResponseKt")

package nl.ns.lib.tripdetails.data.model.modality.card

/**
 * Provides sample data for [ProgressResponse] to be used in tests.
 */
internal val TEST_PROGRESS_RESPONSE = ProgressResponse(
    start = "2025-08-21T14:57:00+02:00",
    end = "2025-08-22T15:22:00+02:00",
)
