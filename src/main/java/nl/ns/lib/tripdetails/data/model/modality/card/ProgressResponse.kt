package nl.ns.lib.tripdetails.data.model.modality.card

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Contains the start and end time of a progress interval.
 */
@Serializable
@JsonClass
public data class ProgressResponse(
    /**
     * The interval start time.
     */
    val start: String,
    /**
     * The interval end time.
     */
    val end: String,
)
