/*
 * Describes a mode the planner can offer: its display names, its icon, whether it can serve the
 * first mile, the last mile or the whole trip, and its place in the plan view order; the type may
 * be null.
 */
package nl.ns.lib.mivatec.domain.model

/**
 * @suppress
 */
data class PlannableModality(
    val id: Id,
    val type: Type?,
    val displayNameShort: String,
    val displayNameLong: String,
    val planIcon: String,
    val firstMilePossible: Boolean,
    val lastMilePossible: Boolean,
    val completeTripPossible: Boolean,
    val planViewingOrder: Int,
) {
    @JvmInline
    value class Id(val value: String)

    enum class Type {
        OWN_TRANSPORT,
        PLAN_ONLY,
        SHARED_MODALITY,
        PUBLIC_TRANSPORT
    }
}
