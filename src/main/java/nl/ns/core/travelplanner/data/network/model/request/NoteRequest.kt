/*
 * A trip note sent in a planner request; every field except isPresentationRequired defaults to
 * null, so callers set only what they have.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class NoteRequest(
    val value: String? = null,
    val key: String? = null,
    val priority: Int? = null,
    val routeIdxFrom: Int? = null,
    val routeIdxTo: Int? = null,
    val isPresentationRequired: Boolean,
    val category: CategoryRequest? = null,
    val link: LinkRequest? = null,
)
